/*
 * Static helpers for a product detail screen: zero-padding and stripping of product codes, styling
 * a purchase button from a numeric type, number parsing and count formatting, spanned text with
 * inline images, labels or coloured prefixes, touch listeners that swallow fast repeat taps or
 * detect a run of quick taps, feature-permission checks, lookup of laid-out child views, and
 * reflection-based conversion of an object into name-value pairs. Every method except
 * isContextAllowed, isContextSupported and prependSelfSupportIcon first hands its arguments to
 * PatchProxy.proxy with a fixed id and returns the proxied result when isSupported is true; the
 * local body runs only otherwise. The button helpers form one chain: setButtonState picks a case,
 * which ends in setEnabledStyle or setDisabledStyle. The only static state is changeQuickRedirect;
 * each touch listener keeps its own timing state in its closure.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.ChannelSwitch;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.MultipleClickBean;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.TagsFlowLayout;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CmmdtyDetailInfoView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.CommodityChildView;
import com.mivaro.mobile.lsy.cmmdty.detail.customview.child.MainImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情辅助类
 */
public class CmmdtyDetailUtils {
    /**
     * Passed into every static PatchProxy.proxy call here; each anonymous listener declares its
     * own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Callback fired by bindMultipleClick when the run of quick taps reaches the configured count.
     */
    public interface OnMultipleClickListener{
        void onMultipleClick();
    }

    /**
     * Ignores its argument and returns true for every input, null included.
     */
    public static boolean isContextAllowed(Context context) {
        return true;
    }

    /**
     * String concatenation turns a null result from convertText into the text "null" rather than
     * returning null.
     */
    public static String encodeText(String input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true, 13041, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "" + CollectionUtils.convertText(input);
    }

    /**
     * Left-pads a code with zeros to 18 characters, e.g. "12345" (length 5) gets 13 zeros and
     * becomes 18 long; codes of 18 or more characters, null and empty input come back unchanged.
     */
    public static String padLeadingZeros(String cmmdtyCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmmdtyCode}, null, changeQuickRedirect, true, 13042, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (!TextUtils.isEmpty(cmmdtyCode)) {
            // Number of zeros still missing to reach 18; zero or negative means no padding.
            int i = 18 - cmmdtyCode.length();
            if (i > 0) {
                StringBuilder sb = new StringBuilder();
                for (int n = 0; n < i; n++) {
                    sb.append("0");
                }
                cmmdtyCode = sb.toString() + cmmdtyCode;
            }
        }
        return cmmdtyCode;
    }

    /**
     * Null or empty input is mapped to an empty string so callers never receive null; any other
     * input comes back with the same characters.
     */
    public static String normalizeCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 13043, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(code)) {
            code = "";
        } else if (code.length() == 8) {
            code = "" + code;
        }
        return code;
    }

    /**
     * Maps buttonType to a look: 1 enabled add-to-cart, 2 disabled gray keeping the current label,
     * 3 enabled with the arrival-notice background, 4 disabled gray showing highlightInfo, 5
     * disabled gray, 6 enabled with fallback colour and background. A null button, a type below 1
     * or a type above 6 leaves the button untouched.
     */
    public static void setButtonState(TextView button, int buttonType, String highlightInfo, Context context) {
        if (!PatchProxy.proxy(new Object[]{button, buttonType, highlightInfo, context}, null, changeQuickRedirect, true, 13044, new Class[]{TextView.class, int.class, String.class, Context.class}, Void.TYPE).isSupported) {
            if (button != null && buttonType >= 1) {
                if (buttonType == 1) {
                    setAddCartInitState(button, context);
                } else if (buttonType == 2) {
                    setDefaultGrayText(button, context);
                } else if (buttonType == 3) {
                    setEnabledStyle(button, Color.parseColor(""), "", R.drawable.cydl_bg_btn_arrival_notice_big);
                } else if (buttonType == 4) {
                    setGrayText(button, TextUtils.isEmpty(highlightInfo) ? "" : highlightInfo, context);
                } else if (buttonType == 5) {
                    setGrayText(button, "", context);
                } else if (buttonType == 6) {
                    setEnabledStyle(button, 0, "", 0);
                }
            }
        }
    }

    /**
     * Disables the button and sets the colour; the label is replaced only when text is non-empty,
     * so passing null keeps the existing label, which setDefaultGrayText relies on.
     */
    public static void setDisabledStyle(TextView button, String text, int hexTextColor) {
        if (!PatchProxy.proxy(new Object[]{button, text, hexTextColor}, null, changeQuickRedirect, true, 13045, new Class[]{TextView.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            button.setEnabled(false);
            button.setTextColor(hexTextColor);
            if (!TextUtils.isEmpty(text)) {
                button.setText(text);
            }
        }
    }

    /**
     * Disabled style using the shared gray colour resource and the given label.
     */
    public static void setGrayText(TextView button, String text, Context context) {
        if (!PatchProxy.proxy(new Object[]{button, text, context}, null, changeQuickRedirect, true, 13046, new Class[]{TextView.class, String.class, Context.class}, Void.TYPE).isSupported) {
            setDisabledStyle(button, text, context.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Passes null text so the disabled button keeps whatever label it already shows.
     */
    public static void setDefaultGrayText(TextView button, Context context) {
        if (!PatchProxy.proxy(new Object[]{button, context}, null, changeQuickRedirect, true, 13047, new Class[]{TextView.class, Context.class}, Void.TYPE).isSupported) {
            setDisabledStyle(button, null, context.getResources().getColor(R.color.pub_color_999999));
        }
    }

    /**
     * Unlike setDisabledStyle, this always replaces the label, even with null or empty text. A
     * colour of 0 or a background id of 0 counts as not given and is replaced by a fallback, so a
     * transparent colour cannot be passed in.
     */
    public static void setEnabledStyle(TextView button, int hexTextColor, String text, @DrawableRes int bgResId) {
        if (!PatchProxy.proxy(new Object[]{button, hexTextColor, text, bgResId}, null, changeQuickRedirect, true, 13049, new Class[]{TextView.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            button.setEnabled(true);
            button.setTextColor(hexTextColor == 0 ? Color.parseColor("") : hexTextColor);
            button.setText(text);
            if (bgResId != 0) {
                button.setBackgroundResource(bgResId);
            } else {
                button.setBackgroundResource(R.drawable.cydl_color_add_cart_bg);
            }
        }
    }

    /**
     * White text with the initial add-to-cart string; background id 0 makes setEnabledStyle apply
     * the default add-cart background.
     */
    public static void setAddCartInitState(TextView button, Context context) {
        if (!PatchProxy.proxy(new Object[]{button, context}, null, changeQuickRedirect, true, 13050, new Class[]{TextView.class, Context.class}, Void.TYPE).isSupported) {
            Resources resources = context.getResources();
            setEnabledStyle(button, resources.getColor(R.color.white), resources.getString(R.string.cydl_add_cart_init), 0);
        }
    }

    public static String formatDouble(double expr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(expr)}, null, changeQuickRedirect, true, 13051, new Class[]{Double.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return String.format(Locale.getDefault(), "", expr);
        }
    }

    /**
     * Ignores its argument and returns true for every input.
     */
    public static boolean isContextSupported(Context context) {
        return true;
    }

    /**
     * Removes all leading zeros with the regex ^0*, e.g. "000123" becomes "123" and "0000" becomes
     * an empty string; null and empty input are returned as is. This reverses padLeadingZeros only
     * for codes that had no leading zeros of their own.
     */
    public static String stripLeadingZeros(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 13054, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return !TextUtils.isEmpty(code) ? code.replaceFirst("^0*", "") : code;
        }
    }

    /**
     * True only for exactly ten or exactly eight zeros; "0", other lengths and null give false.
     */
    public static boolean isZeroCode(String code) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{code}, null, changeQuickRedirect, true, 13055, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return "0000000000".equals(code) || "00000000".equals(code);
        }
    }

    /**
     * Copies the trimmed title; null or empty titles are ignored and nothing is copied.
     */
    public static void copyToClipboard(Context context, String itemTitle) {
        if (!PatchProxy.proxy(new Object[]{context, itemTitle}, null, changeQuickRedirect, true, 13057, new Class[]{Context.class, String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(itemTitle)) {
            Object clipboard = context.getSystemService("clipboard");
            // The system service is cast to the content ClipboardManager above API level 10 and to
            // the older text ClipboardManager otherwise, matching the class that level returns.
            if (Build.VERSION.SDK_INT > 10) {
                ((android.content.ClipboardManager) clipboard).setText(itemTitle.trim());
            } else {
                ((android.text.ClipboardManager) clipboard).setText(itemTitle.trim());
            }
        }
    }

    /**
     * Returns 0.0 for null, empty or unparsable input, e.g. "12.5" gives 12.5 and "abc" gives 0.0
     * after printing the stack trace, so callers cannot tell a real zero from a bad value.
     */
    public static double parseDoubleSafe(String number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 13058, new Class[]{String.class}, Double.TYPE);
        if (result.isSupported) {
            return (Double) result.result;
        } else {
            double amount = 0.0D;
            if (!TextUtils.isEmpty(number)) {
                try {
                    amount = Double.parseDouble(number);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return amount;
        }
    }

    /**
     * True only when the reason code is "02" and the arrival-remind feature switch is on.
     */
    public static boolean isArrivalRemindEnabled(String failReason) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{failReason}, null, changeQuickRedirect, true, 13060, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return isTypeTwo(failReason) && isArrivalRemindOn();
        }
    }

    /**
     * Exact string match, so "2", " 02" and null all give false.
     */
    public static boolean isTypeTwo(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 13061, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return "02".equals(type);
        }
    }

    public static boolean isArrivalRemindOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13062, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Feature switch key that gates the arrival-remind option.
            return FeatureSwitch.hasPermission("ADD_REMIND_OF_ARRIVAL");
        }
    }

    public static List<NameValuePair> toNameValuePairs(Object object, String callerClass) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, callerClass}, null, changeQuickRedirect, true, 13063, new Class[]{Object.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            Field[] fields = object.getClass().getDeclaredFields();

            for(int i = 0; i < fields.length; ++i) {
                try {
                    Field field = fields[i];
                    // Needed so private fields can be read; without it field.get throws for them.
                    field.setAccessible(true);
                    // Null-valued fields produce no pair at all, not an empty value.
                    if (field.get(object) == null) {
                        continue;
                    }

                    String value;
                    // Strings pass through, Integers go through valueOf, Lists become JSON through
                    // JsonUtils, and anything else uses toString.
                    if (field.get(object) instanceof String) {
                        value = (String) field.get(object);
                    } else if (field.get(object) instanceof Integer) {
                        value = String.valueOf(field.get(object));
                    } else if (field.get(object) instanceof List) {
                        value = JsonUtils.toJson(field.get(object));
                    } else {
                        value = field.get(object).toString();
                    }

                    // Fields without the annotation are converted above but then dropped, so only
                    // annotated fields reach the request.
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        String key = annotation.value();
                        param.add(new BasicNameValuePair(key, value));
                    }
                } catch (Exception e) {
                    SuningLog.e(callerClass, "objectToNameValuePairList: " + e);
                }
            }

            return param;
        }
    }

    /**
     * Empty or null input gives an empty string; otherwise convertText is applied here and once
     * more inside encodeText, so the code goes through it twice.
     */
    public static String encodeAndFormat(String shopCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopCode}, null, changeQuickRedirect, true, 13064, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return TextUtils.isEmpty(shopCode) ? "" : encodeText(CollectionUtils.convertText(shopCode));
        }
    }

    /**
     * Replaces any existing touch listener on the view with one that swallows an ACTION_DOWN
     * arriving under 300 ms after the previous one. Only down events are filtered; later events of
     * the same gesture still go to the view.
     */
    public static void bindAntiDoubleClick(View root) {
        if (!PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 13065, new Class[]{View.class}, Void.TYPE).isSupported) {
            // Holds at most one timestamp, the latest down time, as mutable state captured by this
            // view's listener.
            final List<Long> downTimes = new ArrayList();
            root.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 13081, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    } else {
                        boolean handled;
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            long currentTime = System.currentTimeMillis();
                            // With no earlier tap the list is empty and the gap is measured from
                            // 0, so the first tap always passes. Example: downs at 1000 and 1250
                            // ms give 250, which is swallowed; a down at 1400 after 1000 gives 400
                            // and passes.
                            long duration = currentTime - (CollectionUtils.isNotEmpty(downTimes) ? downTimes.get(0) : 0L);
                            // The time is recorded even for swallowed taps, so a steady stream of
                            // taps each under 300 ms apart keeps being swallowed.
                            downTimes.clear();
                            downTimes.add(0, currentTime);
                            // swallow a second touch within 300 ms
                            handled = duration < 300L ? true : v.onTouchEvent(event);
                        } else {
                            handled = v.onTouchEvent(event);
                        }
                        return handled;
                    }
                }
            });
        }
    }

    /**
     * Traced results: 150000 gives "1", 12345 gives "1.2", 345 gives "300+", 45 gives "40+", and 7
     * gives "7". Negative counts fall through to the last branch and print as is.
     */
    public static String formatCount(int count) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{count}, null, changeQuickRedirect, true, 13066, new Class[]{Integer.TYPE}, String.class);
        String countText;
        if (result.isSupported) {
            return (String) result.result;
        } else if (count >= 100000) {
            countText = count / 100000 + "";
        } else if (count >= 10000 && count < 100000) {
            // The decimal digit is truncated, not rounded: 19999 gives 1 and (19999 - 10000) /
            // 1000 = 9, so "1.9".
            String res = count / 10000 + "." + (count - count / 10000 * 10000) / 1000;

            countText = res + "";
        } else if (count >= 100 && count < 10000) {
            // Rounds down to whole hundreds, e.g. 999 becomes "900+".
            countText = count / 100 + "00+";
        } else if (count >= 10 && count < 100) {
            countText = count / 10 + "0+";
        } else {
            countText = count + "";
        }

        return countText + "";
    }

    /**
     * Prepends an inline image by building an img tag whose src is the resource id and parsing it
     * with Html.fromHtml; an id of -1 returns the text unchanged. Because text is joined into HTML
     * as a string, any spans on it are lost and any markup inside it is interpreted.
     */
    public static CharSequence prependImage(CharSequence text, final int imageResId, final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Integer(imageResId), context}, null, changeQuickRedirect, true, 13067, new Class[]{CharSequence.class, Integer.TYPE, Context.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        } else {
            if (-1 != imageResId) {
                Html.ImageGetter imageGetter = new Html.ImageGetter() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public Drawable getDrawable(String source) {
                        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 13082, new Class[]{String.class}, Drawable.class);
                        if (patchResult.isSupported) {
                            return (Drawable) patchResult.result;
                        } else {
                            // The src attribute carries the resource id written below, so parsing
                            // it back as an int recovers the drawable id.
                            int resId = Integer.parseInt(source);
                            Resources res = context.getResources();
                            Drawable d = res.getDrawable(resId);
                            if (d != null) {
                                // Html gives the returned drawable no size of its own, so without
                                // bounds the image would take no space in the text.
                                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                            }
                            return d;
                        }
                    }
                };
                String html = "<img src=\"" + imageResId + "\"> " + text;
                text = Html.fromHtml(html, imageGetter, null);
            }

            return text;
        }
    }

    /**
     * Kept as a wrapper that prepends the fixed self-support icon through prependImage.
     */
    @Deprecated
    public static CharSequence prependSelfSupportIcon(CharSequence text, Context context) {
        return prependImage(text, R.drawable.cydl_icon_self_support, context);
    }

    /**
     * Appends to the view instead of replacing its text, so repeated calls add further label-value
     * runs. Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, and the span covers only the label, not the space
     * or value.
     */
    public static void appendLabelValue(String label, String value, TextView tv, Context context) {
        if (!PatchProxy.proxy(new Object[]{label, value, tv, context}, null, changeQuickRedirect, true, 13068, new Class[]{String.class, String.class, TextView.class, Context.class}, Void.TYPE).isSupported) {
            SpannableString labelSS = new SpannableString(label);
            LabelSpan labelSpan = new LabelSpan(Color.parseColor(""), Color.parseColor(""), 5, 1);
            labelSS.setSpan(labelSpan, 0, label.length(), 17);
            tv.append(labelSS);
            tv.append(" ");
            tv.append(value);
        }
    }

    /**
     * Counts for fewer than 2 taps are ignored and no listener is set. This also replaces any
     * existing touch listener, so it cannot be combined with bindAntiDoubleClick on the same view.
     */
    public static void bindMultipleClick(View v, int count, final OnMultipleClickListener listener) {
        if (!PatchProxy.proxy(new Object[]{v, new Integer(count), listener}, null, changeQuickRedirect, true, 13069, new Class[]{View.class, Integer.TYPE, OnMultipleClickListener.class}, Void.TYPE).isSupported && count >= 2) {
            final MultipleClickBean multipleClickBean = new MultipleClickBean(count);
            v.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @SuppressLint({"ClickableViewAccessibility"})
                public boolean onTouch(View v, MotionEvent event) {
                    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 13083, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                    if (patchResult.isSupported) {
                        return (Boolean) patchResult.result;
                    } else {
                        boolean handled = false;
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            long currentMillis = System.currentTimeMillis();
                            // A down within 600 ms of the previous one extends the run; a longer
                            // gap restarts it at 1. Example with count 3 and a long pause first:
                            // downs at 0, 400 and 900 ms make the counter 1, 2, 3 and fire on the
                            // third.
                            long duration = currentMillis - multipleClickBean.mLastClickTime;
                            if (duration < 600L) {
                                ++multipleClickBean.mSecretNumber;
                                // Fires only when the counter equals the target exactly; further
                                // quick taps push it past the target, so the listener fires once
                                // per run until a pause resets it.
                                if (multipleClickBean.mSecretNumber == multipleClickBean.triggerNumber) {
                                    listener.onMultipleClick();
                                }
                            } else {
                                multipleClickBean.mSecretNumber = 1;
                            }

                            multipleClickBean.mLastClickTime = currentMillis;
                        }

                        // Always false, so the listener never consumes the event and the view's
                        // own touch and click handling still runs.
                        return handled;
                    }
                }
            });
        }
    }

    /**
     * Unlike isShoppingCartEnabled, a missing permission also shows the permission-denied toast
     * before returning false.
     */
    public static boolean checkShoppingCartPermission(Context context) {
        boolean granted = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13070, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            if (!FeatureSwitch.hasPermission("SHOPPING_CART")) {
                ToastUtils.show(context, context.getString(R.string.lsy_base_permission_deny));
                granted = false;
            }

            return granted;
        }
    }

    /**
     * Same feature check as checkShoppingCartPermission but without any user message.
     */
    public static boolean isShoppingCartEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13071, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            return FeatureSwitch.hasPermission("SHOPPING_CART");
        }
    }

    /**
     * Walks adapter positions from 0 to itemCount - 1. findViewByPosition returns null for
     * positions not currently laid out, so only on-screen children can match, and the first child
     * with the requested view type wins. Returns null when none is found.
     */
    public static CommodityChildView findChildByType(LinearLayoutManager mLayoutManager, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mLayoutManager, viewType}, null, changeQuickRedirect, true, 13072, new Class[]{LinearLayoutManager.class, Integer.TYPE}, CommodityChildView.class);
        if (result.isSupported) {
            return (CommodityChildView) result.result;
        } else {
            int countOfAdapter = mLayoutManager.getItemCount();

            for(int i = 0; i < countOfAdapter; ++i) {
                View childView = mLayoutManager.findViewByPosition(i);
                if (childView instanceof CommodityChildView) {
                    CommodityChildView childLayout = (CommodityChildView)childView;
                    if (childLayout.getViewType() == viewType) {
                        return childLayout;
                    }
                }
            }

            return null;
        }
    }

    public static CmmdtyDetailInfoView findDetailInfoView(LinearLayoutManager mLayoutManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mLayoutManager}, null, changeQuickRedirect, true, 13073,  new Class[]{LinearLayoutManager.class}, CmmdtyDetailInfoView.class);
        if (result.isSupported) {
            return (CmmdtyDetailInfoView) result.result;
        } else {
            // Looks up the child with view type ChannelSwitch.level and returns null if it is
            // absent or not a detail info view.
            CommodityChildView layout = findChildByType(mLayoutManager, ChannelSwitch.level);
            return layout != null && layout instanceof CmmdtyDetailInfoView ? (CmmdtyDetailInfoView)layout : null;
        }
    }

    public static MainImageView findMainImageView(LinearLayoutManager mLayoutManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mLayoutManager}, null, changeQuickRedirect, true, 13074, new Class[]{LinearLayoutManager.class}, MainImageView.class);
        if (result.isSupported) {
            return (MainImageView) result.result;
        } else {
            // Looks up the child with view type ChannelSwitch.STATE_IDLE and returns null if it is
            // absent or not a main image view.
            CommodityChildView layout = findChildByType(mLayoutManager, ChannelSwitch.STATE_IDLE);
            return layout != null && layout instanceof MainImageView ? (MainImageView)layout : null;
        }
    }

    /**
     * Acts only when text starts with the prefix and leaves the view untouched otherwise. Example:
     * prefix "Sale" and text "Sale20% off" show "Sale 20% off" with "Sale" coloured; a space is
     * inserted after the prefix. Null text throws.
     */
    public static void setHighlightPrefix(TextView tv, int highlightColor, String highlightPrefix, String text) {
        if (!PatchProxy.proxy(new Object[]{tv, new Integer(highlightColor), highlightPrefix, text}, null, changeQuickRedirect, true, 13076, new Class[]{TextView.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            if (text.startsWith(highlightPrefix)) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(highlightPrefix);
                ForegroundColorSpan span = new ForegroundColorSpan(highlightColor);
                builder.setSpan(span, 0, highlightPrefix.length(), 17);
                builder.append(" ");
                builder.append(text.substring(highlightPrefix.length()));
                tv.setText(builder);
            }
        }
    }

    /**
     * Expects the view's text to be a String instance, since it is cast before parsing. A positive
     * parsed price adds the watermark cover layer; zero, negative or unparsable prices clear the
     * background instead, the last after logging the parse error.
     */
    public static void applyPriceWatermark(TextView priceTV) {
        if (!PatchProxy.proxy(new Object[]{priceTV}, null, changeQuickRedirect, true, 13077, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            if (priceTV != null) {
                String price = ((String) priceTV.getText()).replace("", "").trim();
                double amount = 0.0D;

                try {
                    amount = Double.parseDouble(price);
                } catch (Exception e) {
                    LogUtils2.error(e.getMessage());
                }

                if (amount > 0.0D) {
                    WatermarkUtils.addPriceCoverLayer(priceTV);
                } else {
                    priceTV.setBackgroundDrawable((Drawable)null);
                }

            }
        }
    }

    /**
     * A null or empty list leaves the layout exactly as it was, without clearing or hiding it.
     * Otherwise old tags are removed, the layout is shown in multi-line mode, and one styled
     * TextView is added per tag with non-empty content.
     */
    public static void addTagViews(Context context, TagsFlowLayout flowLayout, List<GoodsTagResultVO> goodsTagResultVOList) {
        if (!PatchProxy.proxy(new Object[]{context, flowLayout, goodsTagResultVOList}, null, changeQuickRedirect, true, 13078, new Class[]{Context.class, TagsFlowLayout.class, List.class}, Void.TYPE).isSupported && CollectionUtils.isNotEmpty(goodsTagResultVOList)) {
            flowLayout.removeAllViews();
            flowLayout.setVisibility(View.VISIBLE);
            flowLayout.setSingleLine(false);
            Iterator iterator = goodsTagResultVOList.iterator();

            while(iterator.hasNext()) {
                GoodsTagResultVO goodsTagResultVO = (GoodsTagResultVO)iterator.next();
                if (!TextUtils.isEmpty(goodsTagResultVO.getTagContent())) {
                    TextView tv = new TextView(context);
                    tv.setText(goodsTagResultVO.getTagContent());
                    tv.setTextColor(Color.parseColor(""));
                    // getDimension already returns pixels, so the size is applied in PX units;
                    // using a scaled unit here would convert it a second time.
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.public_text_size_20px));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.cydl_bg_btn_radius_4px_shape_ff3300));
                    ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    marginLayoutParams.rightMargin = (int)context.getResources().getDimension(R.dimen.public_space_10px);
                    flowLayout.addView(tv, marginLayoutParams);
                }
            }

        }
    }

    /**
     * Joins elements with commas and no spaces, e.g. ["a", "b", "c"] gives "a,b,c". A null or
     * empty list gives an empty string, and null elements appear as the text "null".
     */
    public static String joinWithComma(List<String> paramList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paramList}, null, changeQuickRedirect, true, 13079, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            StringBuilder stringBuilder = new StringBuilder();

            int size;
            int i;
            if (CollectionUtils.isNotEmpty(paramList)) {
                size = paramList.size();

                for(i = 0; i < size; ++i) {
                    stringBuilder.append(paramList.get(i));
                    // Skips the separator after the last element so the result has no trailing
                    // comma.
                    if (i != size - 1) {
                        stringBuilder.append(",");
                    }
                }
            }

            return stringBuilder.toString();
        }
    }
}

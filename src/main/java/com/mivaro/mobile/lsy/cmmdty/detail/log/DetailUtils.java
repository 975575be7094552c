/*
 * Static helpers for the commodity detail page, grouped by purpose. They cover permission checks
 * through AuthorityManager, code and count formatting, buy-button styling by status, clipboard
 * copy, safe number parsing, and reflective request parameters from Gson-annotated beans. Two
 * touch helpers either swallow quick double taps or count a run of fast taps, and two span helpers
 * put an image or a colored tag before text. No state is shared between methods; each touch helper
 * keeps its state in an object captured by its own listener, so every view gets a separate
 * counter.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.log;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.MultipleClickBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 详情页面相关工具类
 */

public class DetailUtils {

    /**
     * 判断是否授权进入商详页
     *
     * @return true表示已授权
     */
    public static boolean isGoodsDetailFunctionOn(Context context) {
        // Delegates to AuthorityManager with the goods-detail function type; the result is exactly
        // its answer.
        return AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_goods_detail);
    }

    /**
     * 格式化显示
     */
    public static String formatCodeText(String code) {

        return "" + EmptyUtils.formatNumberString(code);
    }

    /**
     * 左侧补位至18位
     */
    public static String padLeft(String code) {
        // Null or empty input comes back unchanged. A shorter code gets 18 minus its length pad
        // pieces in front, so a 10-character code gets 8. Codes of 18 or more characters are
        // returned as given.
        String ret = code;
        if (!TextUtils.isEmpty(code)) {
            int fullLength = 18; //id全长
            int num = fullLength - code.length(); // 补位的数量
            if (num > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < num; i++) {
                    sb.append("");
                }
                String zeroStr = sb.toString();
                ret = zeroStr + code;
            }
        }
        return ret;
    }

    /**
     * 规范化编码：空值返回空串，8位编码加前缀，其余原样返回
     */
    public static String normalizeCode(String vendorCode) {
        // Null or empty becomes the empty string. Only a code of exactly 8 characters goes through
        // the prefix concatenation; every other length is returned as is.
        String vendorStr = vendorCode;
        if (TextUtils.isEmpty(vendorCode)) {
            vendorStr = "";
        } else if (vendorCode.length() == 8) {
            vendorStr = "" + vendorCode;
        }
        return vendorStr;

    }


    /**
     * 处理按钮的状态。
     */
    public static void applyButtonState(TextView button, int buttonStatus, String disableText, Context context) {
        // A null button or a status below 1 changes nothing, and statuses above 6 match no branch.
        // Status 1 is the add-to-cart look and 2 is disabled keeping the current label. Status 3
        // is arrival notice, 4 is disabled with the caller's text or a fallback, 5 is disabled
        // with the fallback text, and 6 is enabled with the default color and background.
        if (button != null && buttonStatus >= 1) {
            if (buttonStatus == 1) {
                setAddCartInit(button, context);
            } else if (buttonStatus == 2) {
                setDisabledDefault(button, context);
            } else if (buttonStatus == 3) {
                //到货通知
                setEnabledButton(button, Color.parseColor(""), "", R.drawable.cydl_bg_btn_arrival_notice_big);

            } else if (buttonStatus == 4) {
                String disableBtnText = (TextUtils.isEmpty(disableText) ? "" : disableText);
                setDisabledTextFromRes(button, disableBtnText, context);

            } else if (buttonStatus == 5) {
                setDisabledTextFromRes(button, "", context);
            } else if (buttonStatus == 6) {
                setEnabledButton(button, 0, "", 0);
            }
        }
    }

    /**
     * 设置按钮不可用的默认格式。
     */
    public static void setDisabledText(TextView button, String text, int color) {
        // A null or empty text keeps the current label, so only the enabled flag and the color
        // change.
        button.setEnabled(false);
        button.setTextColor(color);
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
    }

    public static void setDisabledTextFromRes(TextView button, String text, Context context) {
        setDisabledText(button, text, context.getResources().getColor(R.color.pub_color_999999));
    }

    public static void setDisabledDefault(TextView button, Context context) {
        // Passing null as the text keeps whatever label the button already shows.
        setDisabledText(button, null, context.getResources().getColor(R.color.pub_color_999999));
    }

    public static void setEnabledButton(TextView button, int textColor, String text, int bgResId) {
        button.setEnabled(true);
        // A color of 0 means use the default, so a fully transparent color value cannot be
        // requested here.
        textColor = textColor == 0 ? Color.parseColor("") : textColor;
        button.setTextColor(textColor);
        button.setText(text);
        // A bgResId of 0 falls back to the add-to-cart background drawable.
        if (bgResId != 0) {
            button.setBackgroundResource(bgResId);
        } else {
            button.setBackgroundResource(R.drawable.cydl_color_add_cart_bg);
        }
    }

    public static void setAddCartInit(TextView button, Context context) {
        Resources res = context.getResources();
        // Enabled, white text, the add-cart label, and 0 to select the default background.
        DetailUtils.setEnabledButton(button, res.getColor(R.color.white), res.getString(R.string.cydl_add_cart_init), 0);

    }

    /**
     * 格式化商品金额
     */
    public static String formatPrice(double price) {
        return String.format(Locale.getDefault(), "", price);
    }

    /**
     * 判断是否授权加入购物车
     *
     * @return true表示已授权
     */
    public static boolean isAddShopcarEnabled(Context context) {

        // Same check as the detail-page permission, but with the add-to-cart function type.
        return AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_add_shopcar);
    }

    public static String trimFirst(String str) {
        String respon = str;
        if (!TextUtils.isEmpty(str)) {
            // replaceFirst treats its first argument as a regular expression and changes at most
            // one match. Null or empty input is returned untouched.
            respon = str.replaceFirst("", "");
        }
        return respon;
    }

    /**
     * 是否全零
     */
    public static boolean isZeroCode(String vendorCode30M) {
        // Only the exact 10-zero and 8-zero strings match. Null, other lengths or surrounding
        // spaces return false.
        return "0000000000".equals(vendorCode30M) || "00000000".equals(vendorCode30M);
    }

    /* 复制到粘贴板 */

    public static void copyToClipboard(Context context, String text) {
        // Blank text is ignored, and the text is trimmed before copying. SDK levels above 10 cast
        // the service to the content ClipboardManager, and older ones to the android.text version;
        // both are filled through setText.
        if (!TextUtils.isEmpty(text)) {
            ClipboardManager clipboard;
            Object object = context.getSystemService("");
            if (Build.VERSION.SDK_INT > 10) {
                clipboard = (ClipboardManager) object;
                clipboard.setText(text.trim());
            } else {
                android.text.ClipboardManager clip = (android.text.ClipboardManager) object;
                clip.setText(text.trim());
            }
        }
    }

    /**
     * 解析字符串转成double，如果解析失败则返回0，避免crash问题。
     */
    public static double parseDoubleSafe(String operStr) {
        // Null, empty or unparsable input yields 0: "12.5" gives 12.5, while "abc" gives 0.0 after
        // its stack trace is printed. Callers cannot tell a real 0 from a failure.
        double result = 0;

        if (!TextUtils.isEmpty(operStr)) {
            try {
                result = Double.parseDouble(operStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static boolean isEmptyAndNoAccount(String sugGoodsCode) {
        return "".equals(sugGoodsCode) && isAccountBlank();
    }

    public static boolean isEmptyString(String str) {
        return "".equals(str);
    }

    public static boolean isAccountBlank() {
        return "".equals(UserService2.getUserInfo().getAccount());
    }

    /**
     * 从注解中生成RequestBody,根据bean中的字段来生成
     */
    public static List<NameValuePair> buildParamsFromAnnotations(Object source, String requestName) {
        // Walks only fields declared on the concrete class, so inherited fields are skipped, and
        // forces access to private ones. Null fields and fields without @SerializedName are left
        // out. Other values become strings: Strings as is, everything else through valueOf or
        // toString. For example, @SerializedName("cityCode") Integer city = 25 yields cityCode=25.
        // A failure on one field is logged under requestName and the loop goes on. Parameter order
        // follows getDeclaredFields, which Java does not guarantee.
        List<NameValuePair> params = new ArrayList<>();
        NameValuePair nameValuePair;
        Field[] allFields = source.getClass().getDeclaredFields();
        for (int i = 0; i < allFields.length; i++) {
            try {
                Field field = allFields[i];
                field.setAccessible(true);
                if (field.get(source) != null) {
                    String value = "";
                    if (field.get(source) instanceof String) {
                        value = (String) field.get(source);
                    } else if (field.get(source) instanceof Integer) {
                        value = String.valueOf(field.get(source));
                    } else {
                        value = field.get(source).toString();
                    }
                    SerializedName annotation = field.getAnnotation(SerializedName.class);
                    if (annotation != null) {
                        String key = annotation.value();
                        nameValuePair = new BasicNameValuePair(key, value);
                        params.add(nameValuePair);
                    }
                }
            } catch (Exception e) {
                SuningLog.e(requestName, "" + e);
            }
        }
        return params;
    }

    /**
     * 对编码做格式化
     */
    public static String encodeAndFormat(String vendorCode) {
        vendorCode = TextUtils.isEmpty(vendorCode) ? "" : formatCodeText(EmptyUtils.formatNumberString(vendorCode));
        return vendorCode;
    }

    public static void setDoubleTapListener(View operWidget) {
        // Holds at most the most recent down time. It starts empty, so the first down is compared
        // against 0 and always passes through.
        final List<Long> times = new ArrayList<>();
        operWidget.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is examined; other actions return false and are left to the
                // view's normal handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    long newTime = System.currentTimeMillis();
                    long lastTime = EmptyUtils.isNotEmpty(times) ? times.get(0) : 0;
                    long dalta = newTime - lastTime;
                    times.clear();
                    // The stored time is replaced even when the tap is swallowed. So taps arriving
                    // every 250 ms are all swallowed after the first, because each is measured
                    // against the one just before it.
                    times.add(0, newTime);
                    if (dalta < 300) {
                        // 发现连击
                        return true;
                    }
                    // A down 300 ms or more after the previous one is handed to the view's own
                    // onTouchEvent, and its result is returned.
                    return v.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * Chooses a scale by range and truncates with integer division. 100000 and above divides by
     * 100000, so 199999 gives 1. 10000 to 99999 keeps the ten-thousands count and the thousands
     * digit: 25300 gives 2 and 5300/1000 = 5. 100 to 9999 divides by 100, and 10 to 99 divides by
     * 10. Anything below 10, including negatives, is printed as is.
     */
    public static String formatNumber(int saleNum) {
        String saleNumText;
        if (saleNum >= 100000) {
            saleNumText = (saleNum / 100000) + "";
        } else if (saleNum >= 10000 && saleNum < 100000) {
            int multipleOfTen = saleNum / 10000;
            int temp = (saleNum - multipleOfTen * 10000);
            saleNumText = multipleOfTen + "" + (temp / 1000) + "";
        } else if (saleNum >= 100 && saleNum < 10000) {
            saleNumText = (saleNum / 100) + "";
        } else if (saleNum >= 10 && saleNum < 100) {
            saleNumText = (saleNum / 10) + "";
        } else {
            saleNumText = saleNum + "";
        }
        return saleNumText + "";
    }

    /**
     * 图片加到标题前
     */
    public static CharSequence prependImage(CharSequence formatName, int resid, Context context) {
        // A resid of -1 returns the text unchanged.
        if (-1 != resid) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    // The image source is the resource id written as decimal text in the markup
                    // below, so parsing it back gives the drawable.
                    int rId = Integer.parseInt(source);
                    Drawable drawable = context.getResources().getDrawable(rId);
                    if (drawable != null) {
                        //设置绘制边界
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            String imgTag = "";
            // Builds markup from the image marker, the id, the marker again and the name, then
            // parses it with the getter above. The name is therefore read as HTML as well.
            formatName = Html.fromHtml(imgTag + resid + imgTag + formatName, imageGetter, null);

        }
        return formatName;
    }

    /**
     * 自营图标
     */
    @Deprecated
    public static CharSequence prependSelfSupportIcon(CharSequence formatName, Context context) {
        // Kept only as a shortcut that passes the self-support icon to prependImage.
        return prependImage(formatName, R.drawable.cydl_icon_self_support, context);
    }

    /**
     * 带背景色的TextView
     *
     * @param tagName       标签名称
     * @param originContent 原文
     * @param view          用于添加文字Text
     */
    public static void appendTag(String tagName, String originContent, TextView view, Context context) {
        String floatTag = tagName;
        SpannableString spannable = new SpannableString(floatTag);
        // Mode 1 makes FilledTagSpan draw an outline in the text color instead of a filled box.
        FilledTagSpan tagSpan = new FilledTagSpan(
                Color.parseColor(""),
                Color.parseColor(""),//设置文字颜色
                5,//圆角
                1);//外边框模式
        spannable.setSpan(tagSpan, 0, floatTag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//设置span 显示背景色范围

        // Appends, so existing view text stays in front of the tag, followed by a space and the
        // original content.
        view.append(spannable);
        view.append(" ");
        view.append(originContent);
    }

    /**
     * 设置点击隐秘关卡的信息
     */
    public static void setSecretClickListener(View customerView, final SecretClickListener listener) {
        // Counts downs that each come within 600 ms of the previous down, timed with uptime so
        // wall-clock changes have no effect. A slower down resets the count to 0, and the listener
        // fires when the count reaches exactly 7. Further quick taps push the count past 7 without
        // firing again until a pause resets it.
        final MultipleClickBean clickBean = new MultipleClickBean(7);
        customerView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        long longTime = SystemClock.uptimeMillis();
                        long clickTime = longTime - clickBean.mLastClickTime;
                        clickBean.mLastClickTime = longTime;
                        if (clickTime < 600) {
                            clickBean.mSecretNumber++;
                            // 连续快速点击7次触发
                            if (clickBean.mSecretNumber == 7) {
                                listener.onSecretClick();
                            }
                        } else {
                            clickBean.mSecretNumber = 0;
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves every event to the view, so counting never blocks its
                // normal clicks.
                return false;
            }
        });

    }

    /**
     * Called from the touch listener on the UI thread when the seventh quick repeat is counted.
     */
    public interface SecretClickListener {
        void onSecretClick();
    }


}

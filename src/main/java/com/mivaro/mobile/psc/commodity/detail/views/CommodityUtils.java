/*
 * Collects static helpers for the product detail screen: price formatting, zero padding of codes,
 * enabling or greying out TextViews by stock status, putting a drawable before text with Html,
 * copying to the clipboard, lenient number parsing, and reflection that flattens a params object
 * into request pairs. setStockStatus relies on setPriceText, which uses
 * GeneralUtils.formatDoubleReservedTwo like the other price helpers. Nothing here keeps state, so
 * the methods can be called in any order.
 */
package com.mivaro.mobile.psc.commodity.detail.views;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情工具类
 */

public class CommodityUtils {

    /**
     * Prices are shown only when the user is logged in and the activity also allows showing them.
     */
    public static boolean canShowPrice(SuningActivity activity) {
        return activity.isLogin() && activity.isShowPrice();
    }

    public static String formatPriceYuan(String price) {
        return "¥" + GeneralUtils.formatDoubleReservedTwo(price);
    }

    /**
     * The double goes through String.valueOf first, so 12.5 becomes "12.5" before it is formatted.
     */
    public static String formatPriceYuan(double price) {
        return formatPriceYuan(String.valueOf(price));
    }

    /**
     * Pads with leading zeros to 18 characters only when 1 to 9 are missing, so a 12-character
     * code gains six zeros. Codes of 8 characters or fewer, codes of 18 or more, and null or empty
     * codes come back unchanged.
     */
    public static String padToEighteenDigits(String itemCode) {
        if (!TextUtils.isEmpty(itemCode)) {
            String temp;
            int length = itemCode.length();
            if (length < 18) {
                int id = 18 - length;
                switch (id) {
                    case 1:
                        temp = "0";
                        itemCode = temp + itemCode;
                        break;
                    case 2:
                        temp = "00";
                        itemCode = temp + itemCode;
                        break;
                    case 3:
                        temp = "000";
                        itemCode = temp + itemCode;
                        break;
                    case 4:
                        temp = "0000";
                        itemCode = temp + itemCode;
                        break;
                    case 5:
                        temp = "00000";
                        itemCode = temp + itemCode;
                        break;
                    case 6:
                        temp = "000000";
                        itemCode = temp + itemCode;
                        break;
                    case 7:
                        temp = "0000000";
                        itemCode = temp + itemCode;
                        break;
                    case 8:
                        temp = "00000000";
                        itemCode = temp + itemCode;
                        break;
                    case 9:
                        temp = "000000000";
                        itemCode = temp + itemCode;
                        break;
                }
            }
        }
        return itemCode;
    }

    /**
     * An empty or null code becomes ten zeros, and an 8-character code gets two zeros in front, so
     * "12345678" becomes "0012345678". Other lengths pass through unchanged.
     */
    public static String normalizeCode(String code) {
        if (TextUtils.isEmpty(code)) {
            code = "0000000000";
        } else if (code.length() == 8) {
            code = "00" + code;
        }
        return code;
    }

    /**
     * A null or empty message leaves the view's current text in place; only its enabled state and
     * color change.
     */
    public static void setDisabledText(TextView view, String msg, int color) {
        view.setEnabled(false);
        view.setTextColor(color);
        if (!TextUtils.isEmpty(msg)) {
            view.setText(msg);
        }
    }

    public static void setGrayText(TextView view, String msg, Context context) {
        int color = context.getResources().getColor(R.color.pub_color_999999);
        setDisabledText(view, msg, color);
    }

    public static void setGrayEmptyText(TextView view, Context context) {
        setDisabledText(view, null, context.getResources().getColor(R.color.pub_color_999999));
    }

    /**
     * Unlike setDisabledText, this takes the color before the message and always replaces the
     * text.
     */
    public static void setEnabledText(TextView view, int color, String msg) {
        view.setEnabled(true);
        view.setTextColor(color);
        view.setText(msg);
    }

    public static void setAddToCartButton(TextView view, Context context) {
        Resources resources = context.getResources();
        int white = resources.getColor(R.color.white);
        String msg = resources.getString(R.string.add_cart_init);
        setEnabledText(view, white, msg);


    }


    public static String formatPrice(double price) {
        Locale locale = Locale.getDefault();
        // The default locale decides the decimal separator, so 12.5 can come out as "12,50" under
        // a locale that uses commas.
        return String.format(locale, "%.2f", price);
    }


    public static String getClassSimpleName(Class<?> clazz) {
        return clazz.getSimpleName();
    }


    public static boolean canAddToCart(SuningActivity activity) {
        return AuthorityManager.checkAuthority(activity, EmFunctionType.f_shop_add_shopcar);
    }

    public static boolean isSellableStatus(String status) {
        // An empty or null status counts as sellable. Only "01", "02" and "03" do not, so "04" and
        // every other code return true.
        return TextUtils.isEmpty(status) || !(status.equals("01") || status.equals("02") || status.equals("03"));
    }

    public static void setStockStatus(Context context, TextView stockStatusView, String status, String singlePrice) {
        if (!TextUtils.isEmpty(status)) {
            // Codes "01" and "04" show the not-for-sale text, "02" the sold-out text and "03" the
            // out-of-stock text, all in gray. Every other code shows the price instead, and so
            // does an empty status.
            switch (status) {
                case "02":
                    stockStatusView.setText(context.getString(R.string.soldout));
                    stockStatusView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "03":
                    stockStatusView.setText(context.getString(R.string.outofstock));
                    stockStatusView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "05":
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
                case "01":
                    stockStatusView.setText(context.getString(R.string.nosale));
                    stockStatusView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "04":
                    stockStatusView.setText(context.getString(R.string.nosale));
                    stockStatusView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
                    break;
                case "06":
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
                case "07":
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
                case "08":
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
                case "09":
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
                default:
                    setPriceText(context, stockStatusView, singlePrice);
                    break;
            }
        } else
            setPriceText(context, stockStatusView, singlePrice);
    }

    public static void setPriceText(Context context, TextView priceView, String price) {
        // Without a price, the view shows the not-for-sale text in gray instead of the
        // currency-prefixed amount.
        if (!TextUtils.isEmpty(price)) {
            priceView.setText(context.getResources().getString(R.string.global_yuan) + GeneralUtils.formatDoubleReservedTwo(price));
            priceView.setTextColor(context.getResources().getColor(R.color.pub_color_EB2102));
        } else {
            priceView.setText(context.getString(R.string.nosale));
            priceView.setTextColor(context.getResources().getColor(R.color.pub_color_999999));
        }
    }

    public static String stripLeadingZeros(String value) {
        // Removes every leading zero: "000123" becomes "123" and "000" becomes an empty string.
        // Null and empty input are returned as given.
        return TextUtils.isEmpty(value) ? value : value.replaceFirst("^0*", "");
    }

    public static boolean isEmptyCode(String code) {
        // Matches the ten zeros that normalizeCode returns for empty input, and the same zeros at
        // eight characters.
        return "0000000000".equals(code) || "00000000".equals(code);
    }

    /**
     * 在文字前面插入一个图片，方法就是在其前面加上一个img标记，标记的src为drawable的资源id
     *
     * @param context
     * @param textview
     * @param str
     * @param resid
     */
    public static void setHtmlText(final Context context, TextView textview, final String str, final int resid) {
        // A resid of -1 means no image. Otherwise an img tag whose src is the resource id is
        // placed before the text, and the ImageGetter parses that src back into an id and sizes
        // the drawable to its intrinsic bounds. str is parsed as HTML too, so any markup in it is
        // interpreted.
        if (-1 != resid) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    //参数source为drawable的资源id
                    int picId = Integer.parseInt(source);
                    Drawable d = context.getResources().getDrawable(picId);
                    if (d != null) {
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    }
                    return d;
                }
            };
            //将其替换成一个图片对象
            textview.setText(Html.fromHtml("<img src=\"" + resid + "\"> " + str,
                    imgGetter, null));
        } else {
            textview.setText(str);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        if (!TextUtils.isEmpty(text)) {
            Object clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Above API level 10 the content ClipboardManager is used, and older levels get the
            // text one; both copy the trimmed text.
            if (Build.VERSION.SDK_INT > 10) {
                ((ClipboardManager) clipboardManager).setText(text.trim());
            } else {
                ((android.text.ClipboardManager) clipboardManager).setText(text.trim());
            }
        }
    }

    /**
     * Null or unparsable input yields 0.0 instead of throwing, so "abc" and a real zero cannot be
     * told apart.
     */
    public static double parseDoubleSafe(String str) {
        double result;
        try {
            result = Double.parseDouble(str);
        } catch (Exception e) {
            result = 0.0;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reads only the fields declared on the object's own class, not inherited ones. Strings are
     * used directly, Integers go through String.valueOf and other values through toString; the
     * pair name comes from SerializedName. A null value or a missing annotation throws inside the
     * loop, and that field is logged under TAG and skipped.
     */
    public static List<NameValuePair> objectToNameValuePairs(Object object, String TAG) {
        List<NameValuePair> params = new ArrayList<>();
        Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            try {
                Field field = fields[i];

                field.setAccessible(true);
                String item;
                if (field.get(object) instanceof String)
                    item = (String) field.get(object);
                else if (field.get(object) instanceof Integer)
                    item = String.valueOf(field.get(object));
                else
                    item = field.get(object).toString();
                String name = field.getAnnotation(SerializedName.class).value();
                params.add(new BasicNameValuePair(name, item));
            } catch (Exception e) {
                SuningLog.e(TAG, "objectToNameValuePairList: " + e);
            }
        }
        return params;
    }

    public static String formatPriceOrDefault(String price) {
        // An empty price gives the fixed no-price text. Otherwise the price passes through
        // formatDoubleReservedTwo here, and again inside formatPriceYuan, before "¥" is added.
        return TextUtils.isEmpty(price) ? "暂无价格" : formatPriceYuan(GeneralUtils.formatDoubleReservedTwo(price));
    }
}

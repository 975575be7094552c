/*
 * Helpers for the goods list: deciding whether goods detail may be shown, padding and normalising
 * product codes, parsing prices without throwing, and putting text into a TextView with an
 * optional leading inline icon. The methods are independent static calls and share no state.
 * normalizeCode and isEmptyCode work as a pair: an empty code normalises to ten zeros, which
 * isEmptyCode then recognises.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;

/**
 * 商品列表工具类
 *
 */
public class GoodsUtils {

    /**
     * Needs both a logged-in user and the shop goods detail authority; because && short-circuits,
     * the authority lookup runs only when the user is logged in.
     */
    public static boolean canShowGoodsDetail(SuningLsyBaseActivity activity) {
        return activity.isLogin() && isGoodsDetailFunctionOpen(activity);
    }

    /**
     * 是否有店铺商品详情功能权限
     */
    public static boolean isGoodsDetailFunctionOpen(SuningLsyBaseActivity activity) {
        return AuthorityManager.checkAuthority(activity, EmFunctionType.f_shop_goods_detail);
    }


    /**
     * Pads with leading zeros only when 1 to 9 characters short of 18, so a 12-character code
     * gains "000000". A code of 8 characters or fewer matches no case and is returned unchanged;
     * null or empty input is returned as given.
     */
    public static String padCodeTo18(String strCode) {
        if (!TextUtils.isEmpty(strCode)) {
            int len = strCode.length();
            if (len < 18) {
                switch (18 - len) {
                    case 1:
                        strCode = "0" + strCode;
                        break;
                    case 2:
                        strCode = "00" + strCode;
                        break;
                    case 3:
                        strCode = "000" + strCode;
                        break;
                    case 4:
                        strCode = "0000" + strCode;
                        break;
                    case 5:
                        strCode = "00000" + strCode;
                        break;
                    case 6:
                        strCode = "000000" + strCode;
                        break;
                    case 7:
                        strCode = "0000000" + strCode;
                        break;
                    case 8:
                        strCode = "00000000" + strCode;
                        break;
                    case 9:
                        strCode = "000000000" + strCode;
                        break;
                }
            }
        }
        return strCode;
    }


    /**
     * Treats both an eight-zero and a ten-zero code as "no product".
     */
    public static boolean isEmptyCode(String productCode) {
        return "0000000000".equals(productCode) || "00000000".equals(productCode);
    }

    /**
     * Null or empty becomes ten zeros, and an 8-character code gains "00" to reach 10, so
     * "12345678" becomes "0012345678"; other lengths pass through untouched.
     */
    public static String normalizeCode(String productCode) {
        if (TextUtils.isEmpty(productCode)) {
            productCode = "0000000000";
        } else if (productCode.length() == 8) {
            productCode = "00" + productCode;
        }
        return productCode;
    }

    /**
     * Null, empty or unparsable input yields 0.0; the parse error is only printed, not rethrown.
     */
    public static double parseDoubleSafe(String s) {
        double res = 0f;
        if (!TextUtils.isEmpty(s)) {
            try {
                res = Double.parseDouble(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Passing -1 for imgRes sets the text as plain text; any other value is treated as a drawable
     * resource id.
     */
    public static void setHtmlText(final Context context, TextView view, String text, int imgRes) {
        if (-1 != imgRes) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    // The src attribute carries the resource id as a decimal string, so parsing it
                    // back gives the id written into htmlString below.
                    int id = Integer.parseInt(source);
                    drawable = context.getResources().getDrawable(id);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    return drawable;
                }
            };
            // The text is concatenated into HTML unescaped, so any markup it contains is rendered
            // rather than shown literally.
            String htmlString = "<img src=" + "\"" + imgRes + "\"" + ">" + " " + text;
            view.setText(Html.fromHtml(htmlString, imageGetter, null));
        } else {
            view.setText(text);
        }
    }
}

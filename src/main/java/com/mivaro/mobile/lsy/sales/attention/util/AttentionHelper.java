/*
 * Stateless static helpers for the attention screens. Two methods gate features, one by the
 * AuthorityManager function check and one by a FeatureSwitch key. Two left-pad goods and shop
 * codes with zeros, and isZeroCode recognises the all-zero shop codes. setTextWithImage puts an
 * icon before a text by rendering an HTML img tag. Every method first offers the call to the
 * Robust patch proxy and returns the patched result when one is supported.
 */
package com.mivaro.mobile.lsy.sales.attention.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;

public class AttentionHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 是否启用商品详情
     */
    public static boolean isShopGoodsDetailEnabled(Context context) {
        // Static methods pass null as the target instance to the patch proxy and true for the
        // static flag.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 19211, new Class[]{Context.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_goods_detail);
    }

    /**
     * 产品编码长度一律都是18位
     */
    public static String padCodeTo18(String commodityCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{commodityCode}, null, patchRedirect, true, 19215, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty input is returned unchanged. Only codes of 9 to 17 characters are padded,
        // because the switch handles just gaps of 1 to 9. For example, an 11-character code has a
        // gap of 7 and gets seven zeros, giving 18. Codes shorter than 9 or already 18 or longer
        // pass through untouched.
        if (!TextUtils.isEmpty(commodityCode)) {
            int length = commodityCode.length();
            if (length < 18) {
                switch (18 - length) {
                    case 1:
                        commodityCode = "0" + commodityCode;
                        break;
                    case 2:
                        commodityCode = "00" + commodityCode;
                        break;
                    case 3:
                        commodityCode = "000" + commodityCode;
                        break;
                    case 4:
                        commodityCode = "0000" + commodityCode;
                        break;
                    case 5:
                        commodityCode = "00000" + commodityCode;
                        break;
                    case 6:
                        commodityCode = "000000" + commodityCode;
                        break;
                    case 7:
                        commodityCode = "0000000" + commodityCode;
                        break;
                    case 8:
                        commodityCode = "00000000" + commodityCode;
                        break;
                    case 9:
                        commodityCode = "000000000" + commodityCode;
                        break;
                }
            }
        }
        return commodityCode;
    }

    /**
     * 商品所属商家编码长度一律都是10位
     */
    public static String padCodeTo10(String shopCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCode}, null, patchRedirect, true, 19216, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Null or empty becomes ten zeros, and an 8-character code gets "00" in front, making 10.
        // Every other length, including 9, is returned as given.
        if (TextUtils.isEmpty(shopCode)) {
            shopCode = "0000000000";
        } else if (shopCode.length() == 8) {
            shopCode = "00" + shopCode;
        }
        return shopCode;
    }

    /**
     * 是否为全零商家代码
     */
    public static boolean isZeroCode(String shopCode) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{shopCode}, null, patchRedirect, true, 19232, new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Matches both the 10-zero form and the unpadded 8-zero form, so it gives the same answer
        // before and after padCodeTo10.
        return "0000000000".equals(shopCode) || "00000000".equals(shopCode);
    }

    /**
     * 在字符串前添加一个图标
     */
    public static void setTextWithImage(final Context context, TextView textView, String text, int resId) {
        if (PatchProxy.proxy(new Object[]{context, textView, text, new Integer(resId)}, null, patchRedirect, true, 19233, new Class[]{Context.class, TextView.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A resId of -1 means no icon, and the text is set as plain text without HTML parsing.
        if (-1 != resId) {
            Html.ImageGetter imgGetter = new Html.ImageGetter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public Drawable getDrawable(String source) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 19243, new Class[]{String.class}, Drawable.class);
                    if (proxyResult.isSupported) {
                        return (Drawable) proxyResult.result;
                    }
                    // The img tag's src is the resource id written as a decimal string, so it is
                    // parsed back to an int here to load the drawable.
                    Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
                    if (drawable == null) {
                        return drawable;
                    }
                    // Bounds are set to the drawable's own size, because Html only draws the image
                    // inside the bounds the getter gives it.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    return drawable;
                }
            };
            // The text is concatenated into the HTML after the tag and a space, so any markup
            // inside it is interpreted by Html.fromHtml.
            textView.setText(Html.fromHtml("<img src=\"" + resId + "\">" + " "
                    + text, imgGetter, (Html.TagHandler) null));
            return;
        }
        textView.setText(text);
    }

    /**
     * 购物车是否已开通
     */
    public static boolean isShoppingCartEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 19242, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Enabled only when FeatureSwitch grants the "SHOPPING_CART" key; no context or authority
        // table is consulted here.
        return FeatureSwitch.hasPermission("SHOPPING_CART");
    }
}

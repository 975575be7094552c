/*
 * Key pair for one cart line in an apply request: the cart item code and the price applied for. It
 * has setters only, and ApplyRequestBean embeds these pairs in its cartItemList.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CartItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cartItemCode;
    private String applyPrice;


    public void setCartItemCode(String cartItemCode) {
        this.cartItemCode = cartItemCode;
    }

    public void setApplyPrice(String applyPrice) {
        this.applyPrice = applyPrice;
    }

    @Override
    public String toString() {
        // When a Robust patch reports isSupported, the patched string is returned instead of the
        // text below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22975, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // ApplyRequestBean's toString prints its cartItemList, which produces this text for each
        // element.
        return "CartItem [cartItemCode=" + cartItemCode + ", applyPrice=" + applyPrice;
    }
}

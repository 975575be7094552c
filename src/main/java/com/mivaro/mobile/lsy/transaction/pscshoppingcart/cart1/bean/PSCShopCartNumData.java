/*
 * Carries the cart item count and a return code, both as strings, with plain getters and setters.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 购物车件数数据
 */
public class PSCShopCartNumData {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The count arrives as text and is not parsed here.
     */
    private String cartOneCount;
    private String returnCode;

    public String getCartOneCount() {
        return cartOneCount;
    }

    public void setCartOneCount(String cartOneCount) {
        this.cartOneCount = cartOneCount;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
}

/*
 * Plain holder for the data part of a cart-count response: the count kept as a String and a return
 * code, each with a getter and setter.
 */
package com.mivaro.mobile.lsy.base.service.sale.model;

public class PSCShopCartNumData {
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

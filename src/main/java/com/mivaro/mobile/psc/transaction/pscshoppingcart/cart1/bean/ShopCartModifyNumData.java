/*
 * Pairs a PSCShopCartError as data1 with refreshed PSCShopCartData as data; the presenter handles
 * each independently, so either may be null.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

public class ShopCartModifyNumData {
    private PSCShopCartError data1;
    private PSCShopCartData data;

    public PSCShopCartError getData1() {
        return data1;
    }

    public void setData1(PSCShopCartError data1) {
        this.data1 = data1;
    }

    public PSCShopCartData getData() {
        return data;
    }

    public void setData(PSCShopCartData data) {
        this.data = data;
    }
}

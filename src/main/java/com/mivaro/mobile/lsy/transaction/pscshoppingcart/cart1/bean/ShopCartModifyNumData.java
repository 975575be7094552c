/*
 * Payload of a quantity change reply: data1 is an error record whose message may be shown as a
 * prompt, and data is the cart after the change. Either field can be null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

/**
 * 修改数量的结果：提示信息 data1 与刷新后的购物车 data
 */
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

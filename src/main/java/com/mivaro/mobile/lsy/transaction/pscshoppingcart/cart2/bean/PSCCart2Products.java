/*
 * Adds a unit price string to the shared goods fields, so each item carries both unitOriginalPrice
 * and unitPrice.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

/**
 * cart2 订单中的商品：图片、名称、价格、颜色规格、数量与标签
 */
public class PSCCart2Products extends PSCCart2Goods {

    private static final long serialVersionUID = 1L;
    private String unitPrice;

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}

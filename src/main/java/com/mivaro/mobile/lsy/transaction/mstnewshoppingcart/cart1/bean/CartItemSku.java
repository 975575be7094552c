/*
 * Holds one SKU code; both the skus and gifts lists of MSTCartItemBean use it.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

public class CartItemSku {
    private String skuCode;// 商品编码

    public String getSkuCode() {
        return skuCode;
    }
}

/*
 * One shop's group of second-cart items under a delivery type code string; items are
 * MSTCartTwoItemBean and stay null when unset.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 车二的一组商品：门店名、配送方式（"0"、"1"、"2"）与商品
 */
public class ProductGroup {
    private String shopName;
    private String deliveryType;
    private List<MSTCartTwoItemBean> items;

    public String getShopName() {
        return shopName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<MSTCartTwoItemBean> getItems() {
        return items;
    }
}

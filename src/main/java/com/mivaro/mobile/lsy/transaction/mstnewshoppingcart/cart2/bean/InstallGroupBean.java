/*
 * One shop's group of items for the delivery and install page under a delivery type code string;
 * items holds InstallItemBean entries.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 配送安装页的一组商品：门店名、配送方式（"0"、"3"）与商品
 */
public class InstallGroupBean {
    private String shopName;
    private String deliveryType;
    private List<InstallItemBean> items;

    public String getShopName() {
        return shopName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<InstallItemBean> getItems() {
        return items;
    }
}

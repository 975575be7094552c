package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 配送安装列表的一组：门店名、配送方式（"0"、"3"）与商品
 */
public class InstallShopGroup {
    private String shopName;
    private String deliveryType;
    private List<InstallItem> items;

    public String getShopName() {
        return shopName;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public List<InstallItem> getItems() {
        return items;
    }
}

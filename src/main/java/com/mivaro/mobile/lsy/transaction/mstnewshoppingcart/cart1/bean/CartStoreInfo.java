package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

/**
 * Store code and name attached to a cart item, with its blue-A price type and text. It has
 * getters only.
 */
public class CartStoreInfo {
    private String storeCode;// 店铺编码
    private String storeName;// 店铺名称
    private String priceType;// 蓝券价格类型
    private String info;// 蓝券说明

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getInfo() {
        return info;
    }
}

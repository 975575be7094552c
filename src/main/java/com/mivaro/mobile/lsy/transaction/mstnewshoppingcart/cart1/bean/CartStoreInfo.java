package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

/**
 * Store code and name attached to a cart item. It has getters only.
 */
public class CartStoreInfo {
    private String storeCode;// 店铺编码
    private String storeName;// 店铺名称

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }
}

/*
 * Groups cart items under one shop with its delivery type and an invalid flag. The item list
 * reference is stored and returned unchanged.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean;

import java.util.List;

/**
 * 购物车中的一个门店：名称、配送方式、失效标志（"1" 为失效）与商品
 */
public class CartShop {
    private String name;
    private String deliveryType;
    /**
     * A string, not a boolean; per the class comment "1" marks the shop invalid, but this class
     * never reads the flag.
     */
    private String invalidFlag;
    private List<MSTCartItemBean> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getInvalidFlag() {
        return invalidFlag;
    }

    public void setInvalidFlag(String invalidFlag) {
        this.invalidFlag = invalidFlag;
    }

    public List<MSTCartItemBean> getItems() {
        return items;
    }

    public void setItems(List<MSTCartItemBean> items) {
        this.items = items;
    }
}

/*
 * Cart event that carries one String value, the shop-cart product number, set at construction.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 购物车事件
 *
 */
public class ShopcartEvent extends SuningEvent {

    /**
     * Stored as given, with no parsing or checks, so null or non-numeric text passes through.
     */
    private String shopCartProductNum;

    public ShopcartEvent(String shopCartProductNum) {
        this.shopCartProductNum = shopCartProductNum;
    }

    public String getShopCartProductNum() {
        return shopCartProductNum;
    }

    public void setShopCartProductNum(String shopCartProductNum) {
        this.shopCartProductNum = shopCartProductNum;
    }
}

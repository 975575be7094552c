/*
 * Carries a cart product count, held as a String, inside an event derived from SuningEvent; the
 * count is set by the constructor and can later be replaced through the setter.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 购物车事件
 */
public class ShopcartEvent extends SuningEvent {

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

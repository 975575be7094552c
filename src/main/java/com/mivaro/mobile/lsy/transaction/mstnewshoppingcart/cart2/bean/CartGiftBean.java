/*
 * The JSON "data" object maps to a GuestInfo held in the field gift and read through getGift.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 顾客信息的应答
 */
public class CartGiftBean extends BaseRespBean {
    @SerializedName("data")
    private GuestInfo gift;

    public GuestInfo getGift() {
        return gift;
    }
}

/*
 * The JSON "data" object is deserialized into a CartInfo exposed through getCartInfo.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 车二信息的应答
 */
public class CartStaffResultBean extends BaseRespBean {
    @SerializedName("data")
    private CartInfo cartInfo;

    public CartInfo getCartInfo() {
        return cartInfo;
    }
}

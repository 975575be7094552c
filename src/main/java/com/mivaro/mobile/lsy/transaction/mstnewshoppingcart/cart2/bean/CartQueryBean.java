/*
 * The JSON "data" object of this reply becomes the CartDataBean returned by getCartData.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.google.gson.annotations.SerializedName;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 提交订单的应答
 */
public class CartQueryBean extends BaseRespBean {
    @SerializedName("data")
    private CartDataBean cartData;

    public CartDataBean getCartData() {
        return cartData;
    }
}

/*
 * Posts the caller's parameters to clearCartItems.tk and reads the reply as a plain BaseRespBean.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 一盘货 清除所选商品
 */
public class ClearCartItemsRequest extends CloudCartOneRequest {

    public ClearCartItemsRequest() {
        super("clearCartItems.tk", BaseRespBean.class);
    }
}

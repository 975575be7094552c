/*
 * Posts to clearCartService.tk; the reply is a plain BaseRespBean whose code CloudCartOneRequest
 * checks.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 一盘货 清除购物车的服务项
 */
public class CartServiceRequest extends CloudCartOneRequest {

    public CartServiceRequest() {
        super("clearCartService.tk", BaseRespBean.class);
    }
}

/*
 * Points CloudCartOneRequest at queryCartMain.tk with CartDataResponse parsing; callers supply the
 * body through setParams.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataResponse;

/**
 * 一盘货 购物车主体（商品、金额与店铺）
 */
public class CartMainRequest extends CloudCartOneRequest {

    public CartMainRequest() {
        super("queryCartMain.tk", CartDataResponse.class);
    }
}

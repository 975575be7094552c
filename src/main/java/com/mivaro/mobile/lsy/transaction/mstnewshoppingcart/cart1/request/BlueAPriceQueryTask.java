/*
 * Binds the queryBlueAPrice.tk path to CartDiscountResponse parsing; the body, URL and success
 * rule come from CloudCartOneRequest.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDiscountResponse;

/**
 * 一盘货 查询商品的蓝A价（易购价、剩余与已用蓝A）
 */
public class BlueAPriceQueryTask extends CloudCartOneRequest {

    public BlueAPriceQueryTask() {
        super("queryBlueAPrice.tk", CartDiscountResponse.class);
    }
}

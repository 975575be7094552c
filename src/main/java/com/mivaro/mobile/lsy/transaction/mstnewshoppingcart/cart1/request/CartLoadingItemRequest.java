/*
 * Sends to queryCartAmount.tk and parses the reply as CartAmountResponse, the same type
 * CartTipsRequest uses; everything else is inherited.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmountResponse;

/**
 * 一盘货 查询商品的金额与文案
 */
public class CartLoadingItemRequest extends CloudCartOneRequest {

    public CartLoadingItemRequest() {
        super("queryCartAmount.tk", CartAmountResponse.class);
    }
}

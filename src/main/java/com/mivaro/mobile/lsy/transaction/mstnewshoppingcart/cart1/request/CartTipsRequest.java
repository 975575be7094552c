/*
 * Queries queryCartTips.tk and parses replies as CartAmountResponse, shared with
 * CartLoadingItemRequest, under the inherited success rule.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmountResponse;

/**
 * 一盘货 购物车的金额提示文案
 */
public class CartTipsRequest extends CloudCartOneRequest {

    public CartTipsRequest() {
        super("queryCartTips.tk", CartAmountResponse.class);
    }
}

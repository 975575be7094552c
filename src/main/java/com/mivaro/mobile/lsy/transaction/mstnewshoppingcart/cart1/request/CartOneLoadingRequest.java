/*
 * Uses queryCartService.tk with CartGroupListResponse; the inherited onNetResponse marks success
 * only when the parsed code is "000000".
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.request;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroupListResponse;

/**
 * 一盘货 查询可选的延保与服务分组
 */
public class CartOneLoadingRequest extends CloudCartOneRequest {

    public CartOneLoadingRequest() {
        super("queryCartService.tk", CartGroupListResponse.class);
    }
}

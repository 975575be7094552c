/*
 * Fetches the whole of cart one from cartOneShow as PSCShopCartResp, sending only the pairs from
 * storeAndUserParams, so it needs no setter and no call order.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;

import java.util.List;

/**
 * 查询购物车1：门店地址与用户，应答为整个购物车
 */
public class SelectAllAction extends CartOneAction {

    public SelectAllAction() {
        super(TransactionUrls.cartOneShow, PSCShopCartResp.class);
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return storeAndUserParams();
    }
}

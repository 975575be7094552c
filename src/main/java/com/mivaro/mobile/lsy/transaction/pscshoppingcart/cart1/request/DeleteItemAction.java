/*
 * Sends item deletions to cartOneDelete and parses the reply as PSCShopCartResp, adding one
 * itemIds pair to the pairs from storeAndUserParams.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartResp;

import java.util.List;

/**
 * 删除购物车1的商品（商品行号以逗号分隔），应答为删除后的购物车
 */
public class DeleteItemAction extends CartOneAction {
    private String itemIds;

    public DeleteItemAction() {
        super(TransactionUrls.cartOneDelete, PSCShopCartResp.class);
    }

    /**
     * Call before getRequestBody; the id string goes out as given, and if it is never set the
     * itemIds pair holds null.
     */
    public void setParams(String itemIds) {
        this.itemIds = itemIds;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = storeAndUserParams();
        params.add(new BasicNameValuePair("itemIds", itemIds));
        return params;
    }
}

/*
 * Sends a quantity change for cart-one items to cartOneUpdateQuantity and parses the reply as
 * PSCShopCartModifyNumResp; the body is the pairs from storeAndUserParams plus itemIds and
 * quantity, so setParams has to run before getRequestBody.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartModifyNumResp;

import java.util.List;

/**
 * 修改购物车1商品的数量，应答带修改后的购物车与库存提示
 */
public class ChangeSpecAction extends CartOneAction {
    private String itemIds;
    private String quantity;

    public ChangeSpecAction() {
        super(TransactionUrls.cartOneUpdateQuantity, PSCShopCartModifyNumResp.class);
    }

    /**
     * Both values are kept as strings and sent unchanged; if left unset, each is still added as a
     * pair holding null.
     */
    public void setParams(String itemIds, String quantity) {
        this.itemIds = itemIds;
        this.quantity = quantity;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = storeAndUserParams();
        params.add(new BasicNameValuePair("itemIds", itemIds));
        params.add(new BasicNameValuePair("quantity", quantity));
        return params;
    }
}

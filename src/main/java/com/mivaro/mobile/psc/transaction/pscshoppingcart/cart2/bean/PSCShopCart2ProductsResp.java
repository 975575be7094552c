/*
 * Reply wrapper that adds the cart-two product data to the shared PSCBaseResp fields; data stays
 * null until it is set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

public class PSCShopCart2ProductsResp extends PSCBaseResp{
    private PSCShopCart2ProductData data;

    public PSCShopCart2ProductData getData() {
        return data;
    }

    public void setData(PSCShopCart2ProductData data) {
        this.data = data;
    }
}

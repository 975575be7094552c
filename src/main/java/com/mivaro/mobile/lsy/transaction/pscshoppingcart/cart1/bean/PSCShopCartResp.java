/*
 * Response envelope that adds the cart payload, a PSCShopCartData, to the fields inherited from
 * PSCBaseResp.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
 * 购物车聚合响应
 */
public class PSCShopCartResp extends PSCBaseResp {
    private PSCShopCartData data;

    public PSCShopCartData getData() {
        return data;
    }

    public void setData(PSCShopCartData data) {
        this.data = data;
    }
}

/*
 * Adds a single SettleProductData payload to a PSCBaseResp response, read and written through
 * getData and setData.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 购物车获取要结算的商品
 */

public class PSCSettleProductResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SettleProductData data;

    public SettleProductData getData() {
        return data;
    }

    public void setData(SettleProductData data) {
        this.data = data;
    }
}

/*
 * Adds a single ShopCartModifyNumData payload to a PSCBaseResp response, read and written through
 * getData and setData.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 修改数量
 */
public class PSCShopCartModifyNumResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShopCartModifyNumData data;

    public ShopCartModifyNumData getData() {
        return data;
    }

    public void setData(ShopCartModifyNumData data) {
        this.data = data;
    }
}

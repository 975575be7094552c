/*
 * Extends PSCBaseResp with one PSCShopCartNumData payload, so the count and its return code are
 * read through getData().
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;
import com.meituan.robust.ChangeQuickRedirect;

public class PSCShopCartNumResp extends PSCBaseResp {

    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCShopCartNumData data;

    public PSCShopCartNumData getData() {
        return data;
    }

    public void setData(PSCShopCartNumData data) {
        this.data = data;
    }
}

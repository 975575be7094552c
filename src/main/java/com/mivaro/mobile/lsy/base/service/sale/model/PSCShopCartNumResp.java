/*
 * Cart-count response: the code and other base fields inherited from PSCBaseResp, which
 * ShopCartService compares with "000000", plus a PSCShopCartNumData payload.
 */
package com.mivaro.mobile.lsy.base.service.sale.model;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

public class PSCShopCartNumResp extends PSCBaseResp{
    private PSCShopCartNumData data;

    public PSCShopCartNumData getData() {
        return data;
    }

    public void setData(PSCShopCartNumData data) {
        this.data = data;
    }
}

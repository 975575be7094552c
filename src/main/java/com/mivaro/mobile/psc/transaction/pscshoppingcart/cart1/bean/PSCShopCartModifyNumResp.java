/*
 * PSCBaseResp whose data is a ShopCartModifyNumData; ShopCartPresenter handles it for task 4.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

public class PSCShopCartModifyNumResp extends PSCBaseResp {
    private ShopCartModifyNumData data;

    public ShopCartModifyNumData getData() {
        return data;
    }

    public void setData(ShopCartModifyNumData data) {
        this.data = data;
    }
}

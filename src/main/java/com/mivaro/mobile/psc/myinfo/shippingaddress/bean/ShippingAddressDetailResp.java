/*
 * Response wrapper for the address detail call; it adds a single StoreAddress payload to the base
 * response fields.
 */
package com.mivaro.mobile.psc.myinfo.shippingaddress.bean;

/**
 * 收货地址详情
 */
public class ShippingAddressDetailResp extends BaseRespBean {
    private StoreAddress data;

    public StoreAddress getData() {
        return data;
    }

    public void setData(StoreAddress data) {
        this.data = data;
    }
}

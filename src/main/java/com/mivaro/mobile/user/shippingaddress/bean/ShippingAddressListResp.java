package com.mivaro.mobile.user.shippingaddress.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

/**
 * Answer of the address list request: the shipping addresses of the user's stores.
 */
public class ShippingAddressListResp extends BaseRespBean {
    private List<Databean> data;

    public List<Databean> getData() {
        return data;
    }

    public void setData(List<Databean> data) {
        this.data = data;
    }

    /**
     * One row of the list; its address id opens the detail.
     */
    public static class Databean extends StoreAddress {
    }
}

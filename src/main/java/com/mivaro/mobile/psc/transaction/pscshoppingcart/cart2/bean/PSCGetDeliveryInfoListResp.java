/*
 * Adds to PSCBaseResp a single DeliveryInfoListData payload, read and written through one getter
 * and setter with no null handling.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

public class PSCGetDeliveryInfoListResp extends PSCBaseResp {
    private DeliveryInfoListData data;

    public DeliveryInfoListData getData() {
        return data;
    }

    public void setData(DeliveryInfoListData data) {
        this.data = data;
    }
}

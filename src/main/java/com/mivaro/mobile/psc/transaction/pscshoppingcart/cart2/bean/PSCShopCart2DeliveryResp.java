/*
 * Adds a PSCShopCart2Data payload to PSCBaseResp and declares Serializable; the payload class
 * implements Serializable too, so it can be written along with it.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

import java.io.Serializable;

public class PSCShopCart2DeliveryResp extends PSCBaseResp implements Serializable {
    private PSCShopCart2Data data;

    public PSCShopCart2Data getData() {
        return data;
    }

    public void setData(PSCShopCart2Data data) {
        this.data = data;
    }
}

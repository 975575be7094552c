/*
 * Wraps one PSCShopCart2Data under data on top of the base response fields of PSCBaseResp; setData
 * and getData store and return it unchanged.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.io.Serializable;

public class PSCShopCart2DeliveryResp extends PSCBaseResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCShopCart2Data data;

    public PSCShopCart2Data getData() {
        return data;
    }

    public void setData(PSCShopCart2Data data) {
        this.data= data;
    }
}

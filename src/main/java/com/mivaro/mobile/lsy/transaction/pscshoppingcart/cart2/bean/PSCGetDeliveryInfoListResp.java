/*
 * Adds a DeliveryInfoListData payload as the data field on top of PSCBaseResp; getData returns
 * null until setData is called.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

public class PSCGetDeliveryInfoListResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private DeliveryInfoListData data;

    public DeliveryInfoListData getData() {
        return data;
    }

    public void setData(DeliveryInfoListData data) {
        this.data = data;
    }
}

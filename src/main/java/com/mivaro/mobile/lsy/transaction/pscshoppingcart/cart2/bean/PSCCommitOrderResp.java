/*
 * Adds the order-submission data as a single data field on top of whatever PSCBaseResp carries;
 * getData returns null until setData is called.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

public class PSCCommitOrderResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PSCCommitOrderData data;

    public PSCCommitOrderData getData() {
        return data;
    }

    public void setData(PSCCommitOrderData data) {
        this.data = data;
    }
}

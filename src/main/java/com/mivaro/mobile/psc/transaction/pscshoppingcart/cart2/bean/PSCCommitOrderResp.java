/*
 * Extends PSCBaseResp with a data field carrying a PSCCommitOrderData, so the inherited base
 * fields sit beside the order result.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

public class PSCCommitOrderResp extends PSCBaseResp {
    private PSCCommitOrderData data;

    public PSCCommitOrderData getData() {
        return data;
    }

    public void setData(PSCCommitOrderData data) {
        this.data = data;
    }
}

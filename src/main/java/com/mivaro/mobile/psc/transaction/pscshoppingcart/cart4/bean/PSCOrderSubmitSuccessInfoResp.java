/*
 * Response wrapper that adds the order success payload to the base response; SubmitSuccessInfoTask
 * parses into it and the presenter reads getData.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart4.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

public class PSCOrderSubmitSuccessInfoResp extends PSCBaseResp {
    private PSCOrderSubmitSuccessInfoData data;

    public PSCOrderSubmitSuccessInfoData getData() {
        return data;
    }

    public void setData(PSCOrderSubmitSuccessInfoData data) {
        this.data = data;
    }
}

/*
 * Response type for an order-submission success call: it adds one data field of type
 * PSCOrderSubmitSuccessInfoData to PSCBaseResp, with a plain getter and setter.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart4.bean;

import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
* desc   : 提交订单成功后信息返回JSON
*/
public class PSCOrderSubmitSuccessInfoResp  extends PSCBaseResp {
    private PSCOrderSubmitSuccessInfoData data;

    public PSCOrderSubmitSuccessInfoData getData() {
        return data;
    }

    public void setData(PSCOrderSubmitSuccessInfoData data) {
        this.data = data;
    }
}

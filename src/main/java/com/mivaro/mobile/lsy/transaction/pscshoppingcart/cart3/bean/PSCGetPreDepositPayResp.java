/*
 * Response type extending PSCBaseResp whose only instance field, data, holds a
 * PaymentInfo4DepositVO and stays null until set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
 * desc： 获取预存款支付信息response
 */
public class PSCGetPreDepositPayResp extends PSCBaseResp{
    public static transient ChangeQuickRedirect changeQuickRedirect;
    private PaymentInfo4DepositVO data;

    public PaymentInfo4DepositVO getData() {
        return data;
    }

    public void setData(PaymentInfo4DepositVO data) {
        this.data = data;
    }
}

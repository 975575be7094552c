/*
 * Response type extending PSCBaseResp whose only instance field, data, holds a
 * PaymentEnterpriseWithhold and is null until set.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

/**
 * desc： 获取企业代扣支付信息response
 */
public class PSCGetEnterpriseWithholdPayResp extends PSCBaseResp{
    public static transient ChangeQuickRedirect changeQuickRedirect;
    private PaymentEnterpriseWithhold data;

    public PaymentEnterpriseWithhold getData() {
        return data;
    }

    public void setData(PaymentEnterpriseWithhold data) {
        this.data = data;
    }
}

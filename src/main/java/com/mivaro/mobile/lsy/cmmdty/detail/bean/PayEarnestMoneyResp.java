/*
 * Response wrapper whose data part is a PayEarnestMoneyBean. getData returns null unless data has
 * been set, so check it before reading the cart head id.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PayEarnestMoneyResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PayEarnestMoneyBean data;

    public PayEarnestMoneyBean getData() {
        return data;
    }

    public void setData(PayEarnestMoneyBean data) {
        this.data = data;
    }
}

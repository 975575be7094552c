/*
 * Response wrapper that adds a PrefRebateBean payload to what BaseRespBean provides. setData
 * returns this, so it can be chained.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class PrefRebateResult extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PrefRebateBean data;

    public PrefRebateBean getData() {
        return data;
    }

    public PrefRebateResult setData(PrefRebateBean data) {
        this.data = data;
        return this;
    }
}

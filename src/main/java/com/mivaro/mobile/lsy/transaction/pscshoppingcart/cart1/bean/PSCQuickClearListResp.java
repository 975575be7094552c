/*
 * Adds a single PSCQuickClearListData payload to a BaseRespBean response, read and written through
 * getData and setData.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 快速出清
 */
public class PSCQuickClearListResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PSCQuickClearListData data;

    public PSCQuickClearListData getData() {
        return data;
    }

    public void setData(PSCQuickClearListData data) {
        this.data = data;
    }
}

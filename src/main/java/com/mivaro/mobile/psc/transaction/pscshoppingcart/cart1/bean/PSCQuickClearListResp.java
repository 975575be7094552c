/*
 * Response type for the quick-clear list. It adds a PSCQuickClearListData payload to the fields
 * inherited from BaseRespBean.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import com.mivaro.mobile.psc.common.bean.BaseRespBean;

public class PSCQuickClearListResp extends BaseRespBean {

    private PSCQuickClearListData data;

    public PSCQuickClearListData getData() {
        return data;
    }

    public void setData(PSCQuickClearListData data) {
        this.data = data;
    }
}

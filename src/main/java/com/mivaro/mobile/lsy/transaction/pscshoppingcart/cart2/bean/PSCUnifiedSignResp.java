/*
 * Response wrapper whose data is a bare list of PSCCart2PayModels rather than a nested object;
 * this is the same element type that PSCShopCart2Data keeps in cart2PayModels.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.io.Serializable;
import java.util.List;

/**
 * 统一签约
 */

public class PSCUnifiedSignResp extends PSCBaseResp implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<PSCCart2PayModels> data;

    public List<PSCCart2PayModels> getData() {
        return data;
    }

    public void setData(List<PSCCart2PayModels> data) {
        this.data= data;
    }
}

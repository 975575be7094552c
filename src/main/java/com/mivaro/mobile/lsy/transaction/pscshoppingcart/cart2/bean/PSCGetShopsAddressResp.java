/*
 * Response whose data field is a list of StoreInfo entries; the getter hands back the stored list
 * itself, which is null until set, so callers should check before iterating.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

import java.util.List;

public class PSCGetShopsAddressResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<StoreInfo> data;

    public List<StoreInfo> getData() {
        return data;
    }

    public void setData(List<StoreInfo> data) {
        this.data = data;
    }
}

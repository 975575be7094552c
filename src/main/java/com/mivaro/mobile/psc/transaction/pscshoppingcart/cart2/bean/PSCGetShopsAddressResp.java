/*
 * Adds to PSCBaseResp a list of StoreInfo entries; the setter keeps the given list reference, so
 * later changes to it show through the getter.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCBaseResp;

import java.util.List;

public class PSCGetShopsAddressResp extends PSCBaseResp {
    private List<StoreInfo> data;

    public List<StoreInfo> getData() {
        return data;
    }

    public void setData(List<StoreInfo> data) {
        this.data = data;
    }
}

/*
 * Response wrapper pairing the PSCBaseResp base fields with one PSCShopCart2ProductData payload,
 * whose getProductNum gives the summed product count.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.PSCBaseResp;

public class PSCShopCart2ProductsResp extends PSCBaseResp {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PSCShopCart2ProductData data;


    public PSCShopCart2ProductData getData() {
        return data;
    }

    public void setData(PSCShopCart2ProductData data) {
        this.data = data;
    }

}

/*
 * Response bean whose data payload is a single StoreAddress, on top of the fields inherited from
 * BaseRespBean.
 */
package com.mivaro.mobile.user.shippingaddress.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

/**
 * 单个地址返回结果
 */
public class ShippingAddressDetailResp extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StoreAddress data;

    public StoreAddress getData() {
        return data;
    }

    public void setData(StoreAddress data) {
        this.data = data;
    }
}

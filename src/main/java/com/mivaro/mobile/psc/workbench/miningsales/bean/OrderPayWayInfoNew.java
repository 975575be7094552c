/*
 * Carries a list of PSCCart2PayModels as data. The list is kept and returned as given, so it may
 * be null or empty.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;

import java.util.List;

/**
 * 获取支付方式列表新接口
 */
public class OrderPayWayInfoNew extends MiningSalesBaseHead {
    public List<PSCCart2PayModels> getData() {
        return data;
    }

    public void setData(List<PSCCart2PayModels> data) {
        this.data = data;
    }

    private List<PSCCart2PayModels> data;

}

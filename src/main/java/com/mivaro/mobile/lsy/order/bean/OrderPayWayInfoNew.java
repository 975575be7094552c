/*
 * Response wrapper on BaseRespBean whose data is a list of PSCCart2PayModels rather than the
 * single object that OrderPayWayInfo holds; the list is null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class OrderPayWayInfoNew extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<PSCCart2PayModels> data;

    public List<PSCCart2PayModels> getData() {
        return data;
    }

    public void setData(List<PSCCart2PayModels> data) {
        this.data = data;
    }
}

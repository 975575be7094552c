/*
 * Response wrapper that adds one PSCCart2PayModelDTO as data to the MiningSalesBaseHead header;
 * data is null until set.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderPayWayInfo extends MiningSalesBaseHead {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PSCCart2PayModelDTO data;

    public PSCCart2PayModelDTO getData() {
        return data;
    }

    public void setData(PSCCart2PayModelDTO data) {
        this.data = data;
    }
}

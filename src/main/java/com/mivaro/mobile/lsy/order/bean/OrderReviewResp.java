/*
 * Response wrapper that adds an OrderReviewData payload, reached through getData and setData, to
 * MiningSalesBaseHead.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class OrderReviewResp extends MiningSalesBaseHead {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderReviewData data;

    public OrderReviewData getData() {
        return data;
    }

    public void setData(OrderReviewData data) {
        this.data = data;
    }
}

package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * Answer of the review of a repeated order: its data holds the review result.
 */
public class OrderReviewResp extends MiningSalesBaseHead {
    private OrderReviewData data;

    public OrderReviewData getData() {
        return data;
    }
}

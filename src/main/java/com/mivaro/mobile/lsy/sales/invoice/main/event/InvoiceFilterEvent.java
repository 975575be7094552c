package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the invoice order filter is applied: the time range, the order creator and the order type.
 */
public class InvoiceFilterEvent extends SuningEvent {
    private String startTime;
    private String endTime;
    private String creator;
    private String orderType;

    public InvoiceFilterEvent(String startTime, String endTime, String creator, String orderType) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.creator = creator;
        this.orderType = orderType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getOrderType() {
        return orderType;
    }
}

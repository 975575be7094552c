package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the invoice record filter is applied: the date range, the order creator and the order type.
 */
public class InvoiceFilterEvent2 extends SuningEvent {
    private String startDate;
    private String endDate;
    private String creator;
    private String orderType;

    public InvoiceFilterEvent2(String startDate, String endDate, String creator, String orderType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.creator = creator;
        this.orderType = orderType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getCreator() {
        return creator;
    }

    public String getOrderType() {
        return orderType;
    }
}

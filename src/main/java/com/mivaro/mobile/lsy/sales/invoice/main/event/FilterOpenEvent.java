package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when an invoice list's filter is opened (1) or closed (0).
 */
public class FilterOpenEvent extends SuningEvent {
    private int type;

    public FilterOpenEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

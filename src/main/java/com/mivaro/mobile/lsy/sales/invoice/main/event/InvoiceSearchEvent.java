package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when an invoice record search is made: the order number searched for.
 */
public class InvoiceSearchEvent extends SuningEvent {
    private String searchText;

    public InvoiceSearchEvent(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}

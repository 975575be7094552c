package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when an invoice order search is made: the order number searched for.
 */
public class InvoiceSearchEvent2 extends SuningEvent {
    private String searchText;

    public InvoiceSearchEvent2(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchText() {
        return searchText;
    }
}

package com.mivaro.mobile.psc.myinfo.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted by the order search screen with the order number to filter the invoice order list by.
 */
public class InvoiceOrderSearchEvent extends SuningEvent {

    private String keyWords;

    public InvoiceOrderSearchEvent(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}

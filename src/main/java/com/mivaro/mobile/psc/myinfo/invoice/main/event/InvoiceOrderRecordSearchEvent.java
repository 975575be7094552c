package com.mivaro.mobile.psc.myinfo.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted by the record search screen with the keyword to filter the invoice records by.
 */
public class InvoiceOrderRecordSearchEvent extends SuningEvent {

    private String keyWords;

    public InvoiceOrderRecordSearchEvent(String keyWords) {
        this.keyWords = keyWords;
    }

    public String getKeyWords() {
        return keyWords;
    }
}

package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the invoice record list's search is cleared.
 */
public class InvoiceSearchClearEvent extends SuningEvent {
}

package com.mivaro.mobile.lsy.sales.invoice.main.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the invoice order list's filter is cleared.
 */
public class ClearFilterEvent extends SuningEvent {
}

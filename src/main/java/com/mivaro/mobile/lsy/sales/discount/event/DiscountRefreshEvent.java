package com.mivaro.mobile.lsy.sales.discount.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when a discount activity was saved, so that the activity list reloads.
 */
public class DiscountRefreshEvent extends SuningEvent {
}

package com.mivaro.mobile.lsy.sales.discount.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the goods chosen for a discount activity change.
 */
public class GoodsListChangedEvent extends SuningEvent {
}

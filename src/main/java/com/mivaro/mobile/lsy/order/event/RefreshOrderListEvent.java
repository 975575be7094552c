package com.mivaro.mobile.lsy.order.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Asks the order lists to reload after an order changed (cancelled, paid, evaluated, ...); the
 * type says which lists reload.
 */
public class RefreshOrderListEvent extends SuningEvent {
    private final int eventType;

    public RefreshOrderListEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}

package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the store of the order pages changes or an order's state changed: the kind ("0" no
 * store, "1" a store chosen, "2" an order paid or cancelled, so lists reload) and the store code.
 */
public class GetStoreEvent extends SuningEvent {
    private final String id;
    private final String tag;

    public GetStoreEvent(String id, String tag) {
        this.id = id;
        this.tag = tag;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }
}

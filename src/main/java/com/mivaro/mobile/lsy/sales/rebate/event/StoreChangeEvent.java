package com.mivaro.mobile.lsy.sales.rebate.event;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the store list has its store: the event id (PSCGetStoreUtil.EVENT_STORE_ID), the store and whether this is the list's first load (the screens reload only on a change).
 */
public class StoreChangeEvent extends SuningEvent {
    private String eventId;
    private StoreInfo storeInfo;
    private boolean firstLoad;

    public StoreChangeEvent(String eventId, StoreInfo storeInfo, boolean firstLoad) {
        this.eventId = eventId;
        this.storeInfo = storeInfo;
        this.firstLoad = firstLoad;
    }

    public String getEventId() {
        return eventId;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }
}

package com.mivaro.mobile.lsy.base.event;

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted by StoreSelector when a store is chosen (or the first store is set on opening): the
 * store, and whether this is that first setting.
 */
public class PSCStoreEvent extends SuningEvent {
    private final String id;
    private final StoreInfo storeInfo;
    private final Boolean init;

    public PSCStoreEvent(String id, StoreInfo storeInfo, Boolean init) {
        this.id = id;
        this.storeInfo = storeInfo;
        this.init = init;
    }

    public String getId() {
        return id;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public Boolean isInit() {
        return init;
    }
}

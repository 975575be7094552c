/*
 * Carries an optional int key and data to the base event.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 营销跳转
 */
public class YXChannelEvent extends SuningEvent {

    public YXChannelEvent() {
    }

    /**
     * Delegates with null data, so only the key is set.
     */
    public YXChannelEvent(int key) {
        this(key, null);
    }

    public YXChannelEvent(int key, Object data) {
        super(key, data);
    }

}

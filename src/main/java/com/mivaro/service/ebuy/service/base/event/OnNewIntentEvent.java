/*
 * Event for a routed onNewIntent, carrying the target class plus the key and data held by the base
 * event.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 路由的onNewIntent事件.
 */
public class OnNewIntentEvent extends SuningEvent {
    public Class className;

    public OnNewIntentEvent() {
    }

    public OnNewIntentEvent(int key) {
        super(key);
    }

    public OnNewIntentEvent(int key, Object data) {
        super(key, data);
    }

    /**
     * Skips the key/data base constructor and assigns data directly, so key keeps whatever the
     * no-argument base constructor leaves.
     */
    public OnNewIntentEvent(Class className, Object data) {
        this.className = className;
        this.data = data;
    }
}

/*
 * Event with no fields of its own; its constructors forward an optional int key and data to the
 * base event.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class ExitAppEvent extends SuningEvent {

    public ExitAppEvent() {
    }

    public ExitAppEvent(int key) {
        super(key);
    }

    public ExitAppEvent(int key, Object data) {
        super(key, data);
    }
}

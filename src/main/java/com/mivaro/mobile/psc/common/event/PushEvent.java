package com.mivaro.mobile.psc.common.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when a push message arrives: the message as text.
 */
public class PushEvent extends SuningEvent {

    private final String content;

    public PushEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}

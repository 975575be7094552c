package com.mivaro.mobile.home.bean;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Carries the unread notice count on the event bus to the notice floor's badge.
 */
public class UnReadNumEvent extends SuningEvent {
    private final UnReadNumResp unReadNumResp;

    public UnReadNumEvent(UnReadNumResp unReadNumResp) {
        super(0, unReadNumResp);
        this.unReadNumResp = unReadNumResp;
    }

    public UnReadNumResp getUnReadNumResp() {
        return unReadNumResp;
    }
}

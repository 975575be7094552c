package com.mivaro.mobile.psc.base.guest.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * Posted when the app goes on as a guest: its type tells why (3: the start found no logged-in
 * account).
 */
public class GuestEvent extends SuningEvent {

    private final int type;

    public GuestEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Event holding one canMov flag set at construction; getEventType returns that boolean.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class SlideConflictEvent extends SuningEvent{

    private boolean canMov;
    public SlideConflictEvent(boolean canMov) {
        this.canMov = canMov;
    }

    public boolean getEventType() {
        return canMov;
    }
}

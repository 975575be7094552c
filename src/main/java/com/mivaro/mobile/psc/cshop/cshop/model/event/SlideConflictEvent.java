/*
 * Event object carrying one boolean, canMov, which is set once at construction and read back
 * through getEventType; no setter changes it later.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.service.ebuy.service.base.SuningEvent;

public class SlideConflictEvent extends SuningEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean canMov;

    public SlideConflictEvent(boolean canMov) {
        this.canMov = canMov;
    }

    public boolean getEventType() {
        return canMov;
    }
}

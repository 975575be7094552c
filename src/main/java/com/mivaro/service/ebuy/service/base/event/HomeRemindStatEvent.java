/*
 * Event carrying two flags, isDmShow and isPushDialog, both false until their setters run; the
 * constructors only forward key and data to the base event and never set the flags.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class HomeRemindStatEvent extends SuningEvent {
    private boolean isDmShow;
    private boolean isPushDialog;

    public HomeRemindStatEvent() {
    }
    public HomeRemindStatEvent(int key) {
        super(key);
    }

    public HomeRemindStatEvent(int key, Object data) {
        super(key, data);
    }

    public boolean isDmShow() {
        return isDmShow;
    }

    public void setDmShow(boolean dmShow) {
        isDmShow = dmShow;
    }

    public boolean isPushDialog() {
        return isPushDialog;
    }

    public void setPushDialog(boolean pushDialog) {
        isPushDialog = pushDialog;
    }
}

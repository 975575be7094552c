/*
 * Event carrying the server's msg text, posted by BaseJsonTask when a response code equals
 * DAS_AUTH_STORE_FT.
 */
package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class AuthStoreFTEvent extends SuningEvent {
    public String msg = null;

    public AuthStoreFTEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}

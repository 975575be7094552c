/*
 * Event carrying a push token and its type; the one-argument constructor leaves tokenType at 0.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class UmengPushEvent extends SuningEvent {
    public String umengToken;
    public int tokenType;

    public UmengPushEvent(String umengToken) {
        this.umengToken = umengToken;
    }

    public UmengPushEvent(int tokenType, String umengToken) {
        this.tokenType = tokenType;
        this.umengToken = umengToken;
    }
}

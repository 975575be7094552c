/*
 * Event holding one int type for a user session change, such as login, logout, a cancel, an
 * auto-login result or a token failure; BaseJsonTask posts it with TYPE_TOKEN_FAIL when a response
 * code equals RESP_TOKEN_FAIL.
 */
package com.mivaro.mobile.lsy.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class SrcUserEvent extends SuningEvent {

    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_LOGOUT = 1;
    public static final int TYPE_LOGIN_CANCEL = 2;
    public static final int TYPE_LOGOUT_CANCEL = 4;
    public static final int TYPE_AUTO_LOGIN_SUCCESS = 5;
    public static final int TYPE_AUTO_LOGIN_FAIL = 6;
    public static final int TYPE_TOKEN_FAIL = 7;//接口返回TokenFail
    public static final int TYPE_UN_LOGIN = 8;

    private int type;

    public SrcUserEvent(int type) {
        this.type = type;
    }

    public int getEventType() {
        return type;
    }
}

/*
 * Event reporting a login-state change as an int type taken from the static codes and read back
 * through getEventType.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class UserEvent extends SuningEvent {

    /**
     * 登录
     */
    public static int TYPE_LOGIN = 0;
    /**
     * 注销
     */
    public static int TYPE_LOGOUT = 1;
    /**
     * 取消登录
     */
    public static int TYPE_LOGIN_CANCEL = 2;
    /**
     * 取消注销
     */
    public static int TYPE_LOGOUT_CANCEL = 4;

    /**
     * The codes run 0, 1, 2, 4, 5, 6, so 3 matches none of them.
     */
    public static int TYPE_AUTO_LOGIN = 5;

    public static int TYPE_AUTO_LOGIN_FAIL = 6;

    /**
     * @see #TYPE_LOGIN
     * @see #TYPE_LOGOUT
     * @see #TYPE_LOGIN_CANCEL
     * @see #TYPE_LOGOUT_CANCEL
     */
    private int type;

    /**
     * The type is not checked against the codes; any int is stored and returned unchanged by
     * getEventType.
     */
    public UserEvent(int type) {
        this.type = type;
    }

    public int getEventType() {
        return type;
    }
}

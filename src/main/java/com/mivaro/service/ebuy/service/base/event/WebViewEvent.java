/*
 * Event asking web views to act, with type 1 to refresh or 2 for a reminder, set in the
 * constructor and read back through getEventType.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class WebViewEvent extends SuningEvent {

    /**
     * 刷新
     */
    public static int TYPE_REFRESH = 0x01;
    /**
     * 提醒
     */
    public static int TYPE_TODO = 0x02;

    /**
     * @see #TYPE_REFRESH
     * @see #TYPE_TODO
     */
    private int type;

    public WebViewEvent(int type) {
        this.type = type;
    }

    public int getEventType() {
        return type;
    }
}

/*
 * Event carrying an int id and an optional payload for CT statistics dispatch. Its ids 0, 1 and 10
 * share values with the SA login, logout and location ids.
 */
package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.service.ebuy.service.base.SuningEvent;

public class CTStatisticsEvent extends SuningEvent {

    /**
     * 登录事件
     */
    public final static int ID_LOGIN = 0;

    /**
     * 注销事件
     */
    public final static int ID_LOGINOUT = 1;
    /**
     * 用户信息
     */
    public final static int ID_CUSTOMDATA = 6;
    /**
     * 位置信息
     */
    public final static int ID_LOCATION = 10;

    /**
     * Builds an event with null data.
     */
    public CTStatisticsEvent(int id) {
        super(id, null);
    }

    public CTStatisticsEvent(int id, Object data) {
        super(id, data);
    }
}

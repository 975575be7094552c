/*
 * Event carrying an int id and an optional payload for SA statistics dispatch. The ids are 0 to 5,
 * 7, 8 and 10; no constant uses 6 or 9. Each id selects one handler in AbstractSAStatistics.
 */
package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 统计事件
 */
public class SAStatisticsEvent extends SuningEvent {

    /**
     * 登录事件
     */
    public final static int ID_LOGIN = 0;

    /**
     * 注销事件
     */
    public final static int ID_LOGINOUT = 1;

    /**
     * 提交订单事件
     */
    public final static int ID_ORDER = 2;

    /**
     * 注册
     */
    public final static int ID_REGISTER = 3;

    /**
     * 搜索
     */
    public final static int ID_SEARCH = 4;

    /**
     * 自定义事件,如果没有事件相对应时均采用此事件作为补充
     */
    public final static int ID_CUSTOMEVENT = 5;


    /**
     * 设置广告来源
     */
    public final static int ID_ADV_SOURCE = 7;

    /**
     * 设置广告类型来源
     */
    public final static int ID_AD_TYPE_SOURCE = 8;

    /**
     * 位置信息
     */
    public final static int ID_LOCATION = 10;

    /**
     * Builds an event with null data.
     */
    public SAStatisticsEvent(int id) {
        super(id, null);
    }

    public SAStatisticsEvent(int id, Object data) {
        super(id, data);
    }
}

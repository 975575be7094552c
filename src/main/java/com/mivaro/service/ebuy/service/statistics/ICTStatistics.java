package com.mivaro.service.ebuy.service.statistics;

/**
 * Receives CTStatisticsEvent through the event bus once StatisticsManager registers it.
 * AbstractCTStatistics maps ids to the methods below.
 */
public interface ICTStatistics extends IStatistics {

    /**
     *  统计服务事件分发
     * @param event
     */
    void onSuningEvent(CTStatisticsEvent event);

    /**
     * 登录
     *
     * @param data
     */
    void login(Object data);

    /**
     * 登出
     *
     * @param data
     */
    void loginOut(Object data);

    /**
     * 用户信息
     *
     * @param data
     */
    void customData(Object data);

    /**
     * 位置信息
     * [定位服务]
     * @param data
     */
    void location(Object data);



}

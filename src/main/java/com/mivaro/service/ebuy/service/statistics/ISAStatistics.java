package com.mivaro.service.ebuy.service.statistics;

import android.app.Fragment;

/**
 * Receives SAStatisticsEvent through the event bus once StatisticsManager registers it.
 * AbstractSAStatistics maps ids to the dispatch methods below.
 */
public interface ISAStatistics extends IStatistics {


    /**
     * 统计服务事件分发
     *
     * @param event 统计服务事件
     */
    void onSuningEvent(SAStatisticsEvent event);

    /**
     * 获取统计平台的项目名称
     *
     * @return
     */
    String getSASPName();

    /**
     * 设置上传事件名称
     *
     * @param SPName     统计平台的项目名称
     * @param eventId    事件id
     * @param eventName  事件名称
     * @param eventValue 事件值
     */
    void setTimelyCustomEvent(SendResultCallback sendResultCallback, String SPName, String eventId, String eventName, String eventValue);

    /**
     * 注册后调用
     *
     * @param data
     */
    void register(Object data);

    /**
     * 登录后调用
     *
     * @param data
     */
    void login(Object data);

    /**
     * 注销后调用
     *
     * @param data
     */
    void loginOut(Object data);

    /**
     * 下单完成时调用
     *
     * @param data
     */
    void order(Object data);

    /**
     * 移动搜索引擎的查询事件
     *
     * @param data
     */
    void search(Object data);

    /**
     * 酌情设置自己的事件的属性,同时可以上传自定义事件
     *
     * @param data
     */
    void customEvent(Object data);

    /**
     * 设置广告来源
     *
     * @param data
     */
    void advertSource(Object data);

    /**
     * 设置广告类型来源
     *
     * @param data
     */
    void setADType(Object data);

    /**
     * 位置信息
     * [定位服务]
     * @param data
     */
    void location(Object data);

    /**
     * Fragment variant. StatisticsFragment sends only its SA page events here; the CT side gets
     * the host Activity instead.
     */
    void pagerOnResume(Fragment fragment, IPagerStatistics iPagerStatistics);

    void pagerOnPause(Fragment fragment, IPagerStatistics iPagerStatistics);


}

package com.mivaro.service.ebuy.service.statistics;

/**
 * 页面统计接口,在开放给外部的Activity,Fragment
 */
public interface IPagerStatistics {

    /**
     * 是否能够处理统计处理,终止子类进行统计操作,默认情况下返回true
     *
     * @return true 允许进行页面统计, false 不允许进行页面统计.
     */
    boolean isPagerStatisticsEnable();

    /**
     * 执行页面统计的OnResume操作
     */
    void pagerStatisticsOnResume();

    /**
     * 执行页面统计的OnPause操作
     */
    void pagerStatisticsOnPause();

    /**
     * @deprecated 使用getPageStatisticsData()，代替使用
     */
    @Deprecated
    String getPagerStatistics();

    /**
     * 建议实现分层统计
     *
     * @return 返回一个SparseArray, 其Key必须为连续的正整数且从1开始, Value了为页面参数;
     * <p>
     * 支持子类嵌套父类参数,子类会覆盖父类的值
     * </p>
     */
    StatisticsData getPageStatisticsData();
}

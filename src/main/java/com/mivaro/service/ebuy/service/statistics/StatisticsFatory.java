/*
 * Builds a statistics tool from its class through the no-arg constructor, and returns null when
 * the class cannot be instantiated or accessed.
 */
package com.mivaro.service.ebuy.service.statistics;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * 统计工具工厂类
 */
class StatisticsFatory {
    private static final String TAG = "StatisticsFatory";

    /**
     * 通过反射构建统计工具实例,失败时返回null
     *
     * @param clss
     * @return
     */
    IStatistics buildStatistics(Class clss) {
        IStatistics statistics = null;
        try {
            // The class needs an accessible no-arg constructor. A class that is not an IStatistics
            // throws ClassCastException here, which is not caught.
            statistics = (IStatistics) clss.newInstance();
        } catch (InstantiationException e) {
            SuningLog.e(TAG, e);
        } catch (IllegalAccessException e) {
            SuningLog.e(TAG, e);
        }
        return statistics;
    }
}

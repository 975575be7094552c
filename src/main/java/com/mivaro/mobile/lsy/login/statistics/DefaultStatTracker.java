package com.mivaro.mobile.lsy.login.statistics;

import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

/**
 * 描述：点击埋点记为一次点击统计（StatisticsHelper.clickEventByName）
 */
public class DefaultStatTracker implements StatTracker {

    @Override
    public void trackClick(String clickKey) {
        StatisticsHelper.clickEventByName(clickKey);
    }
}

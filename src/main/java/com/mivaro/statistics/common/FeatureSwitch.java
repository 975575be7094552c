package com.mivaro.statistics.common;

import com.mivaro.statistics.StatisticsService;

/**
 * Whether one of the service's jobs (sendAllData, sendRemainData, getServerSetting) may run: on
 * unless the stored settings hold "0" under "feature_" and its name.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean isEnabled(String feature) {
        return !"0".equals(StatisticsService.getInstance().getLocalStorage().getString("feature_" + feature, "1"));
    }
}

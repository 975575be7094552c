package com.mivaro.statistics;

import android.text.TextUtils;

import com.mivaro.statistics.tools.Logger;

/**
 * Fetches the sampling settings from the server and puts them in force (and in storage).
 */
final class SamplingRateTask implements Runnable {

    private final StatisticsService service;

    SamplingRateTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String settings = service.getHttpClient().fetchSettings();
        if (TextUtils.isEmpty(settings)) {
            Logger.warn("获取采样率失败！");
            return;
        }
        service.getSamplingConfig().parseSettings(settings, true);
    }
}

/*
 * Runnable that collects the queued data for its key from StatisticsService, encrypts the
 * resulting map into a parameter string, and sends the key, that string and the raw map through
 * the service's HTTP client.
 */
package com.mivaro.statistics;

import com.mivaro.statistics.tools.StatisticsUtils;

import java.util.Map;

public final class ReportTask implements Runnable {
    final StatisticsService manager;
    final String data;

    ReportTask(StatisticsService statisticsService, String data) {
        this.manager = statisticsService;
        this.data = data;
    }

    @Override
    public final void run() {
        Map buildCustomMap = StatisticsService.collectQueueData(this.manager, this.data);
        // A null map means there is nothing to report, so no request is made.
        if (buildCustomMap != null) {
            String strEncryptParams = StatisticsUtils.encryptParams(buildCustomMap);
            this.manager.getHttpClient().send(this.data, strEncryptParams, buildCustomMap, true);
        }
    }
}

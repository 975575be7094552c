package com.mivaro.statistics;

import com.mivaro.statistics.tools.StatisticsUtils;

/**
 * Runs when the app comes to the foreground: marks the run as open (an exit that skips the
 * background task is then found as abnormal), fetches the settings, and sends what was kept.
 */
final class PrefStore implements Runnable {

    /** Set once this run is marked open; cleared when the app leaves the foreground. */
    static boolean runOpen = false;

    private final StatisticsService service;

    PrefStore(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (!StatisticsService.initialized) {
            return;
        }
        markRunOpen();
        service.fetchSamplingRate();
        service.sendRemainData();
    }

    static synchronized void markRunOpen() {
        if (!runOpen) {
            runOpen = true;
            StatisticsUtils.handleAbnormalExit();
        }
    }
}

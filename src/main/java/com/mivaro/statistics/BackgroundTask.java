package com.mivaro.statistics;

/**
 * Runs when the app goes to the background: saves every queue and marks the run as ended
 * normally (StatisticsService.flushData).
 */
final class BackgroundTask implements Runnable {

    private final StatisticsService service;

    BackgroundTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (StatisticsService.initialized) {
            service.flushData();
            PrefStore.runOpen = false;
        }
    }
}

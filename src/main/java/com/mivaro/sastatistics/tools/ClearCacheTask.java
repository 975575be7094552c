package com.mivaro.sastatistics.tools;

/**
 * Drops the store's keys of the SDK's older versions once the app was upgraded.
 */
final class ClearCacheTask implements Runnable {

    private final StatisticsService service;

    ClearCacheTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.deleteUnusedData();
    }
}

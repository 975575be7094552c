package com.mivaro.sastatistics.tools;

/**
 * Records the web page still open, if any, as left.
 */
final class PendingTask implements Runnable {

    private final StatisticsService service;

    PendingTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.addH5Page();
    }
}

package com.mivaro.sastatistics.tools;

/**
 * Runnable that loads the cache of the service and starts its send loop.
 */
public final class ServiceInitTask implements Runnable {
    final StatisticsService service;

    ServiceInitTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // The cache is loaded before the send loop starts, so the loop never runs ahead of it.
        StatisticsService.loadCache(service);
        service.startLoopSend();
    }
}

package com.mivaro.statistics.tools;

/**
 * Set while the service saves its queues (StatisticsService.flushData), so that nothing is
 * uploaded from a half-written store.
 */
public final class FlushGuard {

    public static volatile boolean flushing = false;
}

package com.mivaro.sastatistics.tools;

import java.util.TimerTask;

/**
 * Every second, on the service's thread: the record types that are due are sent.
 */
final class LoopSendTimerTask extends TimerTask {

    private final StatisticsService service;

    LoopSendTimerTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.lastLoopTime = System.currentTimeMillis();
        service.taskQueue.post(new Runnable() {
            @Override
            public void run() {
                service.sendDueData();
            }
        });
    }
}

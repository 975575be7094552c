/*
 * Runs the service's session check before starting its regular sending; unlike ResumeSessionTask,
 * it starts sending without checking for a timer.
 */
package com.mivaro.sastatistics.tools;

/**
 * Starts a session and the regular sending.
 */
final class StartSessionTask implements Runnable {

    private final StatisticsService service;

    StartSessionTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        StatisticsService.checkSession(service);
        service.startLoopSend();
    }
}

package com.mivaro.sastatistics.tools;

/**
 * The app is back in the foreground: the regular sending starts again and the uploads that
 * failed are sent; the session goes on (it starts anew at the next page when it had ended).
 */
final class ResumeSessionTask implements Runnable {

    private final StatisticsService service;

    ResumeSessionTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.loopTimer == null) {
            service.startLoopSend();
        }
        service.uploadWaitQueue();
    }
}

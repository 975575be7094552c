package com.mivaro.sastatistics.tools;

/**
 * Sends everything: the records kept for every type, then the uploads that failed.
 */
final class WaitQueueFlushTask extends WaitQueueUploadTask {

    WaitQueueFlushTask(StatisticsService service) {
        super(service);
    }

    @Override
    public void run() {
        service.uploadAllBizData();
        super.run();
    }
}

package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

import java.util.List;

/**
 * Sends batches with the device's data; a batch that fails waits in the queue.
 */
final class UploadListTask implements Runnable {

    private final StatisticsService service;
    private final List<BizData> batches;

    UploadListTask(StatisticsService service, List<BizData> batches) {
        this.service = service;
        this.batches = batches;
    }

    @Override
    public void run() {
        for (BizData batch : batches) {
            service.sendData(service.upgradeChecker.getSysData(), batch);
        }
    }
}

/*
 * Uploads each batch saved for one queue, oldest first, each with its own encryption key.
 */
package com.mivaro.statistics.upload;

import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.tools.DataStore;
import com.mivaro.statistics.tools.FlushGuard;

import java.util.List;
import java.util.Map;

/**
 * Sends what was saved for one queue; whatever fails again is saved again.
 */
public final class SendDataTask implements Runnable {

    private final String queueName;

    public SendDataTask(String queueName) {
        this.queueName = queueName;
    }

    @Override
    public void run() {
        // Skipped while the store is being written, to avoid reading a half-written queue.
        if (FlushGuard.flushing) {
            return;
        }
        // take empties the stored queue; send with true saves a failed batch back for a later run.
        List<Map.Entry<String, Map<String, Object>>> saved = DataStore.take(queueName);
        for (Map.Entry<String, Map<String, Object>> entry : saved) {
            StatisticsService.getInstance().getHttpClient().send(queueName, entry.getKey(), entry.getValue(), true);
        }
    }
}

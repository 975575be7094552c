/*
 * Reads the ids under "wait_send_queue", loads each one's stored WaitData and sends it with the
 * service's upload address and encryptor, then writes back only the ids that failed.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.WaitData;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the uploads that failed, oldest first; those that fail again stay in the queue.
 */
class WaitQueueUploadTask implements Runnable {

    final StatisticsService service;

    WaitQueueUploadTask(StatisticsService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Locking the class keeps two runs from reading and rewriting the queue at the same time.
        synchronized (StatisticsService.class) {
            List<String> ids = GsonUtils.listFromJson(service.cacheStore.get("wait_send_queue", ""), String.class);
            if (ids == null || ids.isEmpty()) {
                return;
            }
            List<String> left = new ArrayList<>();
            for (String id : ids) {
                WaitData data = GsonUtils.fromJson(service.cacheStore.get(id, ""), WaitData.class);
                // An unreadable or incomplete entry is removed and not kept, so it is never
                // retried.
                if (data == null || data.sysData == null || data.bizData == null) {
                    service.cacheStore.remove(id);
                    continue;
                }
                boolean sent = service.httpSender.sendData(service.sessionState.getUploadUrl(), data.sysData, data.bizData,
                        service.sessionState.getDataEncryptor());
                if (sent) {
                    service.cacheStore.remove(id);
                } else {
                    left.add(id);
                }
            }
            // E.g. ids [a, b, c], where b fails and c is unreadable, leave [b].
            service.cacheStore.put("wait_send_queue", GsonUtils.toJson(left));
        }
    }
}

/*
 * A queued job that, when it runs, appends one custom record to the service's customDataList,
 * stamped with the current time and session id at run time.
 */
package com.mivaro.statistics;

import com.mivaro.statistics.tools.StatisticsUtils;

/**
 * Queues one custom record ("time|tag|describe|ext|safeLevel|session"); sends the custom queue
 * at once when asked to.
 */
final class CustomDataTask implements Runnable {

    private final StatisticsService service;
    private final String tag;
    private final String describe;
    private final String ext;
    private final Object safeLevel;
    private final boolean immediateClear;

    CustomDataTask(StatisticsService service, String tag, String describe, String ext, Object safeLevel, boolean immediateClear) {
        this.service = service;
        this.tag = tag;
        this.describe = describe;
        this.ext = ext;
        this.safeLevel = safeLevel;
        this.immediateClear = immediateClear;
    }

    @Override
    public void run() {
        // A null ext or safe level leaves an empty field. For example, tag "pay", describe "ok",
        // ext null and level 1 give "time|pay|ok||1|session".
        service.customDataList.add(StatisticsUtils.getCurrentTimeStamp() + "|" + tag + "|" + describe + "|"
                + (ext == null ? "" : ext) + "|" + (safeLevel == null ? "" : safeLevel) + "|" + service.getSessionId());
        if (immediateClear) {
            // Sends the custom queue at once instead of leaving the record to wait in the queue.
            service.sendData("sendQueueCustom");
        }
    }
}

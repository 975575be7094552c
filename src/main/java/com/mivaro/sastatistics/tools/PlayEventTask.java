/*
 * Queues a play event under the type the caller passes, carrying the info and ext maps as given.
 * Its id is the current eventSeq, read but not incremented. Its viewtp comes from resolveSnmpId
 * applied to ext with "native" as the second argument.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

import java.util.Map;

/**
 * Description：播放埋点Java task
 */

public final class PlayEventTask implements Runnable {

    final StatisticsService service;
    final Map info;
    final Map ext;
    final int eventType;


    PlayEventTask(StatisticsService instance, Map info, Map ext, int type) {
        this.service = instance;
        this.info = info;
        this.ext = ext;
        this.eventType = type;
    }

    @Override
    public final void run() {
        BizData.PlayInfo playInfo = new BizData.PlayInfo();
        playInfo.info = info;
        playInfo.ext = ext;
        playInfo.id = String.valueOf(service.eventSeq);
        playInfo.clientTime = service.sessionState.getCurrentTime();
        playInfo.viewtp = StatisticsService.resolveSnmpId(ext,"native");
        service.addBizInfo(eventType, playInfo);
    }

}

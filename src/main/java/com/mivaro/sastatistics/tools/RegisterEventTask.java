/*
 * Queues a registration event of type 4 with the session clock's time and the current eventSeq,
 * which is not incremented.
 */
package com.mivaro.sastatistics.tools;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.BizData;

public final class RegisterEventTask implements Runnable {
    final StatisticsService service;
    final String registration;


    RegisterEventTask(StatisticsService service, String registration) {
        this.service = service;
        this.registration = registration;
    }

    @Override
    public final void run() {
        Logger.info("StatisticsService", "register event start");

        // A null or empty registration queues nothing and skips the end log line, so only the
        // start message appears.
        if (!(TextUtils.isEmpty(registration))) {
            BizData.RegisterInfo registerInfo = new BizData.RegisterInfo();
            registerInfo.clientTime = service.sessionState.getCurrentTime();
            registerInfo.registration = registration;
            registerInfo.sequenceNum = String.valueOf(service.eventSeq);

            service.addBizInfo(4, registerInfo);
            Logger.info("StatisticsService", "register event end");
        }

    }

}

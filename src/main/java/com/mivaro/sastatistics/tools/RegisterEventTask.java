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

        if (!(TextUtils.isEmpty(registration))) {
            BizData.RegisterInfo obj = new BizData.RegisterInfo();
            obj.clientTime = service.sessionState.getCurrentTime();
            obj.registration = registration;
            obj.sequenceNum = String.valueOf(service.eventSeq);

            service.addBizInfo(4, obj);
            Logger.info("StatisticsService", "register event end");
        }

    }

}

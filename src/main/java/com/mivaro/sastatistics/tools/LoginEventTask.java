/*
 * Queues a login event of type 20 for the given uid through addBizInfo, stamped with the session
 * clock and the current eventSeq, which is read here but not incremented.
 */
package com.mivaro.sastatistics.tools;

import com.mivaro.sastatistics.entity.BizData;

/**
 * Description：Android登录事件Java task
 */
public final class LoginEventTask implements Runnable {
    final StatisticsService service;
    final String loginUid;


    LoginEventTask(StatisticsService instance, String uid) {
        this.service = instance;
        this.loginUid = uid;
    }


    @Override
    public final void run() {
        BizData.LoginInfo info = new BizData.LoginInfo();
        info.clientTime = service.sessionState.getCurrentTime();
        info.sequenceNum = String.valueOf(service.eventSeq);
        info.loginUid = loginUid;
        service.addBizInfo(20, info);
    }

}

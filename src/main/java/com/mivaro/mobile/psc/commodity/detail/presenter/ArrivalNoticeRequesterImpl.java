/*
 * Submits arrival notices by wrapping the params in a SendArrivalNoticeRequest and passing it to
 * an ActivityNetHelper, which gets its activity once, at construction.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.request.SendArrivalNoticeRequest;
import com.mivaro.mobile.psc.common.net.ActivityNetHelper;

public class ArrivalNoticeRequesterImpl implements ArrivalNoticeRequester {
    private ActivityNetHelper executor;

    public ArrivalNoticeRequesterImpl(ActivityNetHelper executor, SuningActivity activity) {
        this.executor = executor;
        // executor must not be null, because setActivity is called on it immediately.
        this.executor.setActivity(activity);
    }

    @Override
    public void submitArrivalNotice(SendArrivalNoticeParams sendArrivalNoticeParams) {
        // When executor is null, the submission is dropped and no request is made.
        if (executor != null) {
            SendArrivalNoticeRequest sendArrivalNoticeRequest = new SendArrivalNoticeRequest(sendArrivalNoticeParams);
            executor.executeNetTask(sendArrivalNoticeRequest);
        }
    }
}

/*
 * Contract for submitting one arrival notice built from SendArrivalNoticeParams.
 */
package com.mivaro.mobile.psc.commodity.detail.presenter;

import com.mivaro.mobile.psc.commodity.detail.bean.SendArrivalNoticeParams;

/**
 * 到货通知请求者
 */
public interface ArrivalNoticeRequester {
    void submitArrivalNotice(SendArrivalNoticeParams sendArrivalNoticeParams);
}

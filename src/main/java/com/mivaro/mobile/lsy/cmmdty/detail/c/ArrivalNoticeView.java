/*
 * Declares the single arrival-notice call that ArrivalNoticePresenter implements.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.c;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;

/**
 * @classname：ArrivalNoticeView
 * @description：到货通知
 */
public interface ArrivalNoticeView {

    void sendArrivalNotice(SendArrivalNoticeParams params);
}

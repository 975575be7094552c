package com.mivaro.mobile.user.payment.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.payment.bean.PaymentFineNoticeResp;

/**
 * What PaymentFineNoticePresenter shows: the fine notice, or its failure (the answer, or null
 * when none came).
 */
public interface PaymentFineNoticeView extends BaseView {

    void showFineNoticeDetail(PaymentFineNoticeResp.DataBean data);

    void showFineNoticeError(PaymentFineNoticeResp resp);
}

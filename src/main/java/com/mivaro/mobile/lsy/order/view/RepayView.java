package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.CloudGoRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;

/**
 * The cloud repayment screen's answers: the goods waiting for repayment, and the confirmation of
 * the chosen ones.
 */
public interface RepayView extends BaseView {
    void showLoading();

    void hideLoading();

    void showRepayInfo(CloudGoRepayInfoRespBean.CloudGoRepayInfoBean repayInfo);

    /** The goods could not be had: the answer, or null. */
    void handleError(BaseRespBean respBean);

    void onConfirmSuccess(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean confirmInfo);

    /** The confirmation failed: the answer, or null. */
    void onRequestFailed(BaseRespBean respBean);
}

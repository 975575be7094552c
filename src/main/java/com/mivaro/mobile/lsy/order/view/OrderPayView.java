/*
 * Callbacks for the freight order detail screen. onRequestStart and onRequestEnd mark the start
 * and end of a request. Each of its four requests (order detail, cloud repayment info, pay modes,
 * pay info) has a success method that gets the data and a failure method.
 */
package com.mivaro.mobile.lsy.order.view;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.FreightOrderRelateDetailRespBean;
import com.mivaro.mobile.lsy.order.bean.PSCCart2PayModels;

import java.util.List;

/**
 * The freight order detail's answers: the order, the cloud repayment of its goods, its pay ways
 * and its pay info.
 */
public interface OrderPayView extends BaseView {
    void onRequestStart();

    void onRequestEnd();

    void onOrderDetailSuccess(FreightOrderRelateDetailRespBean.FreightOrderRelateDetailBean detail);

    void onOrderDetailFail(BaseRespBean baseRespBean);

    void onCloudRepayInfoSuccess(ConfirmCloudRepayInfoRespBean.ConfirmCloudRepayInfoBean confirmInfo);

    void onCloudRepayInfoFail(BaseRespBean baseRespBean);

    void onPayModesSuccess(List<PSCCart2PayModels> payModes);

    void onPayModesFail(BaseRespBean baseRespBean);

    void onPayInfoSuccess(String payInfo);

    /**
     * Unlike the other failures, this one gets an error code and message instead of a response
     * bean.
     */
    void onPayInfoFail(String errorCode, String msg);
}

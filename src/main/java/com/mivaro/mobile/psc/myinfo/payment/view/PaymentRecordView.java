/*
 * Callbacks from the presenter to the payment record screen: a loaded list tagged with its request
 * type, or a failure.
 */
package com.mivaro.mobile.psc.myinfo.payment.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;

import java.util.List;

/**
 * 缴费记录------View接口
 */
public interface PaymentRecordView extends BaseView {

    void showPaymentList(List<PaymentBean> list, int requestType);

    void onLoadFailed(int requestType);


}

package com.mivaro.mobile.user.payment.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.List;

/**
 * What the to-be-paid presenters show: the list as PaymentRecordView has it, then the answer to
 * submitting orders for payment (the gateway id to pay, or a failure).
 */
public interface PaymentListView extends BaseView {

    void showErrorView();

    void onNoData();

    void onPaymentListLoaded(List<PaymentBean> list, int loadType);

    void onPaymentListFailed(int loadType);

    void onOrderSubmitted(String gatewayId);

    void onPayOrderFailed();
}

package com.mivaro.mobile.user.payment.view;

import com.mivaro.mobile.lsy.base.mvp.view.BaseView;
import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.List;

/**
 * What the payment record presenters show: the list, its failure panel, and an emptied list
 * (onPaymentListFailed) for the request id that answered.
 */
public interface PaymentRecordView extends BaseView {

    void showErrorView();

    void onNoData();

    void onPaymentListLoaded(List<PaymentBean> list, int loadType);

    void onPaymentListFailed(int loadType);
}

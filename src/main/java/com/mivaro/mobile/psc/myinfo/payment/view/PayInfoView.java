/*
 * View contract for the pay-info screen: an error message, a list tagged with its request type, an
 * empty state, and failure by request type.
 */
package com.mivaro.mobile.psc.myinfo.payment.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;

import java.util.List;

/**
 * 缴费信息------view接口
 */
public interface PayInfoView extends BaseView {

    void showPayInfoError(String msg);

    void showPayInfo(List<PaymentBean> list, int requestType);

    void showPayInfoEmpty();

    void onPayInfoFailed(int requestType);

}

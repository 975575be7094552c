/*
 * Drives the append pay or append refund screen by composing two presenters built on the same
 * activity. One fetches pay types and reports to the PayValidateListener view; the other runs the
 * pre-pay and payment checks and reports to the CashierView. start attaches each view to its
 * presenter, and destroy detaches the same two views. The three public actions only forward to the
 * matching presenter.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayTypePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayValidatePresenter;

/**
 * 补录支付/补录退款：支付方式列表（任务 86）交给 PayTypePresenter，预校验与支付确认（任务 52、69）交给
 * PayValidatePresenter，两者的应答回到同一页面
 */
public class AppendPayPresenter implements PayBasePresenter {

    private final PayTypeListener.PayValidateListener payTypeView;
    private final PayApi.CashierView cashierView;
    private final PayTypePresenter payTypePresenter;
    private final PayValidatePresenter validatePresenter;

    public AppendPayPresenter(SuningLsyBaseActivity activity, PayTypeListener.PayValidateListener payTypeView,
                              PayApi.CashierView cashierView) {
        this.payTypeView = payTypeView;
        this.cashierView = cashierView;
        this.payTypePresenter = new PayTypePresenter(activity);
        this.validatePresenter = new PayValidatePresenter(activity);
    }

    @Override
    public void start() {
        payTypePresenter.attachView(payTypeView);
        validatePresenter.attachView(cashierView);
    }

    @Override
    public void destroy() {
        // Detaches the same view instances that start attached, in the same pairing.
        payTypePresenter.detachView(payTypeView);
        validatePresenter.detachView(cashierView);
    }

    /**
     * 拉取本机（按设备号）可用的支付方式
     */
    public void loadPayTypes(String deviceId) {
        payTypePresenter.selectPayType(deviceId);
    }

    /**
     * The pre-pay and payment checks share one validate presenter, so both replies come back to
     * the same cashier view.
     */
    public void validatePrePay(PrePayValidateParams params) {
        validatePresenter.validateBeforePay(params);
    }

    public void validatePayment(PaymentValidateParams params) {
        validatePresenter.validatePayment(params);
    }
}

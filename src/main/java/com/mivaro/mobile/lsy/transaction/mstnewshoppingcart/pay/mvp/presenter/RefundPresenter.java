/*
 * Runs the refund cashier's checks through one PayValidatePresenter built on the activity. start
 * attaches the cashier view, the two public methods forward the pre-pay and payment check params,
 * and destroy detaches the same view. Replies to both checks come back to that one view.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PaymentValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PrePayValidateParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayApi;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayValidatePresenter;

/**
 * 退款收银台：每笔退款的预校验（任务 52）与最后的退款确认（任务 69），应答回到收银页面
 */
public class RefundPresenter implements PayBasePresenter {

    private final PayApi.CashierView cashierView;
    private final PayValidatePresenter validatePresenter;

    /**
     * The cashier view is kept so that start and destroy attach and detach the same instance.
     */
    public RefundPresenter(SuningLsyBaseActivity activity, PayApi.CashierView cashierView) {
        this.cashierView = cashierView;
        this.validatePresenter = new PayValidatePresenter(activity);
    }

    @Override
    public void start() {
        validatePresenter.attachView(cashierView);
    }

    @Override
    public void destroy() {
        validatePresenter.detachView(cashierView);
    }

    public void prePayValidate(PrePayValidateParams params) {
        validatePresenter.validateBeforePay(params);
    }

    public void paymentValidate(PaymentValidateParams params) {
        validatePresenter.validatePayment(params);
    }
}

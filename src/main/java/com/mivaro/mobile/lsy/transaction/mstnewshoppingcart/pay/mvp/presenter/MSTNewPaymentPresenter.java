/*
 * Serves the payment screen by acting as its own pay type view: start attaches this presenter to a
 * PayTypePresenter, and loadPayTypes asks for a store's pay types. The success and failure
 * callbacks are passed on to the PayTypesCallback listener the screen set, or are dropped when
 * none is set. Activity results go to PayRouter with this presenter as the pay result listener.
 * destroy detaches the presenter and clears the listener, so later replies reach nothing.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.mvp.presenter;

import android.content.Intent;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.view.CartView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.PayRouter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.PayService;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter.PayTypePresenter;

import java.util.List;

/**
 * 支付方式页面：拉取门店可用的支付方式（任务 86），结果交给页面设置的回调；收银结果经 PayRouter 交给支付服务
 */
public class MSTNewPaymentPresenter implements PayBasePresenter, PayService.PayResultListener,
        PayTypeListener.PayTypeView {

    private final PayTypePresenter payTypePresenter;
    private PayTypesCallback.Listener callback;

    public MSTNewPaymentPresenter(SuningLsyBaseActivity activity, CartView view) {
        payTypePresenter = new PayTypePresenter(activity);
    }

    @Override
    public void start() {
        payTypePresenter.attachView(this);
    }

    @Override
    public void destroy() {
        payTypePresenter.detachView(this);
        callback = null;
    }

    public void setCallback(PayTypesCallback.Listener callback) {
        this.callback = callback;
    }

    public void loadPayTypes(String storeCode) {
        payTypePresenter.selectPayType(storeCode);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // This presenter is passed as the PayResultListener that receives the outcome of the
        // routed result.
        PayRouter.dispatchActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onPayTypesLoaded(List<MobilePayType.PayType> payTypes) {
        if (callback != null) {
            callback.onPayTypesLoaded(payTypes);
        }
    }

    @Override
    public void onGetPayTypeListFail(int code, String msg) {
        // The failure code and message are not passed on; the listener only learns that loading
        // failed.
        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}

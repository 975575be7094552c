/*
 * Turns network results for a cash payment into calls on a PayContractView. submitPay and
 * queryPayStatus go straight to a PayInteractor built from this presenter and the activity.
 * onJsonResult sorts replies by task id. Task 137 carries an OrderInfoResult, whose payCode picks
 * paid, unpaid or failed. Task 144 carries a LoopResult, whose tradeStatus picks paid, waiting or
 * failed. Any other id is ignored.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart3.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayContract;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.params.server.PayOnlineParams;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.LoopResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.OrderInfoResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model.PayInteractor;

/**
 * 现金支付
 */

public class CashPayPresenter extends BasePresenter<PayContract.PayContractView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PayContract.PayContractModel payModel;

    public CashPayPresenter(SuningLsyBaseActivity activity) {
        payModel = new PayInteractor(this,activity);
    }
    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this, changeQuickRedirect, false, 23779, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base presenter sees every result first. Because of the null checks that follow, a
        // result arriving when view is null reaches no callback.
        super.onJsonResult(suningJsonTask, suningNetResult);
        if (suningNetResult == null || view == null) {
            return;
        }
        switch (suningJsonTask.getId()) {
            // Only a successful result whose data is an OrderInfoResult reaches the payCode check.
            // A failed call or a different data type reports onOrderFailed(null), while a missing
            // order info passes the whole result to onOrderFailed.
            case 137:
                if (suningNetResult != null && suningNetResult.isSuccess() && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof OrderInfoResult) {
                    OrderInfoResult resultBean = (OrderInfoResult) suningNetResult.getData();
                    if (resultBean.getOrderInfo() == null){
                        view.onOrderFailed(resultBean);
                        break;
                    }
                    OrderInfoResult.OrderInfoData data = resultBean.getOrderInfo();
                    // The literal is compared with equals, so a null payCode does not throw. Any
                    // code other than "1" or "0", null included, ends in onOrderFailed with the
                    // result.
                    if ("1".equals(data.getPayCode())) {//已经支付
                        view.onPaySuccess();
                    } else if ("0".equals(data.getPayCode())) {//未支付
                        // The unpaid order data is handed to the view; the cash screen takes the
                        // order code from it to start polling.
                        view.onOrderUnpaid(data);
                    }else {
                        view.onOrderFailed(resultBean);
                    }
                }else{
                    view.onOrderFailed(null);
                }
                break;
            // Same shape as the order branch but for a LoopResult. Missing data or an unknown
            // tradeStatus goes to onPollFailed, while a failed call or a different data type still
            // goes to onOrderFailed(null).
            case 144:
                if (suningNetResult != null && suningNetResult.isSuccess() && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof LoopResult) {
                    LoopResult resultBean = (LoopResult) suningNetResult.getData();
                    if (resultBean.getData() == null){
                        view.onPollFailed(resultBean);
                        break;
                    }
                    LoopResult.LoopResultBean data = resultBean.getData();
                    // A null tradeStatus fails both comparisons and ends in onPollFailed instead
                    // of throwing.
                    if ("1".equals(data.getTradeStatus())) {//支付成功
                        view.onPaySuccess();
                    } else if ("0".equals(data.getTradeStatus())) {//等待支付
                        view.onPayWaiting();
                    }else {
                        view.onPollFailed(resultBean);
                    }
                }else{
                    view.onOrderFailed(null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningJsonArrayTask, SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this, changeQuickRedirect, false, 23780, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array results get no handling beyond the base presenter.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }

    public void submitPay(PayOnlineParams payOnlineParams){
        if (PatchProxy.proxy(new Object[]{payOnlineParams}, this, changeQuickRedirect, false, 23781, new Class[]{PayOnlineParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // No checks happen here; the params reach payModel exactly as given.
        payModel.submitPay(payOnlineParams);
    }

    public void queryPayStatus(String orderCode,String tradeNo){
        if (PatchProxy.proxy(new Object[]{orderCode, tradeNo}, this, changeQuickRedirect, false, 23782, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both values pass through unchanged; the cash screen sends "CASH" as tradeNo.
        payModel.queryPayStatus(orderCode,tradeNo);
    }
}

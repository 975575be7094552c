/*
 * Forwards each screen action to one CartRequester, and answers come back through onJsonResult,
 * which routes them by task id. The parent's onJsonResult runs first, and then the answer is
 * dropped if there is no result or no view. A failed result or one of the wrong type counts as no
 * data. In that case task 1 shows a network error, task 18 reports the pay modes unavailable,
 * tasks 3 and 19 toast an empty message, and task 4 reports a failed commit.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2Data;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUpdatePayModelResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.SettleView;

import java.util.List;

/**
 * Presenter of cart two's confirm-order screen: loads the order (task 1), changes the pay mode
 * (3), submits (4) and asks the sign state of pay modes (18 when the pay-way list opens, 19 on
 * submit), and hands each answer to the screen.
 */
public class SettlePresenter extends BaseActivityPresenter<SettleView> {

    private CartRequester loader;

    public SettlePresenter(SuningActivity activity) {
        // The requester is given this presenter and the activity, and serves every call below.
        loader = new CartRequester(this, activity);
    }

    public void loadCart2Data() {
        loader.queryCartList();
    }

    public void queryUnifiedSign(List<String> payModes, int requestCode) {
        loader.unifiedSign(payModes, requestCode);
    }

    public void submitOrder(String remark, String payWay, String isReviewNeeded, Context context, String isPrototype) {
        loader.submitOrder(remark, payWay, isReviewNeeded, context, isPrototype);
    }

    public void checkPayMode(String payMode) {
        loader.updatePayMode(payMode);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The parent handler has already run; answers that arrive with no result or no attached
        // view go no further.
        if (result == null || view == null) {
            return;
        }
        // A failed result is treated as missing data, so the cases below read only data and need
        // no second success check.
        Object data = result.isSuccess() ? result.getData() : null;
        switch (task.getId()) {
            case 1:
                // A failed result or a wrong type counts as a network error and is reported. A
                // reply that parsed but carries another code goes to onGetOrderFailed instead.
                if (!(data instanceof PSCShopCart2DeliveryResp)) {
                    view.showNetworkError();
                    StatisticsReporter.reportResponseError(task);
                    break;
                }
                PSCShopCart2DeliveryResp cartResp = (PSCShopCart2DeliveryResp) data;
                PSCShopCart2Data cartData = cartResp.getData();
                // "000000" is the success code; a success code with null data is still a failed
                // order, shown with the server's message.
                if (!"000000".equals(cartResp.getCode()) || cartData == null) {
                    view.onGetOrderFailed(cartResp.getMsg());
                } else if (GeneralUtils.isNotNullOrZeroSize(cartData.getCart2FailedProds())) {
                    // products that can't be bought are shown instead of the order
                    view.onFailedProducts(cartData.getCart2FailedProds());
                } else {
                    view.onGetOrderSuccess(cartData);
                    // The order is handed to the view first, and only then is any non-empty
                    // price-change notice toasted.
                    if (GeneralUtils.isNotNullOrZeroLenght(cartData.getPriceChangeShow())) {
                        view.showToastMessage(cartData.getPriceChangeShow());
                    }
                }
                break;
            case 3:
                if (data instanceof PSCUpdatePayModelResp && "000000".equals(((PSCUpdatePayModelResp) data).getCode())) {
                    view.onPayModeAvailable();
                } else {
                    // On a wrong type or a failed result there is no message, so the toast text is
                    // empty.
                    view.showToastMessage(data instanceof PSCUpdatePayModelResp ? ((PSCUpdatePayModelResp) data).getMsg() : "");
                }
                break;
            case 4:
                onSubmitResult(data);
                break;
            case 18:
            case 19:
                // A sign answer counts only with code "000000" and a non-empty data list; an empty
                // list is handled like a failure.
                PSCUnifiedSignResp signResp = data instanceof PSCUnifiedSignResp ? (PSCUnifiedSignResp) data : null;
                if (signResp != null && "000000".equals(signResp.getCode()) && GeneralUtils.isNotNullOrZeroSize(signResp.getData())) {
                    // Both ids share the check but not the outcome: 18 passes the list to
                    // onUnifiedSignResult and 19 to onSubmitUnifiedSignResult, each along with its
                    // id.
                    if (task.getId() == 18) {
                        view.onUnifiedSignResult(signResp.getData(), 18);
                    } else {
                        view.onSubmitUnifiedSignResult(signResp.getData(), 19);
                    }
                } else if (task.getId() == 18) {
                    // the signed modes can't be offered: the list opens without them
                    view.onPayModeUnavailable();
                } else {
                    // A failed sign at submit only toasts, using the server's message or empty
                    // text.
                    view.showToastMessage(signResp != null ? signResp.getMsg() : "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * An online pay way ("01" cashier, "05" Alipay, "11" withholding) goes on with the signed pay
     * info when the server could make it; "08" and "10" are paid from the balance or by credit
     * as they are submitted; every other way is only submitted.
     */
    private void onSubmitResult(Object data) {
        // A wrong type or a failed result means the commit failed outright.
        if (!(data instanceof PSCCommitOrderResp)) {
            view.onCommitFail();
            return;
        }
        PSCCommitOrderResp resp = (PSCCommitOrderResp) data;
        PSCCommitOrderData commitData = resp.getData();
        OrderSubmitResp submitResp = commitData != null ? commitData.getOrderSubmitResp() : null;
        // A non-success code shows the server's message and stops before the order ids are looked
        // at.
        if (!"000000".equals(resp.getCode())) {
            view.showToastMessage(resp.getMsg());
            return;
        }
        // A success code with no order ids still counts as a failed commit, since every path below
        // hands the ids on.
        if (submitResp == null || GeneralUtils.isNullOrZeroSize(submitResp.getOrderIds())) {
            view.onCommitFail();
            return;
        }
        List<OrderIds> orderIds = submitResp.getOrderIds();
        String payWay = submitResp.getPayWay();
        PayOnLineVo payOnline = commitData.getPayOnlineVo();
        if ("01".equals(payWay) || "05".equals(payWay) || "11".equals(payWay)) {
            // For online ways, payOnline must be present with isSuccess "0". Otherwise onPayFailed
            // gets payOnline's resultMsg, or the answer's msg when payOnline is null. For example,
            // payWay "05" with isSuccess "1" shows resultMsg and opens no Alipay.
            if (payOnline == null || !"0".equals(payOnline.getIsSuccess())) {
                view.onPayFailed(payOnline != null ? payOnline.getResultMsg() : resp.getMsg());
            } else if ("01".equals(payWay)) {
                view.payByCashier(payOnline.getOrderInfo(), orderIds);
            } else if ("05".equals(payWay)) {
                view.payByAlipay(payOnline.getOrderInfo(), orderIds);
            } else {
                // "11" with a successful payOnline goes straight to onOrderPaid, and no orderInfo
                // is handed on.
                view.onOrderPaid(orderIds);
            }
        } else if ("08".equals(payWay) || "10".equals(payWay)) {
            // "08" and "10" go to onOrderPaid without looking at payOnline.
            view.onOrderPaid(orderIds);
        } else {
            // Any other way, including a null payWay, only reports the submit.
            view.onOrderSubmitted(orderIds);
        }
    }
}

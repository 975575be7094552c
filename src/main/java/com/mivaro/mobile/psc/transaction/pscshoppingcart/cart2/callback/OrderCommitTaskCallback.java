/*
 * Presenter for the order step of cart two that passes results to an IPSCCart2View. submitOrder
 * starts a queryDeliveryInfo request and commitOrder starts the order submit, both through one
 * CartRequester built with this presenter. onJsonResult handles task id 4, a commit-order reply,
 * and task id 7, a delivery reply shown as cart data; other ids are ignored. A commit reply either
 * reports the submitted order ids, shows failed suppliers, or ends in an error toast.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.callback;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.view.IPSCCart2View;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.request.CartRequester;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

import java.util.List;

public class OrderCommitTaskCallback extends BaseActivityPresenter<IPSCCart2View> {

    private CartRequester loader;

    public OrderCommitTaskCallback(SuningActivity activity) {
        loader = new CartRequester(this, activity);
    }

    public void submitOrder() {
        loader.queryDeliveryInfo();
    }

    public void commitOrder(String memberCouponJson, String isFastShip, String invoiceJson, Context context, String arrivalDate) {
        // All five arguments are forwarded unchanged and in the same order to the requester's
        // submitOrder.
        loader.submitOrder(memberCouponJson, isFastShip,invoiceJson, context, arrivalDate);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Returns early with no result or no attached view, so none of the branches below run.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 4://提交订单
                // 提交成功时置为 true，为 false 时提示错误
                boolean isFailed = false;
                if (result != null && result.isSuccess() && result.getData() != null
                        && result.getData() instanceof PSCCommitOrderResp) {
                    PSCCommitOrderResp commitOrderResp = (PSCCommitOrderResp) result.getData();
                    if ("000000".equals(commitOrderResp.getCode())) {
                        PSCCommitOrderData commitOrderData = commitOrderResp.getData();
                        if (commitOrderData != null) {
                            OrderSubmitResp orderSubmitResp = commitOrderData.getOrderSubmitResp();
                            if (orderSubmitResp != null) {
                                // The id list is passed on as returned and may be null or empty;
                                // no check is made here.
                                List<OrderIds> orderIds = orderSubmitResp.getOrderIds();
                                view.onOrderSubmitted(orderIds);//提交成功逻辑处理
                                isFailed = true;
                            }
                        }

                    } else {
                        //提交失败情况处理
                        PSCCommitOrderData commitOrderData = commitOrderResp.getData();
                        if (commitOrderData != null) {
                            OrderSubmitResp orderSubmitResp = commitOrderData.getOrderSubmitResp();
                            if (orderSubmitResp != null) {
                                // When a failed reply names failed suppliers, they are shown and
                                // the method returns, so no error toast follows.
                                if (GeneralUtils.isNotNullOrZeroSize(orderSubmitResp.getFailedSupplierList())) {
                                    view.showFailedProducts(orderSubmitResp.getFailedSupplierList());
                                    return;
                                }
                            }
                        }
                    }

                    // Reached for any non-success code without failed suppliers, and for a success
                    // code whose data or OrderSubmitResp is missing. A reply that is not a
                    // successful PSCCommitOrderResp skips this whole block and shows nothing.
                    if (!isFailed) {
                        //其他错误情况处理
                        ErrorMessages.showErrorToast(commitOrderResp.getCode(), commitOrderResp.getMsg());
                    }
                }
                break;
            // Unlike the submit branch, every failure here, including a non-success code, calls
            // onCommitFail and reports the task.
            case 7://配送方式
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCShopCart2DeliveryResp) {
                    PSCShopCart2DeliveryResp deliveryResp = (PSCShopCart2DeliveryResp) result.getData();
                    if ("000000".equals(deliveryResp.getCode())) {// 操作成功
                        if (deliveryResp.getData() != null) {
                            // Successful delivery data is shown as the cart, and failed products
                            // follow only when that list has entries.
                            view.showCartData(deliveryResp.getData());
                            if (GeneralUtils.isNotNullOrZeroSize(deliveryResp.getData().getCart2FailedProds())) {
                                view.showFailedProducts(deliveryResp.getData().getCart2FailedProds());
                            }
                        } else {
                            view.onCommitFail();
                            StatisticsReporter.reportResponseError(task);
                        }
                    } else {
                        view.onCommitFail();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    view.onCommitFail();
                    StatisticsReporter.reportResponseError(task);
                }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}

/*
 * Drives order confirmation for an OrderConfirmView. submitOrder asks the sender for delivery
 * options, and commitOrder sends address, store and order details. onJsonResult handles task id 7
 * by showing cart data, or by calling onDataUnavailable and reporting the task on any failure. It
 * handles task id 4 by showing the new order ids, or the failed products of a failed commit, and
 * falls back to ErrorHandler otherwise. Both branches cast the view to SettleView for some calls,
 * so the view must implement that type as well.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.OrderConfirmView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.SettleView;

import java.util.List;


public class OrderCommitPresenter extends BasePresenter<OrderConfirmView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OrderCommitPresenter(SuningLsyBaseActivity activity) {
        dataManager = new CartRequestSender(this, activity);
    }

    /**
     * Assigned in the constructor with this presenter as its first argument; the two request
     * methods share it.
     */
    private CartRequestSender dataManager;


    public void submitOrder() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sends no order data; only commitOrder passes address and store details.
        dataManager.requestDeliveryOptions();
    }

    public void commitOrder(String addressId, String storeCode ,String storeId, Context context, String orderNo) {
        if (PatchProxy.proxy(new Object[]{addressId, storeCode, storeId, context, orderNo}, this, changeQuickRedirect, false, 24878, new Class[]{String.class, String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All five arguments go to requestPaymentInfo in the same order, with no checks here.
        dataManager.requestPaymentInfo(addressId, storeCode, storeId, context, orderNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        // Declared up front and filled step by step while the task 4 response is unwrapped.
        PSCCommitOrderData commitOrderData;
        OrderSubmitResp orderSubmitResp;
        List<OrderIds> orderIdsList;
        PSCCommitOrderResp commitOrderResp;


        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this,
                changeQuickRedirect, false, 24879,
                new Class[]{SuningJsonTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onJsonResult(suningJsonTask, suningNetResult);
        if (suningNetResult ==null) {
            return;
        }
        // Handling stops here when the view is null, so the SettleView casts below always have a
        // view to work on.
        if (view == null) {
            return;
        }

        PSCShopCart2DeliveryResp resp;
        switch (suningJsonTask.getId()) {
            case 7:
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCShopCart2DeliveryResp) {
                    resp = (PSCShopCart2DeliveryResp) suningNetResult.getData();
                    // Any code other than "000000" takes the same onDataUnavailable path as a
                    // failed network result and is reported as well.
                    if ("000000".equals(resp.getCode())) {
                        if (resp.getData() != null) {
                            view.showCart2Data(resp.getData());
                            // The view is cast to SettleView only when the fail list has entries.
                            if (CollectionUtils.isNotEmpty(resp.getData().getFailList())) {
                                ((SettleView)view).showSettleFailedProducts(resp.getData().getFailList());
                            }
                        } else {
                            view.onDataUnavailable();
                            StatisticsHelper.reportTaskError(suningJsonTask);
                        }
                    } else{
                        view.onDataUnavailable();
                        StatisticsHelper.reportTaskError(suningJsonTask);
                    }
                } else {
                    view.onDataUnavailable();
                    StatisticsHelper.reportTaskError(suningJsonTask);
                }
                break;
            case 4:
                // Records whether the view was shown something; if it is still false after a
                // correctly typed response, the code and message go to ErrorHandler.
                boolean sucess = false;
                // Unlike task 7, a result that fails this check leads to no view call, no
                // ErrorHandler call and no statistics report.
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCCommitOrderResp) {
                    commitOrderResp = (PSCCommitOrderResp) suningNetResult.getData();
                    // Example: code "000000" whose data has a null orderSubmitResp leaves sucess
                    // false, so ErrorHandler still receives "000000" and the message.
                    if ("000000".equals(commitOrderResp.getCode())) {
                        commitOrderData = commitOrderResp.getData();
                        if (commitOrderData != null) {
                            orderSubmitResp = commitOrderData.getOrderSubmitResp();
                            if (orderSubmitResp != null) {
                                // The order id list is passed on without a null or empty check.
                                orderIdsList = orderSubmitResp.getOrderIds();
                                ((SettleView)view).showOrderIds(orderIdsList);
                                sucess = true;
                            }
                        }
                    } else {
                        // A failed commit that lists failed products shows them instead of the error
                        commitOrderData = commitOrderResp.getData();
                        if (commitOrderData != null) {
                            orderSubmitResp = commitOrderData.getOrderSubmitResp();
                            // A failed commit with no data, no submit response or an empty fail
                            // list leaves sucess false and goes to ErrorHandler.
                            if (orderSubmitResp != null && CollectionUtils.isNotEmpty(orderSubmitResp.getFailList())) {
                                ((SettleView)view).showSettleFailedProducts(orderSubmitResp.getFailList());
                                sucess = true;
                            }
                        }
                    }
                    if (!sucess) {
                        ErrorHandler.handleError(commitOrderResp.getCode(),commitOrderResp.getMsg());
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningJsonArrayTask,
            SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this,
                changeQuickRedirect, false, 24880,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Array results get only the base handling.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }
}

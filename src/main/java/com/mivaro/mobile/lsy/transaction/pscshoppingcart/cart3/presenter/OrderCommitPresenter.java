/*
 * Submits cart orders and their payment and turns the server replies into OrderSettleView calls.
 * commitOrder and submitOrderPayment forward codes, context, coupon list and pay password to a
 * PayRequestManager made in the constructor. onJsonResult then routes finished JSON tasks by id.
 * The order-commit case picks one outcome from pay-online order info, the plain order list, failed
 * products or a generic error. Which one depends on the response code, the returned order ids, a
 * JUMP_PAYMENT feature switch and the pay way. Each public method is first offered to a Robust
 * redirect.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter;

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
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.request.PayRequestManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.OrderSettleView;

import java.util.List;

public class OrderCommitPresenter extends BasePresenter<OrderSettleView> {
    /** Robust 补丁入口 */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by both request methods; it is given this presenter and the activity.
     */
    private PayRequestManager payRequestManager;

    public OrderCommitPresenter(SuningLsyBaseActivity activity) {
        this.payRequestManager = new PayRequestManager(this, activity);
    }

    /**
     * 提交订单
     */
    public void commitOrder(String outTransCode, String paymentCode, String submitTransCode, Context context, String couponList, String payPassword) {
        if (PatchProxy.proxy(new Object[]{outTransCode, paymentCode, submitTransCode, context, couponList, payPassword}, this,
                changeQuickRedirect, false, 25159,
                new Class[]{String.class, String.class, String.class, Context.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // All six arguments, including the pay password, go straight to the manager, and this
        // class keeps none of them.
        payRequestManager.commitOrder(outTransCode, paymentCode, submitTransCode, context, couponList, payPassword);
    }

    /**
     * 订单支付
     */
    public void submitOrderPayment(String outTransCode, String paymentCode, Context context, String couponList, String payPassword) {
        if (PatchProxy.proxy(new Object[]{outTransCode, paymentCode, context, couponList, payPassword}, this,
                changeQuickRedirect, false, 25160,
                new Class[]{String.class, String.class, Context.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }
        // Forwards the same values as commitOrder, without the submit transaction code.
        payRequestManager.submitOrderPayment(outTransCode, paymentCode, context, couponList, payPassword);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25161,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        super.onJsonResult(task, result);
        // Null results or a null view stop here, after the base class has seen the result.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 4:
                // Only a successful result carrying a PSCCommitOrderResp is handled. Anything else
                // leaves this case with no view call and no error shown.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCCommitOrderResp) {
                    PSCCommitOrderResp resp = (PSCCommitOrderResp) result.getData();
                    // isJump records whether a view outcome has been set. If it stays false, the
                    // generic error below is raised with the response's own code and message.
                    boolean isJump = false;
                    if ("000000".equals(resp.getCode())) {//订单提交成功
                        PSCCommitOrderData data = resp.getData();
                        if (data != null) {
                            OrderSubmitResp orderSubmitResp = data.getOrderSubmitResp();
                            if (orderSubmitResp != null) {
                                List<OrderIds> orderIds = orderSubmitResp.getOrderIds();
                                // Only the first order id is checked for null, but the whole list
                                // is handed to the view.
                                if (CollectionUtils.isNotEmpty(orderIds)) {
                                    if(orderIds.get(0) != null){
                                        //是否跳转支付开关状态为开
                                        if (FeatureSwitch.hasPermission("JUMP_PAYMENT")) {
                                            if ("07".equals(orderSubmitResp.getPayWay())) {
                                                PayOnLineVo payOnLineVo = data.getPayOnlineVo();
                                                if (payOnLineVo != null) {
                                                    if ("0".equals(payOnLineVo.getIsSuccess())) {
                                                        view.showOrderList(payOnLineVo.getOrderInfo(), orderIds);
                                                        isJump = true;
                                                    } else {
                                                        view.showError(payOnLineVo.getResultMsg());
                                                        isJump = true;
                                                    }
                                                }
                                            }
                                        } else { //跳转支付开关为关
                                            // With the switch off, the order ids are shown
                                            // directly whatever the pay way.
                                            view.showOrders(orderIds);
                                            isJump = true;
                                        }
                                    }

                                }
                            }
                        }
                    }else{
                        PSCCommitOrderData data = resp.getData();
                        if(data != null){
                            OrderSubmitResp orderSubmitResp = data.getOrderSubmitResp();
                            if(orderSubmitResp != null){
                                // A failing code with a non-empty failed-supplier list shows the
                                // fail list, and the break leaves the switch so the generic error
                                // is skipped.
                                if(CollectionUtils.isNotEmpty(orderSubmitResp.getFailedSupplierList())){
                                    view.showFailedProducts(orderSubmitResp.getFailList());
                                    break;
                                }
                            }

                        }
                    }
                    if (!isJump){
                        // This error goes through ErrorHandler directly, not through the view.
                        ErrorHandler.showError(resp.getCode(), resp.getMsg());
                    }
                }
                break;

            //提交支付结果
            case 33:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp componentResp = (PSCInitPayInfoResp) result.getData();
                    if (componentResp != null) {
                        // For task 33 a "000000" code shows the response's data field as a toast.
                        // Any failure is reported to StatisticsHelper and then given to
                        // showPayResult, with empty code and message when no response object is
                        // available.
                        if ("000000".equals(componentResp.getCode())) {
                            view.showToast(componentResp.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayResult(componentResp.getCode(),componentResp.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayResult("","");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayResult("","");
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 25162,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, void.class).isSupported) {
            return;
        }
        // Array results are left to the base class.
        super.onJsonArrayResult(task, result);
    }
}

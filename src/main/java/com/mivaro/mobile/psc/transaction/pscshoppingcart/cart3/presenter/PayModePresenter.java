/*
 * Sends payment submissions from the pay-mode screen through a CartSubmitPresenter and turns
 * network results into calls on the PayModeView. The two submit methods only forward their
 * arguments to the helper, which is built with this presenter and the activity. onJsonResult
 * dispatches on the task id. Id 4 carries an order-commit response that starts online payment,
 * shows failed suppliers or shows an error. Id 5 carries pay-init data that starts order payment
 * or reports a failure.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.presenter2.CartSubmitPresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.view.PayModeView;
import com.mivaro.mobile.psc.workbench.miningsales.bean.PSCInitPayInfoResp;

import java.util.List;

public class PayModePresenter extends BaseActivityPresenter<PayModeView> {

    /**
     * Builds and sends the actual requests; it is created once per presenter and shared by both
     * submit paths.
     */
    private CartSubmitPresenter payCommitHelper;

    public PayModePresenter(SuningActivity activity) {
        payCommitHelper = new CartSubmitPresenter(this, activity);
    }


    /**
     * Cart flow: passes remark, payment code, customer number, context, origin flag and instalment
     * JSON unchanged to submitCartOrder.
     */
    public void submitPayment(String remark, String paymentCode, String custNum, Context context, String operationFrom, String instalmentInfo) {
        payCommitHelper.submitCartOrder(remark, paymentCode, custNum, context, operationFrom, instalmentInfo);
    }


    /**
     * Order-list flow: passes order number, payment code, instalment JSON and pay type unchanged
     * to queryInstalmentInfo.
     */
    public void submitOrderListPayment(String orderNo, String paymentCode, Context context, String instalmentInfo, String payType) {
        payCommitHelper.queryInstalmentInfo(orderNo, paymentCode, context, instalmentInfo, payType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // The base class sees the result first; after that, a null result or a null view ends
        // processing, so neither case reaches the switch.
        if(result == null || view == null){
            return;
        }
        switch (task.getId()) {
            case 4:
                // Records whether one of the view calls below has already reported the outcome; if
                // none has, a generic error toast shows the response code and message. When the
                // result failed or its data is not a PSCCommitOrderResp, this case shows nothing
                // at all.
                boolean handled = false;
                if(result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCCommitOrderResp) {

                    PSCCommitOrderResp tempdata = (PSCCommitOrderResp) result.getData();
                    if ("000000".equals(tempdata.getCode())) {

                        PSCCommitOrderData data = tempdata.getData();
                        if (data == null) {
                            handled = false;
                        } else {

                            OrderSubmitResp orderSubResp = data.getOrderSubmitResp();
                            if (orderSubResp == null) {
                                handled = false;
                            } else {

                                List<OrderIds> orderids = orderSubResp.getOrderIds();
                                // Online payment starts only when the order list is non-empty, its
                                // first entry is non-null and the pay way is "07"; any other
                                // combination ends in the error toast.
                                if (GeneralUtils.isNotNullOrZeroSize(orderids) && orderids.get(0) != null && "07".equals(orderSubResp.getPayWay())) {
                                    PayOnLineVo onlinevo = data.getPayOnlineVo();
                                    if (onlinevo != null) {
                                        handled = true;
                                        // An isSuccess of "0" passes orderInfo and the order ids
                                        // on to startOnlinePay; any other value sends resultMsg to
                                        // showError.
                                        if ("0".equals(onlinevo.getIsSuccess())) {
                                            //调支付
                                            view.startOnlinePay(onlinevo.getOrderInfo(), orderids);
                                        } else {
                                            view.showError(onlinevo.getResultMsg());
                                        }
                                    } else {
                                        handled = false;
                                    }
                                } else {
                                    handled = false;
                                }
                            }
                        }
                    } else {
                        // A non-success code can still carry failed supplier entries; the
                        // inventory dialog replaces the toast only when that list is non-empty.
                        PSCCommitOrderData data = tempdata.getData();

                        if (data != null) {
                            OrderSubmitResp orderSubResp = data.getOrderSubmitResp();
                            if (orderSubResp != null && GeneralUtils.isNotNullOrZeroSize(orderSubResp.getFailedSupplierList())) {
                                handled = true;
                                view.showFailedProducts(orderSubResp.getFailedSupplierList());
                            }
                        }
                    }
                    if(!handled){
                        ErrorMessages.showErrorToast(tempdata.getCode(), tempdata.getMsg());
                    }
                }

                break;
            case 5:
                // Every failure path here reports the task to statistics and calls showFailure,
                // with an empty code and message when there is no response body.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp data = (PSCInitPayInfoResp) result.getData();
                    if (data != null) {
                        // On code "000000", the inner data string goes to startOrderPay as the
                        // cashier pay info.
                        if ("000000".equals(data.getCode())) {
                            view.startOrderPay(data.getData());
                        } else {
                            StatisticsReporter.reportResponseError(task);// 请求失败埋点
                            view.showFailure(data.getCode(), data.getMsg());
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);// 请求失败埋点
                        view.showFailure("","");
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);// 请求失败埋点
                    view.showFailure("","");
                }
                break;
        }
    }

    /**
     * Array results get no handling beyond the base class.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }
}

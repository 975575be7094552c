/*
 * Drives the top-up (repay) screen of a sales order through a PaymentView. The four query and
 * submit methods only forward their arguments to a MiningOrderPaymentRepository, which holds this
 * presenter as its callback. Their answers come back to onJsonResult as task ids 4113 to 4116:
 * repay info, submit result, time ranges and an address. In each case the data is cast first, then
 * the data must be non-null and isSuccess true; otherwise the task is reported to statistics and
 * an error callback on the view gets the server message.
 */
package com.mivaro.mobile.lsy.order.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.service.localtion.model.LocalAddress;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.order.bean.OrderRepayCmmdty;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderRepaySubmitRes;
import com.mivaro.mobile.lsy.order.model.MiningOrderPaymentRepository;
import com.mivaro.mobile.lsy.order.view.PaymentView;

import com.mivaro.mobile.lsy.order.bean.OrderRepayTimeRange;

import java.util.List;

/**
 * @类名： OrderRepayPresenter
 * @描述： 挖机销售-订单详情页面-补款P
 */

public class OrderRepayPresenter extends BasePresenter<PaymentView> {
    /**
     * Built in the constructor with this presenter as callback target, so every request it starts
     * returns through onJsonResult.
     */
    private MiningOrderPaymentRepository repository;

    public OrderRepayPresenter(SuningLsyBaseActivity baseActivity) {
        repository = new MiningOrderPaymentRepository(this, baseActivity);
    }

    /**
     * 　* @描述: 查询补款信息
     * 　* @参数: [模块号, 订单号]
     * 　* @返回值: void
     */
    public void queryRepayInfo(String moduleNo, String orderNo) {
        // Starts the repay-info request; case 4113 below casts its data to OrderRepayInfo.
        repository.getRepayInfo(moduleNo, orderNo);
    }

    /**
     * 　* @描述: 提交补款-创建补款单
     * 　* @参数: [收货人, 商品信息]
     * 　* @返回值: void
     */
    public void submitRepay(OrderRepayInfo.Receiver receiver, List<OrderRepayCmmdty> repayCommodities) {
        // Sends the receiver and the goods list as they are; case 4114 reads the answer as
        // OrderRepaySubmitRes.RepaySubmit.
        repository.submitRepay(receiver, repayCommodities);
    }


    public void queryRepayTimeRange(List<String> toDoorCitys, String chooseDate, String addressCode, String skuId,String prodType) {
        // All five arguments go to the repository unchanged; case 4115 expects a list of
        // OrderRepayTimeRange back.
        repository.getRepayTimeRange(toDoorCitys, chooseDate, addressCode, skuId,prodType);
    }


    public void queryRepayArea(String moduleNo) {
        // Case 4116 reads the answer of this request as a LocalAddress.
        repository.getRepayArea(moduleNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onJsonResult(task, netResult);
        if (netResult != null && view != null) {
            switch (task.getId()) {
                // Repay info is shown only when the request succeeded and carried data. Otherwise
                // the failure is reported and showToast gets the server message.
                case 4113:
                    if (netResult != null) {
                        OrderRepayInfo orderRepayInfo = (OrderRepayInfo) netResult.getData();
                        // The data is cast before isSuccess is checked. A successful call with
                        // null data still takes the showToast branch.
                        if (orderRepayInfo != null && netResult.isSuccess()) {
                            view.showRepayInfo(orderRepayInfo);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showToast(netResult.getErrorMessage());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showLoadFailed();
                    }
                    break;
                case 4114:
                    if (netResult != null) {
                        // The data is cast to the nested RepaySubmit type, not to the outer
                        // OrderRepaySubmitRes.
                        OrderRepaySubmitRes.RepaySubmit repaySubmit = (OrderRepaySubmitRes.RepaySubmit) netResult.getData();
                        if (repaySubmit != null && netResult.isSuccess()) {
                            view.showSubmitResult(repaySubmit);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // A submit failure is shown with the server's error message through
                            // showSubmitError, separate from the toast used for repay info.
                            view.showSubmitError(netResult.getErrorMessage());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showSubmitError(ErrorHandler.getErrorMessage(null));
                    }
                    break;

                case 4115:
                    if (netResult != null) {
                        // The data is an unchecked cast to a generic List. Only null is rejected,
                        // so an empty list of size 0 still reaches showTimeRanges.
                        List<OrderRepayTimeRange> list = (List<OrderRepayTimeRange>) netResult.getData();
                        if (list != null && netResult.isSuccess()) {
                            view.showTimeRanges(list);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showTimeRangeError(netResult.getErrorMessage());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // The text comes from ErrorHandler.getErrorMessage with a null argument
                        // and is shown through the submit-error callback.
                        view.showSubmitError(ErrorHandler.getErrorMessage(null));
                    }
                    break;

                case 4116:
                    if (netResult != null) {
                        LocalAddress address = (LocalAddress) netResult.getData();
                        if (address != null && netResult.isSuccess()) {
                            // On success the address is handed to the view through
                            // onLocalAddressLoaded.
                            view.onLocalAddressLoaded(address);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // Address failures reuse showTimeRangeError, so they appear in the
                            // same place as time-range errors.
                            view.showTimeRangeError(netResult.getErrorMessage());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showSubmitError(ErrorHandler.getErrorMessage(null));
                    }
                    break;

            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult netResult) {
        super.onJsonArrayResult(task, netResult);
    }
}

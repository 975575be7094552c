/*
 * Fragment-side presenter for the sales-order list. Each public method forwards to an
 * OrderListDispatcher built from this presenter and the fragment, and onJsonResult maps each task
 * result to a MiningSalesListView method. Tasks 4, 5, 8, 18, 34, 35 and 38 share ids with the
 * order detail presenter's handler but call different view methods for several of them, so a
 * change to one screen's handling does not carry over to the other. Most cases report the task
 * before an error view call; task 18 never reports.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderReviewResp;
import com.mivaro.mobile.psc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.OrderListDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesListView;

import java.util.List;

public class OrderListPresenter extends BaseFragmentPresenter<MiningSalesListView> {
    /**
     * Assigned only in the constructor; every request method here uses this instance.
     */
    private OrderListDispatcher interactor;

    public OrderListPresenter(BaseFragment mFragment) {
        super();
        interactor = new OrderListDispatcher(this, mFragment);
    }

    //查询订单列表
    public void queryOrderList(MiningSalesOrderListParam param){
        // The parameter object is handed to loadOrderList unchanged.
        interactor.loadOrderList(param);
    }

    //作废订单
    public void cancelOrder(String cswOrderId,String remark ){
        interactor.queryPair(cswOrderId,remark);

    }

    //唤起支付
    public void startPayment(String cswOrderId, String orderTime, Context mContext, String custId){
        interactor.exportReport(cswOrderId,orderTime,mContext,custId);

    }
    /**
     * 订单tab切换
     * @param status
     */
    public void queryOrderListByStatus(String status){
        // The status string is passed unchanged to loadRecord.
        interactor.loadRecord(status);
    }


    //初始化支付方式
    public void initPayment(String cswOrderId ,String custId){
        // Calls the dispatcher method named cancelOrder, while this presenter's own cancelOrder
        // goes to queryPair; keep the two apart when editing.
        interactor.cancelOrder(cswOrderId,custId);
    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs first and sees every result, even those the guard below drops.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()){
            case 1:
                // The result is non-null past the guard, so only success and data are checked
                // here. A failure is reported, calls showLoading and returns.
                if(!result.isSuccess() || result.getData() == null){
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                    return;
                }
                MiningSalesListBean orderListBean = (MiningSalesListBean) result.getData();
                if(orderListBean != null){
                    // The list is shown only for code "000000" with a non-empty data list. Code
                    // "000000" with no rows calls showNetworkError, and any other code makes no
                    // view call and sends no report.
                    if("000000".equals(orderListBean.getCode())){
                        if(orderListBean.getData() != null && GeneralUtils.isNotNullOrZeroSize(orderListBean.getData().getDataList())){
                            view.showListItem(orderListBean.getData());
                        }else{
                            view.showNetworkError();
                        }
                    }
                }else{
                    // A null bean after the cast is reported and shows showLoading, the same as a
                    // failed result.
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;

            case 34:
                // Code "000000" passes the data to showPayInfo. Other outcomes go to
                // showAddResult, where the detail presenter calls showDeleteResult for the same
                // task id.
                if(result != null && result.isSuccess() && result.getData() != null){
                    OrderPayWayInfo payWayInfo = (OrderPayWayInfo) result.getData();
                    if(payWayInfo != null){
                        if("000000".equals(payWayInfo.getCode())){
                            view.showPayInfo(payWayInfo.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showAddResult(payWayInfo.getCode(), payWayInfo.getMsg());
                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showAddResult("", "");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showAddResult("", "");

                }
                break;

            case 38:
                // Same ladder as task 34 but with OrderPayWayInfoNew: showPayModels on code
                // "000000" and showUpdateResult on every failure rung.
                if(result != null && result.isSuccess() && result.getData() != null){
                    OrderPayWayInfoNew payWayInfo = (OrderPayWayInfoNew) result.getData();
                    if(payWayInfo != null){
                        if("000000".equals(payWayInfo.getCode())){
                            view.showPayModels(payWayInfo.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showUpdateResult(payWayInfo.getCode(), payWayInfo.getMsg());
                        }

                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showUpdateResult("", "");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showUpdateResult("", "");

                }
                break;

            case 35:
                // Code "000000" passes the data to showResendResult. Failures go to
                // showConfirmResult with the bean's code and message, or with empty strings when
                // no bean was read.
                if(result != null && result.isSuccess() && result.getData() != null){
                    OrderAddTOCarIndo carIndo = (OrderAddTOCarIndo) result.getData();
                    if(carIndo != null){
                        if("000000".equals(carIndo.getCode())){
                            view.showResendResult(carIndo.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showConfirmResult(carIndo.getCode(), carIndo.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showConfirmResult("", "");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showConfirmResult("", "");

                }
                break;
            case 18:
                if(result != null && result.isSuccess() && result.getData() != null){
                    // The data type is checked before the cast. Every outcome that does not show
                    // results, including a wrong data type or an empty list, calls showEmptyView
                    // (the detail presenter uses hideEmptyView here), and none of them is
                    // reported.
                    if(result.getData() instanceof PSCUnifiedSignResp){
                        PSCUnifiedSignResp signResp = (PSCUnifiedSignResp) result.getData();
                        if("000000".equals(signResp.getCode())){
                            List<UnifiedSignResultVO> signResultVOS = signResp.getData();
                            if(GeneralUtils.isNotNullOrZeroSize(signResultVOS)){
                                // task.getId() is 18 inside this case, so the view always receives
                                // 18 as the id.
                                view.showSignResults(signResultVOS,task.getId());
                            }else{
                                view.showEmptyView();
                            }

                        }else {
                            view.showEmptyView();
                        }
                    }else{
                        view.showEmptyView();

                    }

                }else{
                    view.showEmptyView();

                }
                break;


            case 4:
                // Code "000000" only calls hideLoading. Failures are reported and passed to
                // showDeleteResult, with empty strings when there is no bean.
                if(result != null && result.isSuccess() && result.getData() != null){
                    MiningSalesCancleOrderInfo   cancelOrderInfo = (MiningSalesCancleOrderInfo) result.getData();
                    if(cancelOrderInfo != null){
                        if("000000".equals(cancelOrderInfo.getCode())){
                            view.hideLoading();
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showDeleteResult(cancelOrderInfo.getCode(),cancelOrderInfo.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showDeleteResult("","");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showDeleteResult("","");

                }
                break;

            case 5:
                // On code "000000" the bean's data goes to showLoadError. Failures go to
                // showStatus with the bean's code and message, or with empty strings.
                if(result != null && result.isSuccess() && result.getData() != null){
                    PSCInitPayInfoResp bean = (PSCInitPayInfoResp) result.getData();
                    if(bean != null){
                        if("000000".equals(bean.getCode())){
                            view.showLoadError(bean.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showStatus(bean.getCode(),bean.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showStatus("","");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showStatus("","");

                }
                break;

            // Task 8: same pay-way branching as the detail screen. "01" calls showWarning with the
            // online order info, "05" calls showTip(""), "02" calls showEmptyView(). Other
            // ways make no view call.
            case 8:
                // Code "000000" still makes no view call when the data or its OrderReviewRspDTO is
                // null. Only non-"000000" codes and failed results are reported.
                if(result != null && result.isSuccess() && result.getData() != null){
                    OrderReviewResp cartPayResp = (OrderReviewResp) result.getData();
                    if(cartPayResp != null){
                        if("000000".equals(cartPayResp.getCode())){
                            if(cartPayResp.getData() != null){
                                if(cartPayResp.getData().getOrderReviewRspDTO() != null){
                                    String way = cartPayResp.getData().getOrderReviewRspDTO().getPayWay();
                                    if("01".equals(way)) {
                                        // For pay way "01", the online pay object must exist and
                                        // its isSuccess must equal "000000"; otherwise no view
                                        // call is made.
                                        if (cartPayResp.getData().getPayOnlineVo() != null && "000000".equals(cartPayResp.getData().getPayOnlineVo().getIsSuccess())) {
                                            view.showWarning(cartPayResp.getData().getPayOnlineVo().getOrderInfo());
                                        }
                                    }else if("05".equals(way)){
                                        view.showTip("");
                                    }else if("02".equals(way)){
                                        view.showEmptyView();
                                    }

                                }
                            }

                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showCartResult(cartPayResp.getCode(),cartPayResp.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showCartResult("","");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showCartResult("","");

                }
                break;

            case 36:
                // Only this presenter handles task 36. Code "000000" with non-empty data calls
                // showNotice. Code "000000" with null or empty data calls showSubmitResult with
                // that code and message, but, unlike the non-"000000" path, sends no report.
                if(result != null && result.isSuccess() && result.getData() != null){
                    PSCInitPayInfoResp submitResp = (PSCInitPayInfoResp) result.getData();
                    if(submitResp != null){
                        if("000000".equals(submitResp.getCode())){
                            if(GeneralUtils.isNotNullOrZeroLenght(submitResp.getData())){
                                view.showNotice(submitResp.getData());
                            }else{
                                view.showSubmitResult(submitResp.getCode(),submitResp.getMsg());
                            }

                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showSubmitResult(submitResp.getCode(),submitResp.getMsg());
                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showSubmitResult("","");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showSubmitResult("","");

                }
                break;

            // Any other task id, including task 2, which the detail presenter handles, gets no
            // view call here.
            default:
                break;

        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results are left entirely to the base class.
        super.onJsonArrayResult(task, result);
    }
}

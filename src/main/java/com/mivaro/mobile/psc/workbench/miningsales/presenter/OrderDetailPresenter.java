/*
 * Drives the sales-order detail screen. Each public method forwards its arguments to one
 * MiningDispatcher call, and onJsonResult maps each JSON task result back to a
 * MiningSalesOrderView method by task id. Most cases climb the same ladder: check the network
 * result, cast its data to a bean, compare the bean's code with "000000", then show the bean's
 * data. Most failure rungs report the task to StatisticsReporter and call the case's error method,
 * passing empty strings when there is no bean to read a code or message from. Task 18 never
 * reports.
 */
package com.mivaro.mobile.psc.workbench.miningsales.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.UnifiedSignResultVO;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderPayWayInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderReviewResp;
import com.mivaro.mobile.psc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.psc.workbench.miningsales.dispatcher.MiningDispatcher;
import com.mivaro.mobile.psc.workbench.miningsales.view.MiningSalesOrderView;

import java.util.List;

public class OrderDetailPresenter extends BaseActivityPresenter<MiningSalesOrderView> {
    /**
     * Set only in the constructor, which passes this presenter and the activity to it; every
     * request method below goes through this instance.
     */
    private MiningDispatcher interactor;

    public OrderDetailPresenter(SuningActivity activity) {
        super();
        interactor = new MiningDispatcher(this, activity);
    }

    //唤起支付
    public void startPayment(String cswOrderId, String orderTime, Context mContext, String custId){
        // All four arguments, including the Context, are handed to exportReport unchanged.
        interactor.exportReport(cswOrderId,orderTime,mContext,custId);
    }

    //初始化支付方式
    public void initPayment(String cswOrderId, String custId){
        // Forwards to the dispatcher's confirmItem with the same two identifiers.
        interactor.confirmItem(cswOrderId,custId);

    }

    //查询销售订单详情
    public void queryOrderDetail(String cswOrderId){
        interactor.loadRecord(cswOrderId);
    }



    //订单取消
    public void cancelOrder(String cswOrderId,String remark){
        interactor.queryPair(cswOrderId,remark);
    }



    //订单提报
    public void reviewOrder(String cswOrderId, String orderSocre,boolean isNormal){
        // orderSocre and isNormal are passed through untouched to setFlag; nothing here validates
        // them.
        interactor.setFlag(cswOrderId,orderSocre,isNormal);
    }
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs before the null guard, so it sees every result, including those
        // the switch below ignores.
        super.onJsonResult(task, result);
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()){

            case 2:
                // Task 2 shows the detail only for code "000000" with non-null inner data. Code
                // "000000" with null inner data calls showNetworkError and sends no report.
                if(result != null && result.isSuccess() && result.getData() != null){
                    MiningSalesOrderDeatils orderDetailListBean = (MiningSalesOrderDeatils) result.getData();
                    if(orderDetailListBean != null){
                        if("000000".equals(orderDetailListBean.getCode())){
                            if(orderDetailListBean.getData() != null){
                                view.showOrderDetail(orderDetailListBean.getData());
                            }else{
                                view.showNetworkError();
                            }
                            // Leaving here for code "000000" skips the report and hideLoading that
                            // follow for every other code.
                            break;
                        }
                        // Any other code, null included, is reported and only the loading state is
                        // hidden; the code and message are not passed to the view.
                        StatisticsReporter.reportResponseError(task);
                        view.hideLoading();
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.hideLoading();
                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.hideLoading();
                }
                break;

            // Task 4 (cancel): on success, showLoading11. A non-success code passes code
            // and msg to showSubmitResult, and a missing body passes empty strings.
            case 4:
                if(result != null && result.isSuccess() && result.getData() != null){
                    MiningSalesCancleOrderInfo   cancelOrderInfo = (MiningSalesCancleOrderInfo) result.getData();
                    if(cancelOrderInfo != null){
                        if("000000".equals(cancelOrderInfo.getCode())){
                            view.showLoading11();
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showSubmitResult(cancelOrderInfo.getCode(),cancelOrderInfo.getMsg());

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

            case 5:
                // Code "000000" passes the bean's data to showMessage. A different code goes to
                // showStatus with the bean's code and message, and a failed or empty result goes
                // to showStatus with empty strings.
                if(result != null && result.isSuccess() && result.getData() != null){
                    PSCInitPayInfoResp bean = (PSCInitPayInfoResp) result.getData();
                    if(bean != null){
                        if("000000".equals(bean.getCode())){
                            view.showMessage(bean.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showStatus(bean.getCode(),bean.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showStatus("", "");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showStatus("", "");

                }
                break;

            case 8:
                // Only code "000000" with data and an OrderReviewRspDTO reaches the pay-way
                // branch. Code "000000" with either of those missing makes no view call and no
                // report.
                if(result != null && result.isSuccess() && result.getData() != null){
                    OrderReviewResp cartPayResp = (OrderReviewResp) result.getData();
                    if(cartPayResp != null){
                        if("000000".equals(cartPayResp.getCode())){
                            if(cartPayResp.getData() != null){
                                if(cartPayResp.getData().getOrderReviewRspDTO() != null){
                                    String way = cartPayResp.getData().getOrderReviewRspDTO().getPayWay();
                                    // The comparisons put the literal first, so a null pay way
                                    // fails every test and makes no view call.
                                    if("01".equals(way)) {
                                        // Pay way "01" shows the order info only when the online
                                        // pay object exists and its isSuccess value equals
                                        // "000000"; otherwise nothing is shown.
                                        if (cartPayResp.getData().getPayOnlineVo() != null && "000000".equals(cartPayResp.getData().getPayOnlineVo().getIsSuccess())) {
                                            view.showNotice(cartPayResp.getData().getPayOnlineVo().getOrderInfo());
                                        }
                                    }else if("05".equals(way)){
                                        view.showLoadError("");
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

            case 18:
                if(result != null && result.isSuccess() && result.getData() != null){
                    // The data type is checked before the cast, so data of any other type falls to
                    // hideEmptyView instead of being cast. No branch of this case reports to
                    // StatisticsReporter.
                    if(result.getData() instanceof PSCUnifiedSignResp){
                        PSCUnifiedSignResp signResp = (PSCUnifiedSignResp) result.getData();
                        if("000000".equals(signResp.getCode())){
                            List<UnifiedSignResultVO> signResultVOS = signResp.getData();
                            // A null or empty list is handled like a failure with hideEmptyView. A
                            // non-empty list is passed along with task.getId(), which is 18 inside
                            // this case.
                            if(GeneralUtils.isNotNullOrZeroSize(signResultVOS)){
                                view.showSignResults(signResultVOS,task.getId());
                            }else{
                                view.hideEmptyView();
                            }
                        }else{
                            view.hideEmptyView();

                        }
                    }else{
                        view.hideEmptyView();
                    }

                }else{
                    view.hideEmptyView();

                }
                break;



            case 34:
                if(result != null && result.isSuccess() && result.getData() != null){
                    // Code "000000" passes the pay info on. Failures go to showDeleteResult with
                    // the bean's code and message, or with empty strings when no bean was read.
                    OrderPayWayInfo payWayInfo = (OrderPayWayInfo) result.getData();
                    if(payWayInfo != null){
                        if("000000".equals(payWayInfo.getCode())){
                            view.showPayInfo(payWayInfo.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showDeleteResult(payWayInfo.getCode(), payWayInfo.getMsg());

                        }
                    }else{
                        StatisticsReporter.reportResponseError(task);
                        view.showDeleteResult("", "");

                    }

                }else{
                    StatisticsReporter.reportResponseError(task);
                    view.showDeleteResult("", "");

                }
                break;

            case 35:
                if(result != null && result.isSuccess() && result.getData() != null){
                    // Code "000000" passes the bean's data to showResendResult. Other outcomes
                    // call showUpdateResult, with empty strings when no bean could be read.
                    OrderAddTOCarIndo carIndo = (OrderAddTOCarIndo) result.getData();
                    if(carIndo != null){
                        if("000000".equals(carIndo.getCode())){
                            view.showResendResult(carIndo.getData());
                        }else{
                            StatisticsReporter.reportResponseError(task);
                            view.showUpdateResult(carIndo.getCode(), carIndo.getMsg());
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


            case 38:
                if(result != null && result.isSuccess() && result.getData() != null){
                    // OrderPayWayInfoNew results go to showPayModels on code "000000" and to
                    // showAddResult otherwise, with the same empty-string rule when the bean is
                    // missing.
                    OrderPayWayInfoNew payWayInfo = (OrderPayWayInfoNew) result.getData();
                    if(payWayInfo != null){
                        if("000000".equals(payWayInfo.getCode())){
                            view.showPayModels(payWayInfo.getData());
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

            // Task ids without a case here get no view call; only the base handler has seen them.
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // Array results get no handling of their own here and are left to the base class.
        super.onJsonArrayResult(task, result);
    }
}

/*
 * Presenter for an order list hosted in a fragment. The request methods pass their arguments to a
 * MiningSalesRepository built from this presenter and the fragment, and onJsonResult sends each
 * finished task's outcome to the OrderListCallback in view, chosen by task id. This class supplies
 * ids 261 and 262 itself, for delete and confirm, and both share one case; the switch also handles
 * ids 1, 4, 5, 8, 18, 34, 35, 36 and 38. Every public method except the constructor and
 * confirmOrder first offers the call to PatchProxy and skips its body when a patch handles it.
 * Success means a successful network result with data whose code is "000000", and most failure
 * paths report the task to StatisticsHelper before calling the view.
 */
package com.mivaro.mobile.lsy.order.presenter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.lsy.order.bean.MiningSalesListBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.lsy.order.bean.OrderReviewResp;
import com.mivaro.mobile.lsy.order.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.order.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.model.MiningSalesRepository;
import com.mivaro.mobile.lsy.order.view.OrderListCallback;

import java.util.List;

public class MiningSalesPresenter2 extends BasePresenter2<OrderListCallback> {
    /**
     * Static and shared by all instances; each PatchProxy.proxy call below passes it with its own
     * distinct method number.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the constructor and used by every request method; the fragment it receives is
     * not kept by the presenter.
     */
    private MiningSalesRepository repository;

    /**
     * view is not assigned here; onJsonResult drops results while it is null.
     */
    public MiningSalesPresenter2(BaseFragment fragment) {
        repository = new MiningSalesRepository(this, fragment);
    }

    public void loadOrderList(MiningSalesOrderListParam param) {
        if (PatchProxy.proxy(new Object[]{param}, this, quickRedirect, false, 16920, new Class[]{MiningSalesOrderListParam.class}, Void.TYPE).isSupported) {
            return;
        }
        // The param object goes to the repository unchanged; paging or filter values are not
        // checked here.
        repository.getMiningSalesOrderList(param);
    }

    public void initPayInfo(String method, String orderNo, Context ctx, String type) {
        if (PatchProxy.proxy(new Object[]{method, orderNo, ctx, type}, this, quickRedirect, false, 16921, new Class[]{String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Arguments are forwarded unchanged, as in the detail presenter.
        repository.initPayInfo(method, orderNo, ctx, type);
    }

    public void loadPayWay(String method, String orderNos) {
        if (PatchProxy.proxy(new Object[]{method, orderNos}, this, quickRedirect, false, 16923, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // orderNos is passed through as one string, built by the caller.
        repository.getPayWayNew(method, orderNos);
    }

    public void addToCart(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, quickRedirect, false, 16925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        repository.addToCar(orderNo);
    }

    public void cancelOrder(String method, String orderNo) {
        if (PatchProxy.proxy(new Object[]{method, orderNo}, this, quickRedirect, false, 16926, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both strings are forwarded unchanged; no state about the order is kept here.
        repository.cancelOrder(method, orderNo);
    }

    public void deleteOrder(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, quickRedirect, false, 16927, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Id 261 routes the delete answer to the case it shares with 262, so success goes to
        // showBaseResultB and anything else to showBaseResultC.
        repository.deleteOrder(orderNo, 261);
    }

    /** Confirms the order; its answer comes back as a deletion's does (case 262 with 261). */
    public void confirmOrder(String orderNo) {
        // Unlike the other request methods it has no PatchProxy check, so its call always reaches
        // the repository.
        repository.confirmOrder(orderNo, 262);
    }

    // Dispatches each finished request to the view by its task id.
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, quickRedirect, false, 16928, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles every result first, even ones dropped just below.
        super.onJsonResult(task, result);
        // From here on result and view are non-null, so the result != null checks in the cases
        // always pass.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 1:
                if (result.isSuccess() && result.getData() != null) {
                    MiningSalesListBean listRespBean = (MiningSalesListBean) result.getData();
                    if (listRespBean != null) {
                        // A code other than "000000" leaves this case with no view call and no
                        // report, although the network request succeeded.
                        if ("000000".equals(listRespBean.getCode())) {
                            // Only a non-empty dataList counts as content; a null data block or an
                            // empty list both show the empty state.
                            if (listRespBean.getData() != null && CollectionUtils.isNotEmpty(listRespBean.getData().getDataList())) {
                                view.showMiningSalesItem(listRespBean.getData());
                            } else {
                                view.showEmptyList();
                            }
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showListError();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showListError();
                }
                break;
            case 4:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    MiningSalesCancleOrderInfo mCancleOrderInfo = (MiningSalesCancleOrderInfo) result.getData();
                    if (mCancleOrderInfo != null) {
                        if ("000000".equals(mCancleOrderInfo.getCode())) {
                            // A successful cancel only calls showLoadingS; nothing is read from
                            // the bean.
                            view.showLoadingS();
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPairD(mCancleOrderInfo.getCode(), mCancleOrderInfo.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayPairD("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayPairD("", "");
                }
                break;
            case 5:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp orderAddTOCarIndo = (PSCInitPayInfoResp) result.getData();
                    if (orderAddTOCarIndo != null) {
                        if ("000000".equals(orderAddTOCarIndo.getCode())) {
                            // showInitPayInfo receives the bean's data unchanged; failures go to
                            // showResultPair.
                            view.showInitPayInfo(orderAddTOCarIndo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showResultPair(orderAddTOCarIndo.getCode(), orderAddTOCarIndo.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showResultPair("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showResultPair("", "");
                }
                break;
            case 8:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderReviewResp orderReviewResp = (OrderReviewResp) result.getData();
                    if (orderReviewResp != null) {
                        if ("000000".equals(orderReviewResp.getCode())) {
                            // A success code with missing data or review DTO shows nothing and
                            // reports nothing.
                            if (orderReviewResp.getData() != null && orderReviewResp.getData().getOrderReviewRspDTO() != null) {
                                String payWay = orderReviewResp.getData().getOrderReviewRspDTO().getPayWay();
                                // payWay picks the step: "01" shows the online-pay order info only
                                // when the pay-online block's isSuccess is "000000"; "05" calls
                                // showTextG with an empty string; "02" calls hideLoadingR; other
                                // values do nothing.
                                if ("01".equals(payWay)) {
                                    if (orderReviewResp.getData().getPayOnlineVo() != null && "000000".equals(orderReviewResp.getData().getPayOnlineVo().getIsSuccess())) {
                                        view.showTextF(orderReviewResp.getData().getPayOnlineVo().getOrderInfo());
                                    }
                                } else if ("05".equals(payWay)) {
                                    view.showTextG("");
                                } else if ("02".equals(payWay)) {
                                    view.hideLoadingR();
                                }
                            }
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPairC(orderReviewResp.getCode(), orderReviewResp.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayPairC("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayPairC("", "");
                }
                break;
            case 34:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderPayWayInfo mOrderPayWayInfo = (OrderPayWayInfo) result.getData();
                    if (mOrderPayWayInfo != null) {
                        if ("000000".equals(mOrderPayWayInfo.getCode())) {
                            view.showCart2PayModel(mOrderPayWayInfo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // Pay-way errors use showPayPairE here, while cancel errors use
                            // showPayPairD and add-to-cart errors showPayPairF, so each request
                            // keeps its own error callback.
                            view.showPayPairE(mOrderPayWayInfo.getCode(), mOrderPayWayInfo.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayPairE("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayPairE("", "");
                }
                break;
            case 38:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderPayWayInfoNew mOrderPayWayInfo = (OrderPayWayInfoNew) result.getData();
                    if (mOrderPayWayInfo != null) {
                        if ("000000".equals(mOrderPayWayInfo.getCode())) {
                            view.showPayModels(mOrderPayWayInfo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // Failures hand the whole bean to showBaseResult so the view reads
                            // code and message from it.
                            view.showBaseResult(mOrderPayWayInfo);
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // The bean is null on this branch, so showBaseResult receives null.
                        view.showBaseResult(mOrderPayWayInfo);
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // The raw data goes on cast to BaseRespBean and is null when the result
                    // carried none.
                    view.showBaseResult((BaseRespBean) result.getData());
                }
                break;
            case 35:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderAddTOCarIndo orderAddTOCarIndo = (OrderAddTOCarIndo) result.getData();
                    if (orderAddTOCarIndo != null) {
                        if ("000000".equals(orderAddTOCarIndo.getCode())) {
                            view.showResendOrderResult(orderAddTOCarIndo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPairF(orderAddTOCarIndo.getCode(), orderAddTOCarIndo.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayPairF("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayPairF("", "");
                }
                break;
            case 18:
                // The instanceof check guards the cast; every failure in this case ends in goBackT
                // without a StatisticsHelper report.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCUnifiedSignResp) {
                    PSCUnifiedSignResp signResp = (PSCUnifiedSignResp) result.getData();
                    if ("000000".equals(signResp.getCode())) {
                        List<UnifiedSignResultVO> unifiedResult = signResp.getData();
                        if (CollectionUtils.isNotEmpty(unifiedResult)) {
                            // The task id, 18, is passed along with the non-empty list.
                            view.showSignResults(unifiedResult, task.getId());
                        } else {
                            view.goBackT();
                        }
                    } else {
                        view.goBackT();
                    }
                } else {
                    view.goBackT();
                }
                break;
            case 36:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp initPayInfoResp = (PSCInitPayInfoResp) result.getData();
                    if (initPayInfoResp != null) {
                        if ("000000".equals(initPayInfoResp.getCode())) {
                            // A success code with an empty or null list is not shown as data: it
                            // goes to showPayPair with the server's code and msg, and unlike the
                            // failure paths it is not reported.
                            if(CollectionUtils.isNotEmpty(initPayInfoResp.getData())){
                                view.showTextE(initPayInfoResp.getData());
                            }else{
                                view.showPayPair(initPayInfoResp.getCode(), initPayInfoResp.getMsg());
                            }
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPair(initPayInfoResp.getCode(), initPayInfoResp.getMsg());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showPayPair("", "");
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showPayPair("", "");
                }
                break;
            case 261:
            // Delete (261) and confirm (262) share this handler, so both answers reach
            // showBaseResultB or showBaseResultC with only the bean to tell them apart.
            case 262:
                if(result.isSuccess() && result.getData()!=null && result.getData() instanceof BaseRespBean){
                    BaseRespBean respBean = (BaseRespBean)result.getData();
                    if("000000".equals(respBean.getCode())){
                        view.showBaseResultB(respBean);
                    }else{
                        view.showBaseResultC(respBean);
                    }
                }else{
                    // Network failure, missing data or another data type gives the view null and
                    // no message.
                    view.showBaseResultC((BaseRespBean) null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Array results get no handling here beyond the base class, once the patch check passes.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, quickRedirect, false, 16929, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

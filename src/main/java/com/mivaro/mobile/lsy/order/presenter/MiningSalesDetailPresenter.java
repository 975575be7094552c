/*
 * Presenter for an order-detail screen. Each public request method passes its arguments to a
 * MiningSalesDetailRepository built from this presenter and the hosting activity. onJsonResult
 * later receives each finished network task and forwards its outcome to the OrderActionListener
 * held in view, and the only link between a request and its answer is the integer task id. This
 * class supplies ids 261, 262, 263 and 4118 itself, and its switch also handles ids 2, 4, 5, 8,
 * 18, 34, 35 and 38. Every public method except the constructor first offers the call to
 * PatchProxy and skips its own body when a patch handles it. A response counts as successful only
 * when the network result succeeded, carries data, and that data's code is "000000"; most failure
 * paths report the task to StatisticsHelper before telling the view.
 */
package com.mivaro.mobile.lsy.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.order.bean.ConfirmCloudRepayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.GetHsrOrderItemPayInfoRespBean;
import com.mivaro.mobile.lsy.order.bean.MiningSalesCancleOrderInfo;
import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderDeatils;
import com.mivaro.mobile.lsy.order.bean.OrderAddTOCarIndo;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfo;
import com.mivaro.mobile.lsy.order.bean.OrderPayWayInfoNew;
import com.mivaro.mobile.lsy.order.bean.OrderReviewResp;
import com.mivaro.mobile.lsy.order.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.lsy.order.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.lsy.order.bean.UnifiedSignResultVO;
import com.mivaro.mobile.lsy.order.model.MiningSalesDetailRepository;
import com.mivaro.mobile.lsy.order.view.OrderActionListener;

import java.util.List;

public class MiningSalesDetailPresenter extends BasePresenter<OrderActionListener> {
    /**
     * Static, so one patch set is shared by every instance and consulted by every PatchProxy.proxy
     * call below; each method passes its own distinct number with it, 16909 to 16919 in this
     * class.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set once in the constructor and never replaced, so every request from this presenter goes
     * through the same repository, which was handed this presenter and the activity.
     */
    private MiningSalesDetailRepository repository;

    /**
     * Only the repository is built here; view is not assigned in this class, and onJsonResult
     * drops any result that arrives while view is null.
     */
    public MiningSalesDetailPresenter(SuningLsyBaseActivity activity) {
        repository = new MiningSalesDetailRepository(this, activity);
    }

    public void initPayInfo(String method, String orderNo, Context ctx, String type) {
        // The argument array, the Class array of parameter types and Void.TYPE as return type
        // describe this call to the patch lookup; when the returned result is supported a patch
        // has already run, and the request is not sent.
        if (PatchProxy.proxy(new Object[]{method, orderNo, ctx, type}, this, quickRedirect, false, 16909, new Class[]{String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All four arguments go to the repository unchanged; method and type are passed through as
        // opaque strings, and no argument is checked here.
        repository.initPayInfo(method, orderNo, ctx, type);
    }

    public void loadPayWay(String method, String orderNos) {
        if (PatchProxy.proxy(new Object[]{method, orderNos}, this, quickRedirect, false, 16910, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the repository's getPayWayNew, so orderNos reaches it as one string, exactly
        // as the caller built it.
        repository.getPayWayNew(method, orderNos);
    }

    public void addToCart(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, quickRedirect, false, 16911, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The order number is passed unchanged; this method takes no method string, unlike
        // cancelOrder and loadPayWay.
        repository.addToCar(orderNo);
    }

    public void cancelOrder(String method, String orderNo) {
        if (PatchProxy.proxy(new Object[]{method, orderNo}, this, quickRedirect, false, 16912, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both strings are forwarded unchanged; the presenter does not track which order is being
        // cancelled.
        repository.cancelOrder(method, orderNo);
    }

    public void loadOrderDetail(String method, String serviceNo, boolean isCalc) {
        // The primitive boolean must travel in an Object array, so it is boxed as a Byte: isCalc
        // true becomes 1 and false becomes 0, while Boolean.TYPE in the Class array still records
        // the primitive parameter.
        if (PatchProxy.proxy(new Object[]{method, serviceNo, new Byte(isCalc ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 16913, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // isCalc is passed straight through; the detail answer is handled by the case for id 2 in
        // onJsonResult.
        repository.getOrderDetail(method, serviceNo, isCalc);
    }

    public void deleteOrder(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, quickRedirect, false, 16915, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Id 261 tags the delete task, so its answer lands in case 261 of onJsonResult: a bean
        // with code "000000" goes to showBaseResultB, any other code or bad result to
        // showBaseResultC.
        repository.deleteOrder(orderNo, 261);
    }

    public void loadHsrPayInfo(String orderId, boolean buyNow) {
        if (PatchProxy.proxy(new Object[]{orderId, new Byte(buyNow ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 16916, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // buyNow only picks the task id: true sends 262 and false sends 263, and those two cases
        // differ only in the flag they pass to showOrderItemPayInfo, so buyNow true comes back as
        // showOrderItemPayInfo(data, true).
        if (buyNow) {
            repository.getHsrOrderItemPayInfo(orderId, 262);
        } else {
            repository.getHsrOrderItemPayInfo(orderId, 263);
        }
    }

    public void confirmCloudRepay(List<String> virtualOrderIds) {
        if (PatchProxy.proxy(new Object[]{virtualOrderIds}, this, quickRedirect, false, 16917, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Id 4118 tags this task; its answer goes to showCloudRepayInfo on success or
        // showBaseResultE otherwise.
        repository.confirmCloudRepayInfo(virtualOrderIds, 4118);
    }

    // Dispatches each finished request to the view by its task id.
    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, quickRedirect, false, 16918, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class sees every result first, including null results and those arriving while
        // view is null.
        super.onJsonResult(task, result);
        // After this return result and view are both known non-null, so the result != null checks
        // inside the cases below always pass.
        if (result == null || view == null) {
            return;
        }
        // Most cases share one shape: network success with non-null data, then a non-null bean,
        // then code "000000"; failures call one error method of the view, with the server's code
        // and msg when the bean exists and two empty strings otherwise.
        switch (task.getId()) {
            case 4:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    MiningSalesCancleOrderInfo mCancleOrderInfo = (MiningSalesCancleOrderInfo) result.getData();
                    if (mCancleOrderInfo != null) {
                        // Success only hides the loading indicator; nothing from the cancel bean
                        // is shown.
                        if ("000000".equals(mCancleOrderInfo.getCode())) {
                            view.hideLoading();
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPair(mCancleOrderInfo.getCode(), mCancleOrderInfo.getMsg());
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
            case 5:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PSCInitPayInfoResp initPayInfoResp = (PSCInitPayInfoResp) result.getData();
                    if (initPayInfoResp != null) {
                        if ("000000".equals(initPayInfoResp.getCode())) {
                            // showText receives the bean's data unchanged, and a failing code goes
                            // to showResultPair rather than a pay pair.
                            view.showText(initPayInfoResp.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showResultPair(initPayInfoResp.getCode(), initPayInfoResp.getMsg());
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
            case 34:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderPayWayInfo mOrderPayWayInfo = (OrderPayWayInfo) result.getData();
                    if (mOrderPayWayInfo != null) {
                        if ("000000".equals(mOrderPayWayInfo.getCode())) {
                            view.showCart2PayModel(mOrderPayWayInfo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showPayPairD(mOrderPayWayInfo.getCode(), mOrderPayWayInfo.getMsg());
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
            case 8:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderReviewResp orderReviewResp = (OrderReviewResp) result.getData();
                    if (orderReviewResp != null) {
                        if ("000000".equals(orderReviewResp.getCode())) {
                            // A success code with missing data or a missing review DTO shows
                            // nothing and reports nothing.
                            if (orderReviewResp.getData() != null && orderReviewResp.getData().getOrderReviewRspDTO() != null) {
                                String payWay = orderReviewResp.getData().getOrderReviewRspDTO().getPayWay();
                                // payWay picks the next step: "01" shows the online-pay order
                                // info, but only when the pay-online block's own isSuccess is also
                                // "000000"; "05" calls showTextD with an empty string; "02" calls
                                // goToPay; any other value does nothing.
                                if ("01".equals(payWay)) {
                                    if (orderReviewResp.getData().getPayOnlineVo() != null && "000000".equals(orderReviewResp.getData().getPayOnlineVo().getIsSuccess())) {
                                        view.showTextC(orderReviewResp.getData().getPayOnlineVo().getOrderInfo());
                                    }
                                } else if ("05".equals(payWay)) {
                                    view.showTextD("");
                                } else if ("02".equals(payWay)) {
                                    view.goToPay();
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
            case 38:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderPayWayInfoNew mOrderPayWayInfo = (OrderPayWayInfoNew) result.getData();
                    if (mOrderPayWayInfo != null) {
                        if ("000000".equals(mOrderPayWayInfo.getCode())) {
                            // Unlike the other cases, failures here hand the whole bean to
                            // showBaseResult so the view reads code and message from it.
                            view.showPayModels(mOrderPayWayInfo.getData());
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showBaseResult(mOrderPayWayInfo);
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        // The bean is null on this branch, so showBaseResult receives null.
                        view.showBaseResult(mOrderPayWayInfo);
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    // The raw data is passed on cast to BaseRespBean; it is null when the network
                    // result carried none.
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
                            view.showPayPairE(orderAddTOCarIndo.getCode(), orderAddTOCarIndo.getMsg());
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
            case 18:
                // instanceof guards the cast, so data of another type falls into goBack like any
                // other failure; none of the branches in this case reports to StatisticsHelper.
                if (result != null && result.isSuccess() && result.getData() != null && result.getData() instanceof PSCUnifiedSignResp) {
                    PSCUnifiedSignResp signResp = (PSCUnifiedSignResp) result.getData();
                    if ("000000".equals(signResp.getCode())) {
                        List<UnifiedSignResultVO> unifiedResult = signResp.getData();
                        if (CollectionUtils.isNotEmpty(unifiedResult)) {
                            // The task id, 18 here, is handed to the view together with the
                            // non-empty list.
                            view.showSignResults(unifiedResult, task.getId());
                        } else {
                            view.goBack();
                        }
                    } else {
                        view.goBack();
                    }
                } else {
                    view.goBack();
                }
                break;
            case 261:
                // result is non-null from the early return, so only success, data presence and
                // type are checked here.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof BaseRespBean) {
                    BaseRespBean respBean = (BaseRespBean) result.getData();
                    if ("000000".equals(respBean.getCode())) {
                        view.showBaseResultB(respBean);
                    } else {
                        view.showBaseResultC(respBean);
                    }
                } else {
                    // With no usable bean the view gets null and no code or message.
                    view.showBaseResultC((BaseRespBean) null);
                }
                break;
            case 262:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetHsrOrderItemPayInfoRespBean) {
                    GetHsrOrderItemPayInfoRespBean respBean = (GetHsrOrderItemPayInfoRespBean) result.getData();
                    // This bean decides success by its own isSuccess flag instead of a code
                    // comparison, and its data must also be non-null.
                    if (respBean.isSuccess() && respBean.getData() != null) {
                        // true marks the answer to the request sent with buyNow true, id 262.
                        view.showOrderItemPayInfo(respBean.getData(), true);
                    } else {
                        view.showBaseResultD(respBean);
                    }
                } else {
                    view.showBaseResultD((BaseRespBean) null);
                }
                break;
            case 263:
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetHsrOrderItemPayInfoRespBean) {
                    GetHsrOrderItemPayInfoRespBean respBean = (GetHsrOrderItemPayInfoRespBean) result.getData();
                    if (respBean.isSuccess() && respBean.getData() != null) {
                        // false marks the answer to the request sent with buyNow false, id 263.
                        view.showOrderItemPayInfo(respBean.getData(), false);
                    } else {
                        view.showBaseResultD(respBean);
                    }
                } else {
                    view.showBaseResultD((BaseRespBean) null);
                }
                break;
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    MiningSalesOrderDeatils orderDetailResult = (MiningSalesOrderDeatils) result.getData();
                    if (orderDetailResult != null) {
                        if ("000000".equals(orderDetailResult.getCode())) {
                            // A success code with no data is treated as an empty detail, shown by
                            // onNoData rather than as an error.
                            if (orderDetailResult.getData() != null) {
                                view.showMiningOrderDetail(orderDetailResult.getData());
                            } else {
                                view.onNoData();
                            }
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            // Each of the three failure paths of the detail request reports the
                            // task and then calls showLoading.
                            view.showLoading();
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showLoading();
                }
                break;
            case 4118:
                if(result.isSuccess() && result.getData()!=null && result.getData() instanceof ConfirmCloudRepayInfoRespBean){
                    ConfirmCloudRepayInfoRespBean respBean = (ConfirmCloudRepayInfoRespBean) result.getData();
                    // Either a code other than "000000" or missing data sends the bean to
                    // showBaseResultE; TextUtils.equals also accepts a null code without throwing.
                    if(!TextUtils.equals("000000",respBean.getCode()) || respBean.getData()==null){
                        view.showBaseResultE(respBean);
                    }else{
                        view.showCloudRepayInfo(respBean.getData());
                    }
                }else{
                    // Any network failure, missing data or other data type reaches showBaseResultE
                    // with null.
                    view.showBaseResultE(null);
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
        if (PatchProxy.proxy(new Object[]{task, result}, this, quickRedirect, false, 16919, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

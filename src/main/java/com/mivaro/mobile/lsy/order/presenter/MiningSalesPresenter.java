/*
 * Presenter for the order screen: it passes the view's actions (load orders, set up payment, load
 * pay ways, add to cart, cancel, cancel apply, delete) to a MiningSalesRepository and turns the
 * results that come back into calls on the attached MiningSalesView. Each public action first asks
 * PatchProxy whether the call is redirected, and touches the repository only when it is not.
 * Results arrive in onJsonResult, which branches on the task id. For most ids it checks request
 * success, non-null data and a body code of "000000" before choosing the success or failure
 * callback, and most failure paths also report the task to StatisticsHelper.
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
import com.mivaro.mobile.lsy.order.view.MiningSalesView;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;

import java.util.List;

/**
 * The view field used throughout comes from BasePresenter2 and is typed as MiningSalesView by the
 * generic argument, so each callback below is a MiningSalesView method.
 */
public class MiningSalesPresenter extends BasePresenter2<MiningSalesView> {

    /**
     * Built once in the constructor and used by every action method; this presenter never replaces
     * it.
     */
    private MiningSalesRepository repository;
    /**
     * Static, so one value serves all instances; it goes into every PatchProxy.proxy call in this
     * class along with the boxed arguments, their declared types and the void return type.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The presenter hands itself to the repository together with the fragment; the results of the
     * repository's requests are handled here in onJsonResult.
     */
    public MiningSalesPresenter(BaseFragment baseFragment) {
        repository = new MiningSalesRepository(this, baseFragment);
    }

    public void loadOrderList(MiningSalesOrderListParam param) {
        // The arguments are boxed into Object[] next to a matching Class[] and Void.TYPE because
        // the method returns nothing; when isSupported is true the repository call is skipped
        // entirely. The same guard pattern wraps every method below.
        if (!PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 16898,
                new Class[]{MiningSalesOrderListParam.class}, Void.TYPE).isSupported) {
            repository.getMiningSalesOrderList(param);
        }
    }

    /**
     * Only forwards the four values, the Context included; this presenter keeps no reference to
     * it.
     */
    public void initPay(String orderCode, String panOrderCode, Context context, String payChannelName) {
        if (!PatchProxy.proxy(new Object[]{orderCode, panOrderCode, context, payChannelName}, this, patchRedirect, false, 16899,
                new Class[]{String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            repository.initPayInfo(orderCode, panOrderCode, context, payChannelName);
        }
    }

    /**
     * Calls getPayWayNew; onJsonResult handles both the older pay-way result (id 34) and the newer
     * one (id 38), each with its own view callbacks.
     */
    public void loadPayWay(String orderCode, String orderType) {
        if (!PatchProxy.proxy(new Object[]{orderCode, orderType}, this, patchRedirect, false, 16901,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            repository.getPayWayNew(orderCode, orderType);

        }
    }

    public void addToCart(String goodsCode) {
        if (!PatchProxy.proxy(new Object[]{goodsCode}, this, patchRedirect, false, 16903,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            repository.addToCar(goodsCode);
        }
    }

    public void cancelOrder(String orderNo,String type) {
        if (!PatchProxy.proxy(new Object[]{orderNo,type}, this, patchRedirect, false, 16904,
                new Class[]{String.class,String.class}, Void.TYPE).isSupported) {
            repository.cancelOrder(orderNo,type);
        }
    }

    public void cancelApply(String sapCode) {
        if (!PatchProxy.proxy(new Object[]{sapCode}, this, patchRedirect, false, 16905,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            repository.cancelApplyFor(sapCode);
        }
    }

    /**
     * The id handed to the repository must stay equal to the 261 case label in onJsonResult, or
     * the delete result would match no branch and the view would get no callback.
     */
    public void deleteOrder(String sapCode) {
        if (!PatchProxy.proxy(new Object[]{sapCode}, this, patchRedirect, false, 16906,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            // 261 is the task id of the delete-order request
            repository.deleteOrder(sapCode, 261);
        }
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (!PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 16907,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            // The superclass sees every result, null ones included, before the early return below
            // can drop it.
            super.onJsonResult(task, result);
            // Returning here means no view callback and no statistics report; results that arrive
            // while no view is attached are simply discarded.
            if (result == null || view == null) {
                return;
            }
            // Any task id without a case label falls out of the switch with no callback, so a new
            // request type needs its own case here.
            switch (task.getId()) {
                case 1: // order list
                    // Trace: success with a bean whose code is "000000" and a non-empty dataList
                    // calls onOrderListLoaded; the same code with null data or an empty list calls
                    // onLoadEmpty; any other code, or a failed or data-less result, reports the
                    // task and calls onLoadFail.
                    if (result.isSuccess() && result.getData() != null) {
                        MiningSalesListBean miningSalesOrderListData = (MiningSalesListBean) result.getData();
                        if (miningSalesOrderListData != null) {
                            if ("000000".equals(miningSalesOrderListData.getCode())) {
                                // The list is tested through getData().getDataList(), yet the
                                // whole getData() object is passed to the view on success.
                                if (miningSalesOrderListData.getData() == null|| !CollectionUtils.isNotEmpty(miningSalesOrderListData.getData().getDataList())) {
                                    view.onLoadEmpty();
                                } else {
                                    view.onOrderListLoaded(miningSalesOrderListData.getData());
                                }
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                view.onLoadFail();
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onLoadFail();
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onLoadFail();
                    }
                    break;

                case 4: // cancel order
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        MiningSalesCancleOrderInfo miningSalesOrderInfo = (MiningSalesCancleOrderInfo) result.getData();
                        if (miningSalesOrderInfo != null) {
                            if ("000000".equals(miningSalesOrderInfo.getCode())) {
                                view.onCancelOrderSuccess();
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                // When a body was parsed its code and msg go to the view; the two
                                // outer failure branches have no body, so they pass empty strings
                                // for both.
                                view.onCancelOrderFail(miningSalesOrderInfo.getCode(),miningSalesOrderInfo.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onCancelOrderFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onCancelOrderFail("","");
                    }
                    break;
                case 5: // init pay info
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        PSCInitPayInfoResp pscInitPayInfoResp = (PSCInitPayInfoResp) result.getData();
                        if (pscInitPayInfoResp != null) {
                            if ("000000".equals(pscInitPayInfoResp.getCode())) {
                                // Only the inner getData() of the response reaches the view; its
                                // code and msg are dropped on success.
                                view.onInitPaySuccess(pscInitPayInfoResp.getData());
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                view.onInitPayFail(pscInitPayInfoResp.getCode(),pscInitPayInfoResp.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onInitPayFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onInitPayFail("","");
                    }
                    break;

                case 18: // unified sign check
                    // The instanceof check sends data of any other type to onUnifiedSignFail
                    // rather than casting it; no branch of this case reports to StatisticsHelper.
                    if (result != null && result.isSuccess() && result.getData() != null
                            && result.getData() instanceof PSCUnifiedSignResp) {
                        PSCUnifiedSignResp pscUnifiedSignResp = (PSCUnifiedSignResp) result.getData();
                        if ("000000".equals(pscUnifiedSignResp.getCode())) {
                            List<UnifiedSignResultVO> list = pscUnifiedSignResp.getData();
                            if (CollectionUtils.isNotEmpty(list)) {
                                // task.getId() is always 18 inside this case, so the view gets
                                // that fixed id with the list.
                                view.onUnifiedSignLoaded(list, task.getId());
                            } else {
                                view.onUnifiedSignFail();
                            }
                        } else {
                            view.onUnifiedSignFail();
                        }
                    } else {
                        view.onUnifiedSignFail();
                    }
                    break;
                case 8: // pay order
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        OrderReviewResp orderReviewResp = (OrderReviewResp) result.getData();
                        if (orderReviewResp != null) {
                            if ("000000".equals(orderReviewResp.getCode())) {
                                if (orderReviewResp.getData() != null && orderReviewResp.getData().getOrderReviewRspDTO() != null) {
                                    // Example: code "000000" with payWay "02" calls
                                    // onReviewOrderSuccess, while the same code with null data or
                                    // a null OrderReviewRspDTO gives no callback and no statistics
                                    // report.
                                    String payWay = orderReviewResp.getData().getOrderReviewRspDTO().getPayWay();
                                    // Only "01", "05" and "02" are handled; any other payWay gives
                                    // no callback. For "01", onPayParamsSuccess is called only when
                                    // payOnlineVo exists and its isSuccess is "000000".
                                    if ("01".equals(payWay)) {
                                        if (orderReviewResp.getData().getPayOnlineVo() != null && "000000".equals(orderReviewResp.getData().getPayOnlineVo().getIsSuccess())) {
                                            view.onPayParamsSuccess(orderReviewResp.getData().getPayOnlineVo().getOrderInfo());
                                        }
                                        //网银支付
                                    } else if ("05".equals(payWay)) {
                                        //微信扫码支付
                                        view.onPayParamsFail("");
                                    } else if ("02".equals(payWay)) {
                                        //积分+线上
                                        view.onReviewOrderSuccess();
                                    }
                                }
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                // Only a non-"000000" code, or a failed or empty result, reaches
                                // onReviewOrderFail, and each of those paths reports the task
                                // first.
                                view.onReviewOrderFail(orderReviewResp.getCode(),orderReviewResp.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onReviewOrderFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onReviewOrderFail("","");
                    }
                    break;
                case 261: // delete order
                    // result was already checked for null above; data that is missing or not a
                    // BaseRespBean calls onRequestFail with null, and no branch here reports
                    // statistics.
                    if (result.isSuccess() && result.getData() != null && result.getData() instanceof BaseRespBean) {
                        BaseRespBean baseRespBean = (BaseRespBean) result.getData();
                        if ("000000".equals(baseRespBean.getCode())) {
                            // The whole BaseRespBean goes to the view on both success and failure,
                            // so the view reads code and msg itself.
                            view.onRequestSuccess(baseRespBean);
                        } else {
                            view.onRequestFail(baseRespBean);
                        }
                    } else {
                        view.onRequestFail(null);
                    }
                    break;
                case 34: // pay way
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        OrderPayWayInfo orderPayWayInfo = (OrderPayWayInfo) result.getData();
                        if (orderPayWayInfo != null) {
                            if ("000000".equals(orderPayWayInfo.getCode())) {
                                // Pay ways from the older request go to onPayModelLoaded; the
                                // newer request in case 38 uses onPayWaysLoaded instead.
                                view.onPayModelLoaded(orderPayWayInfo.getData());
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                view.onPayModelFail(orderPayWayInfo.getCode(),orderPayWayInfo.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onPayModelFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onPayModelFail("","");
                    }
                    break;
                case 35: // add goods to car
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        OrderAddTOCarIndo orderAddTOCarIndo = (OrderAddTOCarIndo) result.getData();
                        if (orderAddTOCarIndo != null) {
                            if ("000000".equals(orderAddTOCarIndo.getCode())) {
                                // The response's getData() is passed on as is; a null inner value
                                // is not checked here.
                                view.onAddToCartSuccess(orderAddTOCarIndo.getData());
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                view.onAddToCartFail(orderAddTOCarIndo.getCode(),orderAddTOCarIndo.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onAddToCartFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onAddToCartFail("","");
                    }
                    break;
                case 36: // query pay info
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        PSCInitPayInfoResp payInfoResp = (PSCInitPayInfoResp) result.getData();
                        if (payInfoResp != null) {
                            if ("000000".equals(payInfoResp.getCode())) {
                                // A "000000" code with an empty data list still counts as failure:
                                // onPayInfoFail receives "000000" and the server msg, and unlike
                                // the other failures no statistics report is sent.
                                if (CollectionUtils.isNotEmpty(payInfoResp.getData())) {
                                    view.onPayInfoSuccess(payInfoResp.getData());
                                } else {
                                    view.onPayInfoFail(payInfoResp.getCode(),payInfoResp.getMsg());
                                }
                            } else {
                                //神策统计逻辑
                                StatisticsHelper.reportTaskError(task);
                                view.onPayInfoFail(payInfoResp.getCode(),payInfoResp.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onPayInfoFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onPayInfoFail("","");
                    }
                    break;
                case 39: // cancel apply
                    // No branch of this case reports statistics, and success is read from the
                    // bean's isSuccess() instead of comparing its code with "000000".
                    if (result.isSuccess()) {
                        BaseRespBean baseRespBean = null;
                        try {
                            // Any exception from the cast is swallowed, which leaves baseRespBean
                            // null so the flow falls to the empty-string failure below.
                            baseRespBean = (BaseRespBean) result.getData();
                        } catch (Exception e) {

                        }
                        // If isNotEmpty passes but isSuccess() is false, the server code and msg
                        // are forwarded; if isNotEmpty fails the view gets empty strings.
                        if (CollectionUtils.isNotEmpty(baseRespBean) && baseRespBean.isSuccess()) {
                            view.onCancelApplySuccess();
                        } else if (CollectionUtils.isNotEmpty(baseRespBean)) {
                            view.onCancelApplyFail(baseRespBean.getCode(), baseRespBean.getMsg());
                        } else {
                            view.onCancelApplyFail("", "");
                        }
                    } else {
                        view.onCancelApplyFail("", "");
                    }
                    break;
                case 38: // pay way (new)
                    if (result != null && result.isSuccess() && result.getData() != null) {
                        OrderPayWayInfoNew orderPayWayInfo = (OrderPayWayInfoNew) result.getData();
                        if (orderPayWayInfo != null) {

                            if("000000".equals(orderPayWayInfo.getCode())){
                                // This branch and its failure path mirror case 34 but use the
                                // newer response type and the onPayWays callbacks.
                                view.onPayWaysLoaded(orderPayWayInfo.getData());

                            }else {
                                StatisticsHelper.reportTaskError(task);
                                view.onPayWaysFail(orderPayWayInfo.getCode(),orderPayWayInfo.getMsg());
                            }
                        } else {
                            //神策统计逻辑
                            StatisticsHelper.reportTaskError(task);
                            view.onPayWaysFail("","");
                        }
                    } else {
                        //神策统计逻辑
                        StatisticsHelper.reportTaskError(task);
                        view.onPayWaysFail("","");
                    }
                    break;
            }
        }
    }


    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (!PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 16908,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            // Array-based task results get no handling of their own here; everything goes straight
            // to the superclass.
            super.onJsonArrayResult(task, result);
        }
    }



}

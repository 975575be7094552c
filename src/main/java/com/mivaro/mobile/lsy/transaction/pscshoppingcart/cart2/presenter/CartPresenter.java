/*
 * Links a PayView to a CartRequestSender for a shopping cart's checkout step. The four public
 * action methods pass their arguments straight to the sender. JSON results arrive in onJsonResult,
 * which switches on the task id (1, 3, 4, 18 or 19) and either updates the view or reports through
 * ErrorHandler. Each method first asks PatchProxy whether a patch handles it and returns early if
 * so. For every handled id, a response counts as successful only when its code is "000000".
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
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.FeatureSwitch;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderSubmitResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCart2PayModels;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCCommitOrderResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdatePayModelResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PayOnLineVo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.PayView;

import java.util.List;

/**
 * Keeps no cart state of its own. The view comes from BasePresenter and may be null, which
 * onJsonResult checks before any view call.
 */
public class CartPresenter extends BasePresenter<PayView> {
    /**
     * Static, so all instances share it. Every method passes it to PatchProxy.proxy, and when the
     * result reports isSupported the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor and never replaced, so all requests from this presenter go
     * through the same sender, which also receives this presenter.
     */
    private CartRequestSender model;

    public CartPresenter(SuningLsyBaseActivity activity) {
        model = new CartRequestSender(this,activity);
    }

    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this,  changeQuickRedirect,false, 24881, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model.requestCartList();
    }

    /**
     * Forwards all five values unchanged, Context included. Nothing is validated here, so null or
     * empty ids reach the sender as given.
     */
    public void checkout(String addressId, String cartItemIds, String invoiceType, Context context, String deliveryTime) {
        if (PatchProxy.proxy(new Object[]{addressId, cartItemIds, invoiceType, context, deliveryTime}, this,  changeQuickRedirect,false, 24882, new Class[]{String.class, String.class, String.class, Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.requestPaymentInfo(addressId, cartItemIds, invoiceType, context, deliveryTime);
    }

    public void changeCount(String productId, String productCode, int count) {
        // The int count is boxed into an Integer only to fit the Object array given to PatchProxy.
        // requestByIdAndType still receives the primitive.
        if (PatchProxy.proxy(new Object[]{productId, productCode, new Integer(count)}, this,  changeQuickRedirect,false, 24883, new Class[]{String.class, String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        model.requestByIdAndType(productId, productCode, count);
    }

    public void deleteItem(String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this,  changeQuickRedirect,false, 24884, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.requestCartWithLoading(itemId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this,  changeQuickRedirect,false, 24885, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handler runs before the null checks, so it sees every result, including a null
        // result or one arriving while the view is null.
        super.onJsonResult(task, result);
        // Past this point both result and view are non-null. Task ids not listed below get only
        // the base handling.
        if (result == null || view == null) return;
        switch (task.getId()){
            case 1://查询购物车信息
                // A failed call, missing data and a wrong data type are all treated alike: an
                // empty message is shown and the task is reported.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof PSCShopCart2DeliveryResp)) {
                    view.showMessage("");
                    StatisticsHelper.reportTaskError(task);
                    break;
                }
                PSCShopCart2DeliveryResp tResp1 = (PSCShopCart2DeliveryResp) result.getData();
                if ("000000".equals(tResp1.getCode())) {
                    if (tResp1.getData() != null) {
                        // A non-empty failList replaces the normal cart display, but the
                        // price-change toast below runs in either case. For example, two failed
                        // products plus a price note show the failed products and then the toast.
                        if (CollectionUtils.isNotEmpty(tResp1.getData().getFailList())) {
                            view.showFailedProducts(tResp1.getData().getFailList());
                        } else {
                            view.showCart2Data(tResp1.getData());
                        }
                        if (CollectionUtils.isNotEmpty(tResp1.getData().getPriceChangeShow())){
                            view.showToast(tResp1.getData().getPriceChangeShow());
                        }
                    } else {
                        view.showMessage(tResp1.getMsg());
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    // A non-success code shows the server message but, unlike the null-data case
                    // above, is not reported to StatisticsHelper.
                    view.showMessage(tResp1.getMsg());
                }
                break;

            case 4://购物车去结算
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof PSCCommitOrderResp)) {
                    ErrorHandler.handleError("", "");
                    break;
                }
                PSCCommitOrderResp tResp4 = (PSCCommitOrderResp) result.getData();
                // Set true only on a path that has already given the view a result. If it stays
                // false, the shared error at the end fires with code "000001" and the server
                // message.
                boolean isHandled = false;
                if ("000000".equals(tResp4.getCode())) {
                    PSCCommitOrderData tData = tResp4.getData();
                    if (tData != null) {
                        OrderSubmitResp submitResp = tData.getOrderSubmitResp();
                        if (submitResp != null) {
                            List<OrderIds> orderIdsList = submitResp.getOrderIds();
                            // An empty order id list or a null first entry leaves isHandled false,
                            // so a "000000" response without orders still ends in the generic
                            // error.
                            if (CollectionUtils.isNotEmpty(orderIdsList) && orderIdsList.get(0) != null) {
                                // The channel check comes before the feature switch, so on the
                                // "hnbc" channel the pay way is never examined and the view
                                // receives only the order ids.
                                if("hnbc".equals(com.mivaro.mobile.lsy.base.config.app.AppConfig.appChannel)){
                                    isHandled = true;
                                    view.showRemovedOrderIds(orderIdsList);
                                }else if(FeatureSwitch.hasPermission("JUMP_PAYMENT")){
                                    // dispatch by pay way; unknown pay ways fall through to the error below
                                    if ("01".equals(submitResp.getPayWay())) {
                                        // Pay ways "01", "05" and "11" need a PayOnLineVo; when it
                                        // is null, isHandled stays false and the generic error
                                        // follows. An isSuccess of "0" passes the order on to the
                                        // view, and any other value shows resultMsg as a tip.
                                        PayOnLineVo payOnlineVo = tData.getPayOnlineVo();
                                        if (payOnlineVo != null) {
                                            isHandled = true;
                                            if ("0".equals(payOnlineVo.getIsSuccess())) {
                                                view.showMessageWithOrderIds(payOnlineVo.getOrderInfo(), orderIdsList);
                                            } else {
                                                view.showTip(payOnlineVo.getResultMsg());
                                            }
                                        }
                                    } else if ("05".equals(submitResp.getPayWay())) {
                                        PayOnLineVo payOnlineVo = tData.getPayOnlineVo();
                                        if (payOnlineVo != null) {
                                            isHandled = true;
                                            if ("0".equals(payOnlineVo.getIsSuccess())) {
                                                view.showErrorWithOrderIds(payOnlineVo.getOrderInfo(), orderIdsList);
                                            } else {
                                                view.showTip(payOnlineVo.getResultMsg());
                                            }
                                        }
                                    } else if ("02".equals(submitResp.getPayWay())) {
                                        // Pay ways "02", "10" and "08" need no PayOnLineVo and
                                        // always count as handled. For example, "10" calls
                                        // showPaidOrderIds and skips the error, while "03" matches
                                        // no branch and ends in handleError("000001", msg).
                                        isHandled = true;
                                        view.updateOrderIds(orderIdsList);
                                    } else if ("10".equals(submitResp.getPayWay())) {
                                        isHandled = true;
                                        view.showPaidOrderIds(orderIdsList);
                                    } else if ("08".equals(submitResp.getPayWay())) {
                                        isHandled = true;
                                        view.showCheckedOrderIds(orderIdsList);
                                    } else if ("11".equals(submitResp.getPayWay())) {
                                        PayOnLineVo payOnlineVo = tData.getPayOnlineVo();
                                        if (payOnlineVo != null) {
                                            isHandled = true;
                                            if ("0".equals(payOnlineVo.getIsSuccess())) {
                                                view.showSubmittedOrderIds(orderIdsList);
                                            } else {
                                                view.showTip(payOnlineVo.getResultMsg());
                                            }
                                        }
                                    }
                                }else{
                                    // Without the JUMP_PAYMENT permission, any successful
                                    // submission with a non-null first order id ends here,
                                    // whatever its pay way.
                                    view.showOrderIds(orderIdsList);
                                    isHandled = true;
                                }
                            }
                        }
                    }
                } else if ("RCDOMS_ORDER_ERROR_019".equals(tResp4.getCode())) {
                    // isHandled is not set here, so after showBaseResp the generic error at the
                    // end also runs for this code.
                    view.showBaseResp(tResp4);
                } else {
                    PSCCommitOrderData tData = tResp4.getData();
                    if (tData != null) {
                        OrderSubmitResp submitResp = tData.getOrderSubmitResp();
                        // The break leaves the switch early so that a response listing failed
                        // products skips the generic error. An empty or missing failList falls
                        // through to it.
                        if (submitResp != null && CollectionUtils.isNotEmpty(submitResp.getFailList())) {
                            view.showFailedProducts(submitResp.getFailList());
                            break;
                        }
                    }
                }
                if (!isHandled) {
                    ErrorHandler.handleError("000001", tResp4.getMsg());
                }
                break;

            case 3:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof PSCUpdatePayModelResp)) {
                    ErrorHandler.handleError("", "");
                    break;
                }
                PSCUpdatePayModelResp tResp3 = (PSCUpdatePayModelResp) result.getData();
                // Only "000000" triggers onPayModeChanged. Any other code goes to ErrorHandler
                // with the server's own code and message rather than "000001".
                if ("000000".equals(tResp3.getCode())) {
                    view.onPayModeChanged();
                } else {
                    ErrorHandler.handleError(tResp3.getCode(), tResp3.getMsg());
                }
                break;

            case 18:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof PSCUnifiedSignResp)) {
                    // Every failure of task 18, whether in the call, the code or an empty list,
                    // falls back to the default pay mode without calling ErrorHandler.
                    view.showDefaultPayModeOnly();
                    break;
                }
                PSCUnifiedSignResp tResp18 = (PSCUnifiedSignResp) result.getData();
                if ("000000".equals(tResp18.getCode())) {
                    List<PSCCart2PayModels> tDataList = tResp18.getData();
                    if (CollectionUtils.isNotEmpty(tDataList)) {
                        // task.getId() is always 18 on this branch, which lets the view tell this
                        // list apart from the one task 19 delivers.
                        view.showPayModels(tDataList, task.getId());
                    } else {
                        view.showDefaultPayModeOnly();
                    }
                } else {
                    view.showDefaultPayModeOnly();
                }
                break;
            case 19:
                // Parses the same PSCUnifiedSignResp type as task 18 but treats every failure as
                // an error instead of falling back. An empty list with code "000000" still reports
                // that code through ErrorHandler.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof PSCUnifiedSignResp)) {
                    ErrorHandler.handleError("", "");
                    break;
                }
                PSCUnifiedSignResp tShopsSignResp19 = (PSCUnifiedSignResp) result.getData();
                if ("000000".equals(tShopsSignResp19.getCode())) {
                    List<PSCCart2PayModels> tDataList = tShopsSignResp19.getData();
                    if (CollectionUtils.isNotEmpty(tDataList)) {
                        // Here task.getId() is 19, and the list goes to updatePayModes rather than
                        // showPayModels.
                        view.updatePayModes(tDataList, task.getId());
                    } else {
                        ErrorHandler.handleError(tShopsSignResp19.getCode(), tShopsSignResp19.getMsg());
                    }
                } else {
                    ErrorHandler.handleError(tShopsSignResp19.getCode(), tShopsSignResp19.getMsg());
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this,  changeQuickRedirect,false, 24886, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array results get no handling of their own: after the patch check, only the base handler
        // runs.
        super.onJsonArrayResult(task, result);
    }
}

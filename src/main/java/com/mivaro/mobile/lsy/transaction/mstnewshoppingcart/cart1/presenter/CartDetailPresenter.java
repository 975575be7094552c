/*
 * Routes four cart request kinds from an activity to one CartRequestSender and maps the JSON
 * callbacks to CartEditView calls by task id. The request methods are pass-throughs that return at
 * once, so everything the view learns arrives through onJsonResult. Tasks 2, 3 and 9 unwrap nested
 * response beans level by level, and each falls back to a single error or empty action. Task 4
 * only ends the loading state. Callbacks with a null result or no attached view are ignored after
 * the base class has seen them.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyAuthResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmount;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmountResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.AmountBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartSettlementResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartNotice;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.CartEditView;

import java.util.List;

/**
 * Presenter for cart detail. It forwards item, detail, count and settle requests to
 * CartRequestSender and sends JSON results to CartEditView by task id.
 */
public class CartDetailPresenter extends BasePresenter<CartEditView> {
    // Robust hotfix redirect; checked before each method body runs
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created once in the constructor and never replaced, so all requests from this presenter go
     * through the same sender.
     */
    private CartRequestSender cartModel;

    public CartDetailPresenter(SuningLsyBaseActivity activity) {
        // One CartRequestSender per presenter, created with this presenter and the activity.
        this.cartModel = new CartRequestSender(this, activity);
    }

    public void requestCartItem(ApplyRequestBean param) {
        // When a loaded Robust patch supports this method, isSupported is true and the original
        // body is skipped; every method here opens with this guard.
        if (PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 23153, new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The bean is handed over as is; no field is checked here.
        this.cartModel.applyAuth(param);
    }

    public void requestCartDetail(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23154, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestInputBlueA(params);
    }

    public void requestCartCount(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23155, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartLoadingItem(params);
    }

    public void requestCartSettle(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23156, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.cancelApply(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23157, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the callback first, even when the result is null or no view is
        // attached.
        super.onJsonResult(task, result);
        // Guards against a null result or a detached view. Task ids not listed below fall to
        // default and do nothing.
        if (result != null && this.view != null) {
            switch (task.getId()) {
                // Task 2 shows notices only when four things hold: the call succeeded, data is
                // present, the notice is non-null and its description list is non-empty. Every
                // other path is reported and ends in onError, which gets null when there is
                // no data.
                case 2:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            // The cast assumes task 2 delivers an ApplyAuthResponse; any other
                            // bean type would throw ClassCastException here.
                            ApplyAuthResponse mApplyAuthResponse = (ApplyAuthResponse) result.getData();
                            CartNotice cartNotice = mApplyAuthResponse.getData();
                            if (cartNotice != null) {
                                if (CollectionUtils.isNotEmpty(cartNotice.getNotice())) {
                                    // The notice list itself is passed, not its wrapper, so
                                    // showPrice always receives a non-empty list.
                                    this.view.showPrice(cartNotice.getNotice());
                                    return;
                                }
                                StatisticsHelper.reportTaskError(task);
                                // The whole response, not the notice, goes to onError, so the view
                                // still gets the reply when only the list is empty.
                                this.view.onError(mApplyAuthResponse);
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.onError(mApplyAuthResponse);
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        // In this branch getData() is null, so onError is called with null; the
                        // view must accept that.
                        this.view.onError((ApplyAuthResponse) result.getData());
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    // On failure the data may still hold a response body, and that body is passed
                    // on after being cast to ApplyAuthResponse.
                    this.view.onError((ApplyAuthResponse) result.getData());
                    return;
                // Task 3 needs success, data, a non-null amount and non-empty copywriting. If any
                // level is missing, the task is reported and ends in showEmpty with no
                // argument.
                case 3:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            // The outer response is known to be non-null here, so only the amount
                            // and its copywriting can still be missing.
                            CartAmount cartAmount = ((CartAmountResponse) result.getData()).getAmount();
                            if (cartAmount != null) {
                                String freightDesc = cartAmount.getCopywriting();
                                if (CollectionUtils.isNotEmpty(freightDesc)) {
                                    // Both the copywriting and the amount reach the view. Only the
                                    // copywriting is checked, so the amount is passed even when it
                                    // is null.
                                    this.view.showCartUpdate(freightDesc, cartAmount.getAmount());
                                    return;
                                }
                                StatisticsHelper.reportTaskError(task);
                                this.view.showEmpty();
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.showEmpty();
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.showEmpty();
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.showEmpty();
                    return;
                case 4:
                    // Task 4 hides the loading indicator whatever the outcome and never reports an
                    // error.
                    if (result.isSuccess()) {
                        this.view.hideLoading();
                        return;
                    } else {
                        this.view.hideLoading();
                        return;
                    }
                // Task 9 shows the cart data bean only when success, data and the bean are all
                // present. Every other path is reported and ends in refreshCart.
                case 9:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            // CartSettlementResponse is unwrapped to its settlement bean, and that
                            // AmountBean goes unchanged to showAmount.
                            AmountBean cartDataBean = ((CartSettlementResponse) result.getData()).getSettlement();
                            if (cartDataBean != null) {
                                this.view.showAmount(cartDataBean);
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            // refreshCart takes no argument, so the view cannot tell which level
                            // of the response was missing.
                            this.view.refreshCart();
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.refreshCart();
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.refreshCart();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // This presenter adds nothing to array results beyond the base handling.
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23158, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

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
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyAuthResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmount;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmountResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBeanResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartNotice;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.model.CartDetailModel;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.CartDetailView;

import java.util.List;

/**
 * Presenter for cart detail. It forwards item, detail, count and settle requests to
 * CartDetailModel and sends JSON results to CartDetailView by task id.
 */
public class CartDetailPresenter extends BasePresenter<CartDetailView> {
    // Robust hotfix redirect; checked before each method body runs
    public static ChangeQuickRedirect patchRedirect;
    private CartDetailModel cartModel;

    public CartDetailPresenter(SuningLsyBaseActivity activity) {
        // One CartDetailModel per presenter, created with this presenter and the activity.
        this.cartModel = new CartDetailModel(this, activity);
    }

    public void requestCartItem(ApplyRequestBean param) {
        // If a Robust patch handles the call, isSupported is true and the request is not
        // forwarded.
        if (PatchProxy.proxy(new Object[]{param}, this, patchRedirect, false, 23153, new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartItem(param);
    }

    public void requestCartDetail(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23154, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartDetail(params);
    }

    public void requestCartCount(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23155, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartCount(params);
    }

    public void requestCartSettle(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23156, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartSettle(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23157, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs first, even when the result or the view is null.
        super.onJsonResult(task, result);
        // Results that arrive with no view attached are dropped.
        if (result != null && this.view != null) {
            switch (task.getId()) {
                // Task 2 shows notices only when four things hold: the call succeeded, data is
                // present, the notice is non-null and its description list is non-empty. Every
                // other path is reported and ends in onNoticeError, which gets null when there is
                // no data.
                case 2:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            ApplyAuthResponse mApplyAuthResponse = (ApplyAuthResponse) result.getData();
                            CartNotice cartNotice = mApplyAuthResponse.getCartNotice();
                            if (cartNotice != null) {
                                if (EmptyUtils.isNotEmpty(cartNotice.getNoticeDescList())) {
                                    this.view.showNotices(cartNotice.getNoticeDescList());
                                    return;
                                }
                                StatisticsHelper.reportTaskError(task);
                                this.view.onNoticeError(mApplyAuthResponse);
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.onNoticeError(mApplyAuthResponse);
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.onNoticeError((ApplyAuthResponse) result.getData());
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.onNoticeError((ApplyAuthResponse) result.getData());
                    return;
                // Task 3 needs success, data, a non-null amount and non-empty copywriting. If any
                // level is missing, the task is reported and ends in onAmountError with no
                // argument.
                case 3:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            CartAmount cartAmount = ((CartAmountResponse) result.getData()).getCartAmount();
                            if (cartAmount != null) {
                                String freightDesc = cartAmount.getCopywriting();
                                if (EmptyUtils.isNotEmpty(freightDesc)) {
                                    // The amount is passed along with the copywriting without
                                    // being checked itself.
                                    this.view.showAmount(freightDesc, cartAmount.getAmount());
                                    return;
                                }
                                StatisticsHelper.reportTaskError(task);
                                this.view.onAmountError();
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.onAmountError();
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.onAmountError();
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.onAmountError();
                    return;
                // Task 4 only splits success from failure. Its data is ignored and failures are
                // not reported.
                case 4:
                    if (result.isSuccess()) {
                        this.view.onOperateSuccess();
                        return;
                    } else {
                        this.view.onOperateFail();
                        return;
                    }
                // Task 9 shows the cart data bean only when success, data and the bean are all
                // present. Every other path is reported and ends in onCartDataError.
                case 9:
                    if (result.isSuccess()) {
                        if (result.getData() != null) {
                            CartDataBean cartDataBean = ((CartDataBeanResponse) result.getData()).getCartDataBean();
                            if (cartDataBean != null) {
                                this.view.showCartData(cartDataBean);
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.onCartDataError();
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.onCartDataError();
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.onCartDataError();
                    return;
                // Task ids not listed here are ignored.
                default:
                    return;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23158, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array task results only get the base behaviour.
        super.onJsonArrayResult(task, result);
    }
}

/*
 * Connects a cart fragment to CartRequestDispatcher. Fourteen request methods forward to the
 * dispatcher: most pass a parameter list, reloadCart and refreshCart pass nothing, requestCartSku
 * passes a store code and requestCartItem passes a request bean. onJsonResult turns the
 * dispatcher's JSON callbacks into ShopcartView calls chosen by task id. Tasks 1, 5, 6, 7, 22 and
 * 24 check nested data, report failures through StatisticsHelper and call a task-specific error
 * method. Tasks 10 to 12, 18 to 21 and 23 branch on success, or on success plus data, and never
 * report. Callbacks are dropped after base handling when the result or the view is null.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyRequestBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.ApplyAuthResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAddressResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartInfoResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartNotice;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartBlock;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmount;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartAmountResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender.CartRequestDispatcher;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.ShopcartView;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.AreaResultBean;

import java.util.List;

/**
 * Presenter for the cart fragment. It forwards cart requests to CartRequestDispatcher and sends JSON
 * results to ShopcartView by task id. Unlike the other cart presenters, it is built from a
 * fragment.
 */
public class CartOperatePresenter extends BasePresenter2<ShopcartView> {
    // Robust hotfix redirect; checked before each method body runs
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Bound to the fragment at construction. Every request and callback of this presenter goes
     * through this one instance.
     */
    private CartRequestDispatcher cartModel;

    public CartOperatePresenter(BaseFragment fragment) {
        // One CartRequestDispatcher per presenter, created with this presenter and the fragment.
        this.cartModel = new CartRequestDispatcher(this, fragment);
    }

    public void requestCartInfo(List<NameValuePair> params) {
        // When a loaded Robust patch supports this method, isSupported is true and the original
        // body is skipped; each method here carries this guard.
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23163, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each public method maps to exactly one dispatcher call, written in its body. The two
        // names differ for every pair, so check the body before choosing a method.
        this.cartModel.requestCartMain(params);
    }

    public void requestCartGoods(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23164, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartAddress(params);
    }

    public void requestCartPromo(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23165, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartInfo(params);
    }

    public void requestCartCoupon(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23166, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.modifyGoodsNum(params);
    }

    public void requestCartAddress(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23167, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.modifyGoodsPrice(params);
    }

    public void requestCartStock(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23168, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.deleteGoods(params);
    }

    public void requestCartPrice(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23169, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.batchDeleteGoods(params);
    }

    public void reloadCart() {
        // The guard is inverted here: the body runs only when no patch takes the call. This has
        // the same effect as the early return used elsewhere.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23170, new Class[0], Void.TYPE).isSupported) {
            this.cartModel.clearCartItems();
        }
    }

    public void refreshCart() {
        // Same inverted guard as reloadCart; no argument reaches the dispatcher.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 23171, new Class[0], Void.TYPE).isSupported) {
            this.cartModel.clearInvalidGoods();
        }
    }

    public void requestCartSku(String storeCode) {
        if (PatchProxy.proxy(new Object[]{storeCode}, this, patchRedirect, false, 23172, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The store code is forwarded as a plain string rather than a parameter list, and a null
        // code is passed on unchecked.
        this.cartModel.requestStoreSaleArea(storeCode);
    }

    public void requestCartTips(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23173, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartService(params);
    }

    public void requestCartItem(ApplyRequestBean requestBean) {
        if (PatchProxy.proxy(new Object[]{requestBean}, this, patchRedirect, false, 23174, new Class[]{ApplyRequestBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request bean is handed over as is; none of its fields are read here.
        this.cartModel.applyAuth(requestBean);
    }

    public void requestCartDelete(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23175, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestOrderAuth(params);
    }

    public void requestCartUpdate(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23176, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.requestCartTips(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23177, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first for every callback, before the null checks below.
        super.onJsonResult(task, result);
        // With no view attached, the callback is dropped after base handling, so late responses do
        // not touch the UI.
        if (result != null && this.view != null) {
            switch (task.getId()) {
                case 1:
                    // Task 1 failure or missing data is reported and passed to onPromoError; when
                    // data is absent the view receives null.
                    if (!result.isSuccess() || result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onPromoError((CartInfoResponse) result.getData());
                        return;
                    }
                    // Data is non-null from here on, so reading its code cannot fail on the outer
                    // object.
                    CartDataResponse mCartDataResponse = (CartDataResponse) result.getData();
                    // A response code equal to "000000" ends at showLoginPrompt (the checkout), and the cart
                    // content is not read in that case.
                    if ("000000".equals(mCartDataResponse.getCode())) {
                        this.view.showLoginPrompt();
                        return;
                    } else if (!CollectionUtils.isNotEmpty(mCartDataResponse.getData()) || !CollectionUtils.isNotEmpty(mCartDataResponse.getData().getBody()) || !CollectionUtils.isNotEmpty(mCartDataResponse.getData().getBody().getItems())) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onPromoError(mCartDataResponse);
                        return;
                    } else {
                        // Only the body is passed on; its items list is known to be non-empty
                        // here.
                        this.view.showPromo(mCartDataResponse.getData().getBody());
                        return;
                    }
                // Task 5 treats an empty cart block as a normal outcome: it goes to
                // showEmptyState and is not reported, unlike tasks 6 and 7.
                case 5:
                    // Task 5: failure and missing data are both reported and then hide the
                    // checkout.
                    if (!result.isSuccess()) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.hideCheckout();
                        return;
                    } else if (result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.hideCheckout();
                        return;
                    } else {
                        // The cast to CartInfoResponse runs only after success and non-null data
                        // are confirmed.
                        CartBlock mCartBlock = ((CartInfoResponse) result.getData()).getInfo();
                        if (CollectionUtils.isNotEmpty(mCartBlock)) {
                            this.view.showStore(mCartBlock);
                            return;
                        } else {
                            this.view.showEmptyState();
                            return;
                        }
                    }
                // Task 6 has the same shape as task 5 but calls updateStore on content. An empty
                // block is treated as an error here, not as a normal state.
                case 6:
                    if (!result.isSuccess()) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onFetchError((CartInfoResponse) result.getData());
                        return;
                    } else if (result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onFetchError((CartInfoResponse) result.getData());
                        return;
                    } else {
                        CartInfoResponse mCartInfoResponse = (CartInfoResponse) result.getData();
                        CartBlock mCartBlock2 = mCartInfoResponse.getInfo();
                        if (CollectionUtils.isNotEmpty(mCartBlock2)) {
                            this.view.updateStore(mCartBlock2);
                            return;
                        } else {
                            // For example, a successful task 6 whose info block is empty is
                            // reported once, and onFetchError receives the full CartInfoResponse.
                            StatisticsHelper.reportTaskError(task);
                            this.view.onFetchError(mCartInfoResponse);
                            return;
                        }
                    }
                // Task 7 repeats the three-way check of task 6, with removeStore on content and
                // onRefreshError for every failing level.
                case 7:
                    if (!result.isSuccess()) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onRefreshError((CartInfoResponse) result.getData());
                        return;
                    } else if (result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onRefreshError((CartInfoResponse) result.getData());
                        return;
                    } else {
                        CartInfoResponse mCartInfoResponse2 = (CartInfoResponse) result.getData();
                        CartBlock mCartBlock3 = mCartInfoResponse2.getInfo();
                        if (CollectionUtils.isNotEmpty(mCartBlock3)) {
                            this.view.removeStore(mCartBlock3);
                            return;
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            this.view.onRefreshError(mCartInfoResponse2);
                            return;
                        }
                    }
                // Tasks 10, 11, 12 and 18 look only at isSuccess. Each success has a fixed view
                // call, and each failure passes the raw data, possibly null, to its own error
                // method without reporting.
                case 10:
                    if (result.isSuccess()) {
                        this.view.showSelectAll();
                        return;
                    } else {
                        this.view.onDeleteError((BaseRespBean) result.getData());
                        return;
                    }
                case 11:
                    if (result.isSuccess()) {
                        this.view.hideSelectAll();
                        return;
                    } else {
                        this.view.onSaveError((BaseRespBean) result.getData());
                        return;
                    }
                case 12:
                    if (result.isSuccess()) {
                        this.view.showRefresh();
                        return;
                    } else {
                        this.view.onUpdateError((BaseRespBean) result.getData());
                        return;
                    }
                case 18:
                    if (result.isSuccess()) {
                        this.view.hideRefresh();
                        return;
                    } else {
                        this.view.onCheckError((BaseRespBean) result.getData());
                        return;
                    }
                case 19:
                    // Task 19 needs data as well as success before casting to AreaResultBean.
                    // Otherwise the data, possibly null, goes to onInsuranceError.
                    if (result.isSuccess() && result.getData() != null) {
                        this.view.showInsuranceProduct((AreaResultBean) result.getData());
                        return;
                    } else {
                        this.view.onInsuranceError((BaseRespBean) result.getData());
                        return;
                    }
                case 20:
                    // Task 20 checks success, data and the address in turn but never reports. A
                    // null address sends the whole response to onGoodsError.
                    if (!result.isSuccess() || result.getData() == null) {
                        this.view.onGoodsError((BaseRespBean) result.getData());
                        return;
                    }
                    CartAddressResponse mCartAddressResponse = (CartAddressResponse) result.getData();
                    if (mCartAddressResponse.getAddress() != null) {
                        this.view.showGoods(mCartAddressResponse.getAddress());
                        return;
                    } else {
                        this.view.onGoodsError(mCartAddressResponse);
                        return;
                    }
                case 21:
                    // Task 21: success shows the checkout, and failure goes to onStoreError
                    // without a report.
                    if (result.isSuccess()) {
                        this.view.showCheckout();
                        return;
                    } else {
                        this.view.onStoreError((BaseRespBean) result.getData());
                        return;
                    }
                case 22:
                    // Task 22 unwraps the notice level by level and ends in showMessage. Every
                    // failing level is reported and goes to onCartError, which receives null when
                    // data is absent.
                    if (!result.isSuccess()) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onCartError((ApplyAuthResponse) result.getData());
                        return;
                    } else if (result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onCartError((ApplyAuthResponse) result.getData());
                        return;
                    } else {
                        // Data is non-null here, so only the notice and its list can still be
                        // missing.
                        ApplyAuthResponse mApplyAuthResponse = (ApplyAuthResponse) result.getData();
                        CartNotice cartNotice = mApplyAuthResponse.getData();
                        if (cartNotice != null) {
                            if (CollectionUtils.isNotEmpty(cartNotice.getNotice())) {
                                // The non-empty notice list itself is passed, not its wrapper.
                                this.view.showMessage(cartNotice.getNotice());
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.onCartError(mApplyAuthResponse);
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.onCartError(mApplyAuthResponse);
                        return;
                    }
                case 23:
                    // Task 23 chooses between cart content and the empty cart on isSuccess alone;
                    // the data is never read.
                    if (result.isSuccess()) {
                        this.view.showCartContent();
                        return;
                    } else {
                        this.view.showEmptyCart();
                        return;
                    }
                // Task 24 needs success, data, a non-null amount and non-empty copywriting. Only
                // the copywriting is shown, not the amount. Every other path is reported and ends
                // in hideCartContent.
                case 24:
                    // Checks run from outer to inner, and each failing level is reported once
                    // before hideCartContent.
                    if (!result.isSuccess()) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.hideCartContent();
                        return;
                    } else if (result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.hideCartContent();
                        return;
                    } else {
                        // Reached only after success and non-null data are confirmed, so the cast
                        // and getter run on a present response.
                        CartAmount cartAmount = ((CartAmountResponse) result.getData()).getAmount();
                        if (cartAmount != null) {
                            String balanceCopywrite = cartAmount.getCopywriting();
                            if (CollectionUtils.isNotEmpty(balanceCopywrite)) {
                                this.view.showToast(balanceCopywrite);
                                return;
                            }
                            StatisticsHelper.reportTaskError(task);
                            this.view.hideCartContent();
                            return;
                        }
                        StatisticsHelper.reportTaskError(task);
                        this.view.hideCartContent();
                        return;
                    }
                // Any other task id is ignored, with no view call and no report.
                default:
                    return;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // This presenter adds nothing to array results beyond the base handling.
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23178, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

/*
 * Handles staff selection, cart, binding and coupon results for a ShoppingCartStaffView. Nine
 * public methods each forward their arguments unchanged to one CartRequestHelper call.
 * onJsonResult then picks a view callback by numeric task id. It returns early on a null result or
 * when no view is set, and ignores ids it does not list. Most failure branches report the task
 * through StatisticsHelper, while ids 1001 and 1002 only notify the view. Case 1000 also catches
 * and logs exceptions.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.presenter;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDataBody;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.PSCStaffBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartInfo;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartStaffResultBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.StaffListBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartSummaryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartDataBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartQueryBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request.CartRequestHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.view.ShoppingCartStaffView;

import java.util.List;

public class CartStaffPresenter extends BasePresenter<ShoppingCartStaffView> {

    /**
     * Built once in the constructor with this presenter and the activity; every request method
     * below delegates to it.
     */
    private CartRequestHelper model;
    /**
     * Used only as the log tag when case 1000 catches an exception.
     */
    private final static String TAG = CartStaffPresenter.class.getSimpleName();

    public CartStaffPresenter(SuningLsyBaseActivity activity) {
        model = new CartRequestHelper(this, activity);
    }

    public void bindStaffInfo(String orderId, String staffId, String workTime) {
        model.requestSubmitInfo(orderId, staffId, workTime);
    }

    public void queryStaffList(List<NameValuePair> params) {
        model.requestCartList(params);
    }

    /**
     * Only the Context is passed on. This presenter does no dialog work itself.
     */
    public void showStaffDialog(Context context) {
        model.requestAddressList(context);
    }

    public void loadStaffDetail(List<NameValuePair> params) {
        model.requestRecommend(params);
    }

    public void loadStaffInfo(String orderId, String staffId) {
        model.requestPriceUpdate(orderId, staffId);
    }

    public void saveStaffInfo(String orderId, String staffId) {
        model.requestAddressUpdate(orderId, staffId);
    }

    public void refreshStaff() {
        model.requestDeliveryTime();
    }

    public void confirmSelection(List<NameValuePair> params) {

        model.requestFreight(params);
    }

    public void submitStaffSelection(List<NameValuePair> params) {

        model.requestStock(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Runs for every result before the null guard, so base handling is not skipped by the
        // early return.
        super.onJsonResult(task, result);

        if (result == null || view == null) {
            return;
        }

        boolean failed;
        switch (task.getId()) {
            // There are three outcomes. When the bean reports success and carries cart data, the
            // order succeeds. When it does not report success but its cart data has a body, the
            // detail is shown with both the body and the bean. Anything else is reported and sent
            // to showRequestError, possibly with a null bean.
            case 1:
                if (result.isSuccess()) {
                    CartQueryBean cart = (CartQueryBean) result.getData();
                    if (cart != null && cart.isSuccess() && cart.getCartData() != null) {
                        view.onSubmitOrderSuccess(cart.getCartData());
                    } else {
                        // This branch can be reached with cart null, so the cart data is read only
                        // when cart exists.
                        CartDataBean cartWrapper = cart != null ? cart.getCartData() : null;
                        if (cartWrapper != null) {
                            CartDataBody cartData = cartWrapper.getBody();
                            if (cartData != null) view.showDetail(cartData, cart);
                            else {
                                StatisticsHelper.reportTaskError(task);
                                view.showRequestError(cart);
                            }
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showRequestError(cart);
                        }
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showRequestError((BaseRespBean) result.getData());
                }
                break;
            // Only a non-empty staff list reaches showStaffList. A null bean, or a list that
            // CollectionUtils.isNotEmpty rejects, is reported and passed to showResult, as an
            // error result is.
            case 5:
                if (result.isSuccess()) {
                    StaffListBean staffList = (StaffListBean) result.getData();
                    if (staffList != null) {
                        List<PSCStaffBean> staffListData = staffList.getStaffList();
                        failed = !CollectionUtils.isNotEmpty(staffListData);
                        if (!failed) {
                            view.showStaffList(staffListData);
                        } else {
                            StatisticsHelper.reportTaskError(task);
                            view.showResult((BaseRespBean) result.getData());
                        }
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showResult((BaseRespBean) result.getData());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.showResult((BaseRespBean) result.getData());
                }
                break;
            // In this case and in cases 14 and 10, the view is notified of a failure before the
            // task is reported, the reverse of the order used in cases 1, 5 and 9.
            case 13:
                if (result.isSuccess()) {
                    view.showNetworkError();
                } else {
                    view.showBindImeiCodeError((BaseRespBean) result.getData());
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case 14:
                if (result.isSuccess()) {
                    view.onRefreshDone();
                } else {
                    view.showBindImeiIdError((BaseRespBean) result.getData());
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            // info is null when either the bean or its nested cart info is missing. In that case
            // showCartError receives the bean, which may itself be null.
            case 9:
                if (result.isSuccess()) {
                    CartStaffResultBean cartInfo = (CartStaffResultBean) result.getData();
                    CartInfo info = cartInfo != null ? cartInfo.getCartInfo() : null;
                    if (info != null) {
                        view.showCartInfo(info);
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.showCartError(cartInfo);
                    }
                } else {
                    // The error payload is cast to CartStaffResultBean here, not to BaseRespBean
                    // as the other cases use.
                    view.showCartError((CartStaffResultBean) result.getData());
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case 10:
                if (result.isSuccess()) {
                    view.showEmpty();
                } else {
                    view.showBindSalesmanError((BaseRespBean) result.getData());
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case 1000:
                // Starts as failed and is cleared only after checkCouponsSuccess returns. An error
                // response, a null bean, a null summary or any exception therefore all end in
                // checkCouponsFail.
                failed = true;
                if (result.isSuccess()) {
                    try {
                        CartSummaryBean data = (CartSummaryBean) result.getData();
                        if (data != null && data.getSummary() != null) {
                            view.checkCouponsSuccess(data);
                            failed = false;
                        }
                    } catch (Exception e) {
                        // Exceptions from the cast or from the view callback are logged and
                        // swallowed. If checkCouponsSuccess throws partway, the view also gets
                        // checkCouponsFail.
                        SuningLog.e(TAG, "onNetResult: " + e);
                    }
                }
                if (failed) {
                    // A null data object is passed as null, so checkCouponsFail must accept it.
                    // That happens when an error response has no body or a success lacks data.
                    view.checkCouponsFail((BaseRespBean) result.getData());
                }
                break;
            // Case 1001 and case 1002 do not report to StatisticsHelper on failure; they only pass
            // the error data to the view.
            case 1001:
                if (result.isSuccess()) {
                    view.hideLoading();
                } else {
                    view.useCouponsFail((BaseRespBean) result.getData());
                }
                break;
            case 1002:
                if (result.isSuccess()) {
                    view.showLoading();
                } else {
                    view.showCancelCouponsError((BaseRespBean) result.getData());
                }
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // JSON array results get only the base handling; none of the task ids above are matched
        // here.
        super.onJsonArrayResult(task, result);
    }

}

/*
 * Forwards two coupon-related request kinds to one CartExtraRequestSender and turns its JSON
 * callbacks into BlueAAmountView updates. Each public request method hands its parameter list
 * straight to the sender. The sender's tasks later call back into onJsonResult, which picks the
 * view action from the task id. Callbacks with a null result or no attached view are dropped, so
 * responses that arrive after the view is gone change nothing.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDiscountResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender.CartExtraRequestSender;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.BlueAAmountView;

import java.util.List;

/**
 * Presenter for cart coupons. It forwards coupon requests to CartExtraRequestSender and sends JSON
 * results to BlueAAmountView by task id.
 */
public class CartCouponPresenter extends BasePresenter<BlueAAmountView> {
    // Robust hotfix redirect; checked before each method body runs
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sender that issues this presenter's network tasks. It was given this presenter at
     * construction, so its callbacks land in onJsonResult below.
     */
    private CartExtraRequestSender cartModel;

    public CartCouponPresenter(SuningLsyBaseActivity activity) {
        // One CartExtraRequestSender per presenter, created with this presenter and the activity.
        this.cartModel = new CartExtraRequestSender(this, activity);
    }

    public void requestCoupons(List<NameValuePair> params) {
        // When a loaded Robust patch supports this method, PatchProxy runs the patch and
        // isSupported is true, so the original body is skipped. The same guard opens every method
        // in these presenters.
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23159, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns before any response exists; the outcome reaches the view only through
        // onJsonResult.
        this.cartModel.clearCartOne(params);
    }

    public void requestCouponList(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23160, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.queryBlueAPrice(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23161, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs before the null guard, so it sees every callback, including those
        // with a null result.
        super.onJsonResult(task, result);
        if (result != null && this.view != null) {
            switch (task.getId()) {
                case 8:
                    // Task 8: success closes the page. Failure is reported, and the raw data goes
                    // to onError; that data is null when the response carried none.
                    if (result.isSuccess()) {
                        this.view.finishPage();
                        return;
                    }
                    StatisticsHelper.reportTaskError(task);
                    this.view.onError((BaseRespBean) result.getData());
                    return;
                case 13:
                    // Task 13 updates the view only on the full happy path. A failed call, missing
                    // data or a missing discount ends silently, with no error report and no view
                    // call.
                    if (result.isSuccess() && result.getData() != null) {
                        CartDiscountResponse mHBCouponsList = (CartDiscountResponse) result.getData();
                        if (!(mHBCouponsList == null || mHBCouponsList.getDiscount() == null)) {
                            this.view.showPrice(mHBCouponsList.getDiscount().getSnPrice());
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23162, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

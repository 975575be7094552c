/*
 * Presenter for the discount submit fragment: submitOrder passes an activity id, two discount
 * values and an order code, all as strings, to a DiscountSubmitModel built from the fragment.
 * onCallBack handles a single task id and reports the result as one of three view outcomes:
 * onNetworkError, onLoadSuccess with the goods list, or onLoadError with the server message.
 * PatchProxy is consulted first in each method, so a loaded Robust patch can replace any of them.
 */
package com.mivaro.mobile.lsy.sales.discount.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.model.DiscountSubmitModel;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountSubmitView;

public class DiscountSubmitPresenter extends BasePresenter2<DiscountSubmitView> {

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned once in the constructor; submitOrder always delegates to this instance.
     */
    private DiscountSubmitModel model;

    public DiscountSubmitPresenter(BaseFragment fragment) {
        model = new DiscountSubmitModel(this, fragment);
    }

    /**
     * Both discount values arrive as strings and are passed on unparsed, so nothing in this class
     * checks their format or range.
     */
    public void submitOrder(String activityId, String ruleDiscount, String productsDiscount, String orderCode) {
        if (PatchProxy.proxy(new Object[]{activityId, ruleDiscount, productsDiscount, orderCode}, this, changeQuickRedirect, false, 20880, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.submitOrder(activityId, ruleDiscount, productsDiscount, orderCode);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20881, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base callback runs for every result, including null ones, before this class decides
        // whether to update the view.
        super.onCallBack(task, result);
        if (result == null || view == null) {
            return;
        }
        // Only one task id is handled; results for any other id produce no view call.
        switch (task.getId()) {
            case 4118:
                // A transport failure or a payload that is not a GoodsListResult reports
                // onNetworkError, and this check guards the cast.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof GoodsListResult)) {
                    view.onNetworkError();
                    return;
                }
                GoodsListResult beanList = (GoodsListResult) result.getData();
                // Success needs code "000000" and a goods list. A success code with null goods is
                // still reported through onLoadError.
                if ("000000".equals(beanList.getCode())) {
                    if (beanList.goods != null) {
                        view.onLoadSuccess(beanList.goods);
                    } else {
                        view.onLoadError(beanList.getMsg());
                    }

                } else {
                    view.onLoadError(beanList.getMsg());
                }
                break;
        }
    }

    @Override
    public void onCallBack(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20882, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array task results are only forwarded to the base class.
        super.onCallBack(task, result);
    }
}

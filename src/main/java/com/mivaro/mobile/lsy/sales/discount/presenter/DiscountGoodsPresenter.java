/*
 * Presenter for the discount goods feature: queryGoods, queryDetail and queryCoupon forward an
 * activity id unchanged to a DiscountGoodsModel built from the host activity. Completed JSON tasks
 * return through onCallBack, which picks a branch by task id. A failed request or an unexpected
 * payload type calls onRequestFailed. A "000000" code calls a success callback. Any other code
 * passes the server message to a branch-specific failure callback, so the view can tell a goods,
 * cancel or change failure from a transport failure.
 */
package com.mivaro.mobile.lsy.sales.discount.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListBean;
import com.mivaro.mobile.lsy.sales.discount.model.DiscountGoodsModel;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountGoodsView;

public class DiscountGoodsPresenter extends BasePresenter<DiscountGoodsView> {

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in the constructor; every query method delegates to this same instance.
     */
    private DiscountGoodsModel model;

    public DiscountGoodsPresenter(SuningLsyBaseActivity activity) {
        // The model gets this presenter together with the activity; no request is assembled in
        // this class.
        model = new DiscountGoodsModel(this, activity);
    }

    public void queryGoods(String activityId) {
        // If a Robust patch handles the call, isSupported is true and the original delegation does
        // not run.
        if (PatchProxy.proxy(new Object[]{activityId}, this, changeQuickRedirect, false, 20872, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.queryGoods(activityId);
    }

    public void queryDetail(String activityId) {
        if (PatchProxy.proxy(new Object[]{activityId}, this, changeQuickRedirect, false, 20873, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.queryDetail(activityId);
    }

    public void queryCoupon(String activityId) {
        if (PatchProxy.proxy(new Object[]{activityId}, this, changeQuickRedirect, false, 20874, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.queryCoupon(activityId);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20875, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the result first, even when it is null; the checks after it only
        // stop the view dispatch, for example after the view has been detached and the inherited
        // field is null.
        super.onCallBack(task, result);
        if (result == null || view == null) {
            return;
        }
        // Unlisted task ids fall through without any view call.
        switch (task.getId()) {
            case 4114:
                // Checking isSuccess, null data and the bean type together makes onRequestFailed
                // the single path for transport problems, and it keeps the cast below from
                // throwing.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof GoodsListBean)) {
                    view.onRequestFailed();
                    return;
                }
                GoodsListBean detailListBean = (GoodsListBean) result.getData();
                if ("000000".equals(detailListBean.getCode())) {
                    // A "000000" response without a goods list is reported through
                    // onGoodsQueryFail with the server message, so showGoods never receives null.
                    if (detailListBean.goods != null) {
                        view.showGoods(detailListBean.goods);
                    } else {
                        view.onGoodsQueryFail(detailListBean.getMsg());
                    }
                } else {
                    view.onGoodsQueryFail(detailListBean.getMsg());
                }
                break;
            case 4115:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof BaseRespBean)) {
                    view.onRequestFailed();
                    return;
                }
                BaseRespBean cancelBean = (BaseRespBean) result.getData();
                // A null code fails the equals test, so an incomplete response counts as a cancel
                // failure, not a success.
                if ("000000".equals(cancelBean.getCode())) {
                    view.onCancelSuccess();
                } else {
                    view.onCancelFail(cancelBean.getMsg());
                }
                break;
            case 4116:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof BaseRespBean)) {
                    view.onRequestFailed();
                    return;
                }
                BaseRespBean changeBean = (BaseRespBean) result.getData();
                // Same rule as the cancel branch: only the exact success code reaches
                // onChangeSuccess, and anything else reports onChangeFail with the message.
                if ("000000".equals(changeBean.getCode())) {
                    view.onChangeSuccess();
                } else {
                    view.onChangeFail(changeBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onCallBack(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20876, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Results from array tasks are only forwarded to the base class.
        super.onCallBack(task, result);
    }
}

/*
 * Presenter for the discount activity feature: the three request methods forward their arguments
 * unchanged to a DiscountActivityModel built from the host activity, and completed JSON tasks come
 * back through onCallBack, which picks a branch by task id and turns the result into exactly one
 * view call. In every branch, a failed request, missing data or an unexpected payload type calls
 * onLoadFailed. A "000000" response code calls the success callback. Any other code shows the
 * server message through showErrorToast. Each public method first gives Robust's PatchProxy the
 * chance to replace its body.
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
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityData;
import com.mivaro.mobile.lsy.sales.discount.bean.ActivityListBean;
import com.mivaro.mobile.lsy.sales.discount.bean.GoodsListResult;
import com.mivaro.mobile.lsy.sales.discount.model.DiscountActivityModel;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountActivityView;

public class DiscountActivityPresenter extends BasePresenter<DiscountActivityView> {

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned once in the constructor and never replaced, so all requests from this presenter go
     * through the same model instance.
     */
    private DiscountActivityModel model;

    public DiscountActivityPresenter(SuningLsyBaseActivity activity) {
        // The model receives this presenter as well as the activity; the presenter builds no
        // request itself and only passes arguments through.
        model = new DiscountActivityModel(this, activity);
    }

    public void submitActivity(String activityId, ActivityData data) {
        // When a loaded patch handles the call, isSupported is true and the forwarding below is
        // skipped entirely.
        if (PatchProxy.proxy(new Object[]{activityId, data}, this, changeQuickRedirect, false, 20867, new Class[]{String.class, ActivityData.class}, Void.TYPE).isSupported) {
            return;
        }
        model.submitActivity(activityId, data);
    }

    public void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20868, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        model.reload();
    }

    public void queryDiscount(String orderCode) {
        if (PatchProxy.proxy(new Object[]{orderCode}, this, changeQuickRedirect, false, 20869, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        model.queryDiscount(orderCode);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20870, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs before the null checks, so it sees every result, including null ones;
        // only the presenter's own dispatch is skipped when there is no result or the inherited
        // view is already null.
        super.onCallBack(task, result);
        if (result == null || view == null) {
            return;
        }
        BaseRespBean data;
        // Ids with no matching case fall through the switch and produce no view call at all.
        switch (task.getId()) {
            case 4117:
                // The instanceof test guards the cast on the next line, so a payload of another
                // bean type ends in onLoadFailed instead of a ClassCastException.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof ActivityListBean)) {
                    view.onLoadFailed();
                    return;
                }
                ActivityListBean beanList = (ActivityListBean) result.getData();
                // Only the exact string "000000" counts as success; any other code, including a
                // null code, sends the server message to showErrorToast.
                if ("000000".equals(beanList.getCode())) {
                    view.onCategoriesLoaded(beanList.activities);
                } else {
                    view.showErrorToast(beanList.getMsg());
                }
                break;
            case 4113:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof BaseRespBean)) {
                    view.onLoadFailed();
                    return;
                }
                data = (BaseRespBean) result.getData();
                if ("000000".equals(data.getCode())) {
                    view.onSaveSuccess();
                } else {
                    view.showErrorToast(data.getMsg());
                }
                break;
            case 4119:
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof GoodsListResult)) {
                    view.onLoadFailed();
                    return;
                }
                GoodsListResult listResult = (GoodsListResult) result.getData();
                if ("000000".equals(listResult.getCode())) {
                    // A success code with a null goods list is still reported as an error, so
                    // onGoodsPageLoaded is never handed null.
                    if (listResult.goods != null) {
                        view.onGoodsPageLoaded(listResult.goods);
                    } else {
                        view.showErrorToast(listResult.getMsg());
                    }
                } else {
                    view.showErrorToast(listResult.getMsg());
                }
                break;
        }
    }

    @Override
    public void onCallBack(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20871, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array-based task results are only passed to the base class; nothing here updates the
        // view for them.
        super.onCallBack(task, result);
    }
}

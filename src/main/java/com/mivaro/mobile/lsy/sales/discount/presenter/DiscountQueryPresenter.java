/*
 * Presenter for the discount query fragment: queryItems forwards an activity id, a type and an
 * order code unchanged to a DiscountQueryModel built from the fragment. onCallBack handles only
 * one task id and reports the result as a summary. A failed request or a non-SummaryBean payload
 * calls onRequestFailed, and a response with a non-success code or no summary calls onSummaryFail
 * with the server message.
 */
package com.mivaro.mobile.lsy.sales.discount.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.discount.bean.SummaryBean;
import com.mivaro.mobile.lsy.sales.discount.model.DiscountQueryModel;
import com.mivaro.mobile.lsy.sales.discount.view.DiscountQueryView;

public class DiscountQueryPresenter extends BasePresenter2<DiscountQueryView> {

    // Robust hot-fix redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once from the fragment in the constructor and used for every query.
     */
    private DiscountQueryModel model;

    public DiscountQueryPresenter(BaseFragment fragment) {
        model = new DiscountQueryModel(this, fragment);
    }

    public void queryItems(String activityId, String type, String orderCode) {
        if (PatchProxy.proxy(new Object[]{activityId, type, orderCode}, this, changeQuickRedirect, false, 20877, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // No argument is checked here; null or empty values reach the model exactly as given.
        model.queryItems(activityId, type, orderCode);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20878, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs for every result before this class checks for a null result or a
        // missing view.
        super.onCallBack(task, result);
        if (result == null || view == null) {
            return;
        }
        // With a single case, every other task id is silently ignored.
        switch (task.getId()) {
            case 4112:
                // This check guards the cast below; a payload of any other type is treated like a
                // transport failure.
                if (result == null || !result.isSuccess() || result.getData() == null || !(result.getData() instanceof SummaryBean)) {
                    view.onRequestFailed();
                    return;
                }
                SummaryBean summaryBean = (SummaryBean) result.getData();
                if ("000000".equals(summaryBean.getCode())) {
                    // showSummary is reached only when the code is "000000" and the summary is
                    // present; a success code with no summary still goes to onSummaryFail.
                    if (summaryBean.summary != null) {
                        view.showSummary(summaryBean.summary);
                    } else {
                        view.onSummaryFail(summaryBean.getMsg());
                    }
                } else {
                    view.onSummaryFail(summaryBean.getMsg());
                }
                break;
        }
    }

    @Override
    public void onCallBack(SuningJsonArrayTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 20879, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Array task results go only to the base class and never reach the view here.
        super.onCallBack(task, result);
    }
}

/*
 * Loads the logged-in member's info for the settings screen's header and reports the outcome to
 * SettingView. queryMemberInfo tells the view a request has started, then runs the request under
 * task id 1; onTaskResult accepts only that task's answer and calls either onMemberInfoLoaded or
 * onRequestFailed. A view must be attached for either callback to be made.
 */
package com.mivaro.mobile.user.setting.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.user.setting.view.SettingView;

/**
 * The settings screen's member info (psc's member info request, task 1) for its user header.
 */
public class SettingPresenter extends BasePresenter<SettingView> {

    /**
     * Set on the request and checked again in onTaskResult, so answers to any other task on this
     * presenter are ignored.
     */
    private static final int TASK_MEMBER_INFO = 1;

    public SettingPresenter(SuningLsyBaseActivity activity) {
        setActivity(activity);
    }

    public void queryMemberInfo() {
        if (view != null) {
            // Runs before the request is sent, so the screen can show progress before any result
            // can come back.
            view.onRequestStart();
        }
        GetUserRequest request = new GetUserRequest();
        request.setId(TASK_MEMBER_INFO);
        request.setLoadingType(0);
        execute(request);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // The base class sees every result first, whether or not this presenter then handles it.
        super.onTaskResult(task, result);
        // A missing result, a detached view or another task's id ends here with no callback and no
        // error report.
        if (result == null || view == null || task.getId() != TASK_MEMBER_INFO) {
            return;
        }
        // Counts as loaded only when the request succeeded, its data is a MemberInfoModel and that
        // model's inner data is non-null; anything else is reported to statistics and shown as a
        // failure.
        if (result.isSuccess() && result.getData() instanceof MemberInfoModel
                && ((MemberInfoModel) result.getData()).getData() != null) {
            view.onMemberInfoLoaded(((MemberInfoModel) result.getData()).getData());
        } else {
            StatisticsHelper.reportTaskError(task);
            view.onRequestFailed();
        }
    }
}

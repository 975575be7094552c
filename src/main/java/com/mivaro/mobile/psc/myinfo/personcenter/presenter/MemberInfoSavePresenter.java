/*
 * Sends the edited member info through MemberInfoSaveTasks and turns the reply into a
 * ModifyNameView update. The request goes out with id 5, and the file and JSON callbacks both
 * handle id 5 the same way, so the outcome does not depend on which kind of task delivers it:
 * success reports true and failure calls showLoading. Null results, and replies with no view
 * attached, are ignored.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.personcenter.view.ModifyNameView;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;

public class MemberInfoSavePresenter extends BaseActivityPresenter<ModifyNameView> {

    private MemberInfoSaveTasks tasks;

    public MemberInfoSavePresenter(SuningActivity activity) {
        // The presenter is handed over as the network helper, so the requests the tasks object
        // runs report back to this class.
        tasks = new MemberInfoSaveTasks(this, activity);
    }

    public void saveMemberInfo(MemberInfoRequest request) {
        tasks.requestSaveMemberInfo(request);
    }

    @Override
    public void onFileResult(SuningFileTask task, SuningNetResult result) {
        super.onFileResult(task, result);

        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 5:
                if (result != null && result.isSuccess()) {
                    view.showModifyResult(true);
                } else {
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);

        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 5:
                if (result != null && result.isSuccess()) {
                    view.showModifyResult(true);
                } else {
                    view.showLoading();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Array results carry nothing for this screen; only the base handling runs.
     */
    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);

    }
}

/*
 * Builds the member-info save request, tags it with id 5 and runs it through the helper it was
 * given; MemberInfoSavePresenter passes itself, and its callbacks match on that id.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.request.ModifyUserRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;

public class MemberInfoSaveTasks {

    private ActivityNetHelper presenter;

    public MemberInfoSaveTasks(ActivityNetHelper presenter, SuningActivity activity) {
        this.presenter = presenter;
        // The helper needs the activity before any task runs, so it is set once here rather than
        // per request.
        this.presenter.setActivity(activity);
    }

    public void requestSaveMemberInfo(MemberInfoRequest request) {
        ModifyUserRequest memberRequest = new ModifyUserRequest();
        memberRequest.setRequest(request);
        // Must stay 5 to match the case in MemberInfoSavePresenter; any other id falls to its
        // default branch and is ignored.
        memberRequest.setId(5);
        presenter.executeTask(memberRequest);
    }

}

/*
 * Sends the member-info request through the given ActivityNetHelper, which is bound to the
 * activity at construction. The request id 1 is what MemberInfoPresenter's onJsonResult matches to
 * handle the reply.
 */
package com.mivaro.mobile.psc.myinfo.setting.presenter;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.request.GetUserRequest;

public class SettingPresenter {

    private ActivityNetHelper netHelper;

    public SettingPresenter(ActivityNetHelper netHelper, SuningActivity activity) {
        this.netHelper = netHelper;
        this.netHelper.setActivity(activity);
    }

    public void requestMemberInfo(){
        GetUserRequest getUserRequest = new GetUserRequest();
        getUserRequest.setId(1);
        netHelper.executeTask(getUserRequest);
    }

}

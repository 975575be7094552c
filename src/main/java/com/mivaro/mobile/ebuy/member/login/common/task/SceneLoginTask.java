package com.mivaro.mobile.ebuy.member.login.common.task;

import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.service.ebuy.service.user.task.LoginTask;

import org.json.JSONObject;

/**
 * Logs in with the access token that a scene (a third-party sign-in that was bound, say) handed
 * back. A failure carries the login failure bundle that the login pages read.
 */
public class SceneLoginTask extends LoginTask {

    public SceneLoginTask(String accessToken, String scene) {
        super("accessToken", accessToken, scene);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        SuningNetResult result = super.onNetResponse(response);
        return result.isSuccess() ? result : new BasicNetResult(false, UserService.failureOf(result));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false, UserService.failureOf(super.onNetErrorResponse(error)));
    }
}

/*
 * Bridges the login callback to networking: the constructor binds the given activity to the
 * supplied ActivityNetHelper, and each accept call wraps the parameters in a LoginRequest and runs
 * it through that helper.
 */
package com.mivaro.mobile.psc.base.authorized.impl;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.authorized.bean.AuthLoginParams;
import com.mivaro.mobile.psc.base.authorized.contract.AuthContract;
import com.mivaro.mobile.psc.base.authorized.request.LoginRequest;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;

public class AuthLoginHandler implements AuthContract.AuthLoginCallback {
    private ActivityNetHelper view;

    public AuthLoginHandler(SuningActivity view, ActivityNetHelper netHelper) {
        this.view = netHelper;
        this.view.setActivity(view);
    }

    @Override
    public void accept(AuthLoginParams loginParams) {
        LoginRequest loginRequest = new LoginRequest(loginParams);
        view.executeTask(loginRequest);
    }
}

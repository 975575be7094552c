package com.mivaro.mobile.psc.loginregister.view;

import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.common.view.BaseView;

import org.json.JSONObject;

/**
 * The account login page: the account's login settings (verify code, slide check), the login's
 * answer, an account the store system does not know, and a login the user cancelled.
 */
public interface AccountView extends BaseView {
    void onVerifyConfig(JSONObject config);

    void onLoginSuccess(LoginResponseBean.DataBean data);

    void onLoginError(String errorCode, String errorMessage);

    void saveCredentials();

    void onLoginCancel();
}

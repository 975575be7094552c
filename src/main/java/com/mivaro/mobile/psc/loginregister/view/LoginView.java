package com.mivaro.mobile.psc.loginregister.view;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.common.view.BaseView;

/**
 * The register's second step: the SMS code sent or refused, the code checked (then the login
 * runs) or refused, and the account bound or not.
 */
public interface LoginView extends BaseView {
    void onVerifyCodeSent();

    void onResultError(SuningNetResult result);

    void loginAfterRegister();

    void onLoginFailed(SuningNetResult result);

    void onChildAccountBound();

    void showBindFailDialog();
}

/*
 * Callbacks implemented by BindStoreActivity: a poll response clears the pending flag, startLogin
 * ends polling and logs in, and the login outcome picks the next screen.
 */
package com.mivaro.mobile.psc.accountbind.view;

import com.mivaro.mobile.psc.common.view.BaseView;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public interface BindStoreView extends BaseView {


    void onPollResponse(BaseRespBean result);

    void onLoginSucceeded(LoginResponseBean.DataBean loginData);

    void onLoginFailed(String errorCode, String errorMsg);

    void startLogin();
}

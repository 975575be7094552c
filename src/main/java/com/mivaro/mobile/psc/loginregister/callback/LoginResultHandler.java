/*
 * Activity presenter that sends verification, account-bind and requestUnbind calls through a
 * LoginRequester and turns each reply into one LoginView callback. onJsonResult runs the base
 * handling, hides loading, then maps task ids 102, 1009 and 10010 to a success or a failure method
 * on the view. Null results, a detached view and other ids produce no callback.
 */
package com.mivaro.mobile.psc.loginregister.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.loginregister.view.LoginView;
import com.mivaro.mobile.psc.loginregister.request.LoginRequester;

/**
 * Description : LoginResultHandler
 */
public class LoginResultHandler extends BaseActivityPresenter<LoginView> {

    private LoginRequester requestService;

    public LoginResultHandler(SuningActivity activity) {
        requestService = new LoginRequester(this, activity);
    }

    public void submitLogin(String userName, String code, boolean mIsCheckPwd, String vcode, String plUserName) {
        // The check flag is passed on as a boolean here, while submitLoginWithCode takes it as a
        // String.
        requestService.requestSubmitVerify(userName, code, mIsCheckPwd, vcode, plUserName);
    }

    public void submitLoginWithCode(String userName, String code, String isCheckPwd, String submode, String smsCode, String plUserName) {
        requestService.requestAccountBind(userName, code, isCheckPwd, submode, smsCode, plUserName);
    }

    public void requestSmsCode(String userName) {
        // Only forwards the user name to requestUnbind; nothing else is done here.
        requestService.requestUnbind(userName);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        hideLoading();
        if (result == null) {
            return;
        }

        // With no view attached the reply is dropped after loading is hidden, so a screen detached
        // mid-request gets no callback.
        if (view != null) {
            switch (task.getId()) {
                case 102:
                    if (result.isSuccess()) {
                        view.onChildAccountBound();
                    } else {
                        view.showBindFailDialog();
                    }
                    break;
                case 1009:
                    if (result.isSuccess()) {
                        view.onVerifyCodeSent();
                    } else {
                        // On failure the whole result goes to the view, leaving it to read the
                        // error details itself.
                        view.onResultError(result);
                    }
                    break;
                case 10010:
                    if (result.isSuccess()) {
                        view.loginAfterRegister();
                    } else {
                        view.onLoginFailed(result);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}

/*
 * Activity presenter for registration that triggers requestLogout and the form submission through
 * a LoginRequester and reports the replies to RegisterView. Task 1006 switches the verify-code
 * state on success or failure, and task 1008 either advances to the next step or hands the failed
 * result to the view.
 */
package com.mivaro.mobile.psc.loginregister.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.loginregister.view.RegisterView;
import com.mivaro.mobile.psc.loginregister.request.LoginRequester;

/**
 * Description : RegisterResultHandler
 */
public class RegisterResultHandler extends BaseActivityPresenter<RegisterView> {

    private LoginRequester requestService;

    public RegisterResultHandler(SuningActivity activity) {
        requestService = new LoginRequester(this, activity);
    }

    public void startRequest() {
        // The only request sent here is requestLogout.
        requestService.requestLogout();
    }

    public void submitRegistration(Boolean mobileCountry, String userName, String code, boolean mIsCheckPwd, String smsCode, String plUserName) {
        // mobileCountry is a boxed Boolean passed on as is, so null can reach the requester.
        requestService.requestSubmitForm(mobileCountry, userName, code, mIsCheckPwd, smsCode, plUserName);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        hideLoading();
        if (result == null) {
            return;
        }

        if (view != null) {
            // Null results and a missing view were already filtered out; ids other than 1006 and
            // 1008 are ignored.
            switch (task.getId()) {
                case 1006:
                    if (result.isSuccess()) {
                        view.onVerifyCodeEnabled();
                    } else {
                        view.onVerifyCodeDisabled();
                    }
                    break;
                case 1008:
                    if (result.isSuccess()) {
                        view.onNextStep();
                    } else {
                        view.handleResult(result);
                    }

                    break;

                default:
                    break;
            }
        }
    }

}

/*
 * Connects the login screen to the network layer. login hands the parameters to an
 * AuthLoginHandler, and onJsonResult turns a finished JSON task into either loadAuth on success or
 * showError with a code and message otherwise.
 */
package com.mivaro.mobile.psc.base.authorized.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.authorized.bean.AuthLoginParams;
import com.mivaro.mobile.psc.base.authorized.contract.AuthContract;
import com.mivaro.mobile.psc.base.authorized.impl.AuthLoginHandler;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.bean.ErrorBean;

public class LoginPresenter extends BaseActivityPresenter<AuthContract.AuthPresenter> {

    private AuthContract.AuthLoginCallback model;

    public LoginPresenter(SuningActivity activity) {
        // The handler receives both the activity and this presenter.
        model = new AuthLoginHandler(activity, this);
    }

    public void login(AuthLoginParams params) {
        model.accept(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // Nothing is reported if there is no view or if the task or result is missing.
        if (task == null || view == null || result == null) {
            return;
        }

        if (result.isSuccess()) {
            view.loadAuth();
        } else {
            // When the failure carries no ErrorBean, for example when data is null, showError
            // receives these defaults of -1 and an empty message.
            int errorCode = -1;
            String errorMsg = "";
            Object data = result.getData();
            if (data != null && data instanceof ErrorBean) {
                ErrorBean bean = (ErrorBean) data;
                errorCode = bean.getCustomErrorCode();
                errorMsg = bean.getErrorMsg();
            }
            view.showError(errorCode, errorMsg);
        }
    }
}

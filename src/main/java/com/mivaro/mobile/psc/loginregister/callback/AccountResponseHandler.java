/*
 * Presenter that forwards account lookups and password logins to a LoginRequester and routes the
 * replies to the attached AccountView. Replies arrive in onJsonResult, which runs the base
 * handling, hides loading and then branches on the task id. Id 1000 hands the raw JSON data to the
 * view, and id 1001 interprets a login response by its code. A null result or a detached view
 * produces no view callback.
 */
package com.mivaro.mobile.psc.loginregister.callback;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.view.AccountView;
import com.mivaro.mobile.psc.loginregister.request.LoginRequester;

import org.json.JSONObject;

/**
 * Description : AccountResponseHandler
 */
public class AccountResponseHandler extends BaseFragmentPresenter<AccountView> {

    private LoginRequester requestService;

    public AccountResponseHandler(BaseFragment fragment) {
        // Passing this as the callback target is what routes replies to requests made through
        // requestService back into onJsonResult below.
        requestService = new LoginRequester(this, fragment);
    }

    public void queryAccount(String phone) {
        requestService.requestUserInfo(phone);
    }

    public void submitAccountLogin(String phone, String pwd, String pushToken) {
        requestService.requestAuth(phone, pwd, pushToken);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        hideLoading();
        if (result == null) {
            return;
        }

        if (view != null) {
            // Any id other than 1000 or 1001 is ignored after loading has already been hidden.
            switch (task.getId()) {
                case 1000:
                    if (result.isSuccess()) {
                        if (result.getData() == null) {
                            return;
                        }
                        // The cast assumes a successful 1000 result carries a JSONObject; any
                        // other non-null data type would throw ClassCastException here.
                        JSONObject account = (JSONObject) result.getData();
                        view.onVerifyConfig(account);
                    }
                    break;
                case 1001:
                    if (result.isSuccess()) {
                        if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
                            LoginResponseBean responseBean = (LoginResponseBean) result.getData();
                            // Only "000000" reaches onLoginSuccess and "DAS_USER_NOT_EXISTS"
                            // triggers saveCredentials; any other code on a successful result
                            // reaches the view not at all.
                            if ("000000".equals(responseBean.getCode())) {
                                view.onLoginSuccess(responseBean.getData());
                            } else if ("DAS_USER_NOT_EXISTS".equals(responseBean.getCode())) {
                                view.saveCredentials();
                            }
                        }
                    } else {
                        // A failed login may carry either bean type; both report code and message
                        // through onLoginError, and any other data type reports nothing.
                        if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
                            LoginResponseBean responseBean = (LoginResponseBean) result.getData();
                            if (responseBean != null) {
                                view.onLoginError(responseBean.getCode(), responseBean.getMsg());
                            }
                        } else if (result.getData() != null && result.getData() instanceof BaseRespBean) {
                            BaseRespBean responseBean = (BaseRespBean) result.getData();
                            if (responseBean != null) {
                                view.onLoginError(responseBean.getCode(), responseBean.getMsg());
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }
}

/*
 * Drives the login screen: it checks whether the logged-in customer already exists on the server,
 * then logs in, both through an AccountBindRequester that uses this presenter as its net helper.
 * Replies come back through onJsonResult keyed by task id, 103 for the existence check and 1001
 * for login, and are turned into view callbacks.
 */
package com.mivaro.mobile.psc.accountbind.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.model.AccountBindRequester;
import com.mivaro.mobile.psc.accountbind.view.BindStoreView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public class LoginPresenter extends BaseActivityPresenter<BindStoreView> {
  /* 账户绑定请求代理 */
  private AccountBindRequester requester;

  public LoginPresenter(SuningActivity activity) {
    requester = new AccountBindRequester(this, activity);
  }

  /** 检查绑定状态 */
  public void checkUserExist() {
    requester.checkUserExist();
  }

  /** 登录 */
  public void login(String username, String password, String authToken) {
    requester.login(username, password, authToken);
  }

  @Override public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    super.onJsonResult(task, result);
    if (result == null) return;
    if (view == null) return;
    switch (task.getId()) {
      case 103://查询绑定状态
        if (result.isSuccess()) {
          // A successful existence check moves the view on to starting the login.
          view.startLogin();
        } else {
          if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              view.onPollResponse(respBean);
            } else {
              view.showNetworkError();
            }
          }
        }
        break;
      case 1001://登录
        if (result.isSuccess()) {
          // A successful network result is not enough here: the login bean's own code must also be
          // "000000", otherwise its code and message go to onLoginFailed.
          if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
            LoginResponseBean responseBean = (LoginResponseBean)result.getData();
            if ("000000".equals(responseBean.getCode())) {
              view.onLoginSucceeded(responseBean.getData());
            } else {
              view.onLoginFailed(responseBean.getCode(), responseBean.getMsg());
            }
          }
        } else {
          // On failure the data may be either a LoginResponseBean or a BaseRespBean, so both are
          // tried in that order; with neither, no view method runs.
          if (result.getData() != null && result.getData() instanceof LoginResponseBean) {
            LoginResponseBean respBean = (LoginResponseBean)result.getData();
            if (respBean != null) {
              view.onLoginFailed(respBean.getCode(), respBean.getMsg());
            }
          } else if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              view.onLoginFailed(respBean.getCode(), respBean.getMsg());
            }
          }
        }
        break;
    }
  }
}

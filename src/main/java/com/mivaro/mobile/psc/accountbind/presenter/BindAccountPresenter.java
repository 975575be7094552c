/*
 * Drives the phone-binding screen. It forwards SMS and bind calls to an AccountBindRequester that
 * it builds with itself as the net helper, then maps replies to view callbacks by task id. Id 101
 * is the SMS reply and id 102 the bind reply; success calls a single view method, while failure
 * shows the server's code and message from the attached BaseRespBean.
 */
package com.mivaro.mobile.psc.accountbind.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.model.AccountBindRequester;
import com.mivaro.mobile.psc.accountbind.view.BindResultView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public class BindAccountPresenter extends BaseActivityPresenter<BindResultView> {
  /* 账户绑定请求代理 */
  private AccountBindRequester requester;

  public BindAccountPresenter(SuningActivity activity) {
    requester = new AccountBindRequester(this, activity);
  }

  /** 发送验证码 */
  public void sendSmsCode(String phoneNum) {
    requester.sendSmsCode(phoneNum);
  }

  /** 绑定手机号 */
  public void bindPhone(String phoneNum, String verifyCode) {
    requester.bindPhone(phoneNum, verifyCode);
  }

  @Override public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    super.onJsonResult(task, result);
    // Results arrive after the request, so the view may already be detached; both guards drop the
    // reply rather than touch a null view.
    if (result == null) return;
    if (view == null) return;
    switch (task.getId()) {
      case 101://发送验证码
        if (result.isSuccess()) {
          //短信验证码获取成功
          view.onCodeSent();
        } else {
          // A failure without a BaseRespBean, such as a network error result, reaches no view
          // method, so the screen gets no message.
          if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              //短信验证码获取失败，提示
              view.showBindResult(respBean);
            } else {
              view.showNetworkError();
            }
          }
        }
        break;
      case 102://绑定
        if (result.isSuccess()) {
          view.onBindSucceeded();
        } else {
          if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              view.showBindError(respBean);
            } else {
              view.showNetworkError();
            }
          }
        }
        break;
    }
  }
}

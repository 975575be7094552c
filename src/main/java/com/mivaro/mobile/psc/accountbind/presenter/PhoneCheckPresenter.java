/*
 * Drives the phone check step: it asks the server whether a phone number is a valid account and
 * requests an SMS code, through an AccountBindRequester that uses this presenter as its net
 * helper. Replies are routed by task id, 100 for the account check and 101 for the SMS request.
 */
package com.mivaro.mobile.psc.accountbind.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.accountbind.model.AccountBindRequester;
import com.mivaro.mobile.psc.accountbind.view.BindStepView;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.shippingaddress.bean.BaseRespBean;

public class PhoneCheckPresenter extends BaseActivityPresenter<BindStepView> {
  /* 账户绑定请求代理 */
  private AccountBindRequester requester;

  public PhoneCheckPresenter(SuningActivity activity) {
    requester = new AccountBindRequester(this, activity);
  }

  /** 检查账户的可用性 */
  public void checkAccountValid(String phoneNum) {
    requester.checkAccountValid(phoneNum);
  }

  /** 发送验证码 */
  public void sendSmsCode(String phoneNum) {
    requester.sendSmsCode(phoneNum);
  }

  @Override public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
    super.onJsonResult(task, result);
    if (result == null) return;
    if (view == null) return;
    switch (task.getId()) {
      case 100://检查账户的可用性
        if (result.isSuccess()) {
          // A valid account only tells the view that a verification may be requested; sending the
          // SMS is a separate call to sendSmsCode.
          view.onVerifyRequested();
        } else {
          // Failures without a BaseRespBean, such as network errors, produce no view call.
          if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              view.showCheckResult(respBean);
            } else {
              view.showNetworkError();
            }
          }
        }
        break;
      case 101://发送验证码
        // Only a successfully sent code moves the flow to the next step.
        if (result.isSuccess()) {
          //短信验证码获取成功
          view.openNextStep();
        } else {
          if (result.getData() != null && result.getData() instanceof BaseRespBean) {
            BaseRespBean respBean = (BaseRespBean)result.getData();
            if (respBean != null) {
              //短信验证码获取失败，提示
              view.showRequestError(respBean);
            } else {
              view.showNetworkError();
            }
          }
        }
        break;
    }
  }
}

/*
 * Logs in with an account ID and password: the two values go into a Bundle under memberID and
 * loginPWD, are dispatched with request code 1019, and the reply, parsed as
 * CashierResponseInfoBean, is routed to a LoginCallback. On success it also records the first
 * account's user name in the shared static PayResultUtils.userName before notifying the caller.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;

/**
 * eppid及密码登录请求
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SdkLoginRequest {

    private BaseCashierRequest netRequest;

    public SdkLoginRequest() {
        netRequest = new SdkLoginModel();
    }

    public void login(String eppid, String pwd, final LoginCallback callback) {
        Bundle mParams = new Bundle();
        mParams.putString("memberID", eppid);
        mParams.putString("loginPWD", pwd);
        netRequest.dispatchRequest(mParams, 1019, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse result) {
                if ("0000".equals(result.getResponseCode())) {
                    // The user name is copied only when the parsed data and the first list entry
                    // are non-null, but onLoginSuccess is still called when they are not, possibly
                    // with a null response.
                    final CashierResponseInfoBean response = (CashierResponseInfoBean) result.getResponseData();
                    if (null != response && null != response.getEppAccountUserInfoList().get(0)) {
                        PayResultUtils.userName = response.getEppAccountUserInfoList().get(0).getUserName();
                    }
                    callback.onLoginSuccess(response);
                } else {
                    // Any code other than "0000" arrives here as the type argument.
                    callback.onLoginFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public interface LoginCallback {
        void onLoginSuccess(CashierResponseInfoBean response);

        void onLoginFailure(String type, String msg);
    }
}

/*
 * Drives SMS-based login in two calls: first it requests a code for a phone alias, then it logs in
 * with the member ID and that code. A separate method looks up risk control for an account name.
 * Each method fills a Bundle, dispatches it through the single SdkLoginModel instance with its own
 * request code and response bean class, and maps the reply onto callback methods, treating "0000"
 * as success. A successful code login writes the first account's user name to the static
 * PayResultUtils.userName, the same state the password login sets.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;

/**
 * 短信登录请求
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class SdkSmsRequest {

    private BaseCashierRequest netRequest;

    public SdkSmsRequest() {
        netRequest = new SdkLoginModel();
    }

    public void sendSmsCode(String phone, final SmsCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("userAlias", phone);
        // The phone is sent under the key userAlias, and a "0000" reply is cast to
        // SdkLoginSmsBean, the class passed as the last argument, then handed to onSmsSent.
        netRequest.dispatchRequest(bundle, 1020, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse result) {
                if ("0000".equals(result.getResponseCode())) {
                    final SdkLoginSmsBean response = (SdkLoginSmsBean) result.getResponseData();
                    callback.onSmsSent(response);
                } else {
                    callback.onSmsFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }, SdkLoginSmsBean.class);
    }


    // Both outcomes go through SmsCallback, so one implementation serves code sending and code
    // login; failures of this step use onLoginFailure, not onSmsFailure.
    public void loginByCode(String eppid, String sms, final SmsCallback callback) {
        Bundle mParams = new Bundle();
        mParams.putString("memberID", eppid);
        mParams.putString("code", sms);
        netRequest.dispatchRequest(mParams, 1021, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse result) {
                if ("0000".equals(result.getResponseCode())) {
                    final CashierResponseInfoBean response = (CashierResponseInfoBean) result.getResponseData();
                    // As in the password login, the name is stored only when the data and its
                    // first entry are non-null, but onLoginSuccess runs either way.
                    if (null != response && null != response.getEppAccountUserInfoList().get(0)) {
                        PayResultUtils.userName = response.getEppAccountUserInfoList().get(0).getUserName();
                    }
                    callback.onLoginSuccess(response);
                } else {
                    callback.onLoginFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }, CashierResponseInfoBean.class);
    }

    public void checkRiskControl(String eppid, final RiskControlCallback callback) {
        Bundle mParams = new Bundle();
        mParams.putString("eppAccountName", eppid);

        netRequest.dispatchRequest(mParams, 1028, new ResultCallback<NetResponse>() {
            @Override
            public void onResult(NetResponse result) {
                // A transport error is checked before the response code, so a network failure
                // reaches onRiskError instead of onRiskFailure; the other methods here have no
                // such branch.
                if (null != result.getVolleyError()) {
                    callback.onRiskError(result.getVolleyError());
                } else if ("0000".equals(result.getResponseCode())) {
                    final SdkLoginRiskControlBean response = (SdkLoginRiskControlBean) result.getResponseData();
                    callback.onRiskSuccess(response);
                } else {
                    callback.onRiskFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }, SdkLoginRiskControlBean.class);
    }

    public interface SmsCallback {
        void onLoginSuccess(CashierResponseInfoBean response);

        void onSmsSent(SdkLoginSmsBean response);

        void onLoginFailure(String type, String msg);

        void onSmsFailure(String type, String msg);
    }

    public interface RiskControlCallback {
        void onRiskError(VolleyError error);

        void onRiskSuccess(SdkLoginRiskControlBean response);

        void onRiskFailure(String type, String msg);
    }
}

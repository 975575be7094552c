/*
 * Exposes three SDK login calls over one SdkLoginModel: SMS-code login (id 1021), sending the
 * login SMS (id 1020) and the risk check (id 1028). Each call packs its arguments into a Bundle
 * under the keys SdkLoginModel reads. Its anonymous ResponseCallback treats code "0000" as success
 * and casts getResponseData() to the bean class it passed as cls. Only the risk check learns of
 * transport errors, because only its request is built with the error listener that forwards them.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.request;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.request.BaseCashierRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.SdkLoginModel;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginRiskControlBean;
import com.mivaro.mobile.paysdk.pay.sdklogin.model.bean.SdkLoginSmsBean;

public class SdkLoginApi {
    public static ChangeQuickRedirect patchRedirect;
    private BaseCashierRequest requester = new SdkLoginModel<>();

    /**
     * onError receives transport failures, onFailure receives a response whose code is not "0000",
     * and onSuccess receives the parsed risk bean.
     */
    public interface RiskControlCallback {
        void onError(VolleyError volleyError);

        void onFailure(String responseCode, String responseMsg);

        void onSuccess(SdkLoginRiskControlBean riskControlBean);
    }

    /**
     * One object can follow both steps of SMS login: sendLoginSms reports through onSmsSuccess and
     * onSmsFailure, while loginByCode reports through onSuccess and onFailure.
     */
    public interface SmsLoginCallback {
        void onFailure(String responseCode, String responseMsg);

        void onSmsFailure(String responseCode, String responseMsg);

        void onSmsSuccess(SdkLoginSmsBean smsBean);

        void onSuccess(CashierResponseInfoBean cashierResponseInfoBean);
    }

    public void loginByCode(String memberID, String code, final SmsLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{memberID, code, callback}, this, patchRedirect, false, 29523, new Class[]{String.class, String.class, SmsLoginCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("memberID", memberID);
        // Stored under "code", which SdkLoginModel's non-password login branch puts into authInfo
        // along with loginType "1".
        bundle.putString("code", code);
        this.requester.sendRequest(bundle, 1021, new ResponseCallback<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(CashierBean cashierBean) {
                if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29526, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("0000".equals(cashierBean.getResponseCode())) {
                    CashierResponseInfoBean cashierResponseInfoBean = (CashierResponseInfoBean) cashierBean.getResponseData();
                    // Stores the first account's user name in PayResultUtils.userName, as password
                    // login does, before calling onSuccess.
                    if (cashierResponseInfoBean != null && cashierResponseInfoBean.getEppAccountUserInfoList().get(0) != null) {
                        PayResultUtils.userName = cashierResponseInfoBean.getEppAccountUserInfoList().get(0).getUserName();
                    }
                    callback.onSuccess(cashierResponseInfoBean);
                    return;
                }
                callback.onFailure(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
            }
        }, CashierResponseInfoBean.class);
    }

    public void sendLoginSms(String userAlias, final SmsLoginCallback callback) {
        if (PatchProxy.proxy(new Object[]{userAlias, callback}, this, patchRedirect, false, 29524, new Class[]{String.class, SmsLoginCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("userAlias", userAlias);
        this.requester.sendRequest(bundle, 1020, new ResponseCallback<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(CashierBean cashierBean) {
                if (PatchProxy.proxy(new Object[]{cashierBean}, this, patchRedirect, false, 29527, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if ("0000".equals(cashierBean.getResponseCode())) {
                    // The cast matches SdkLoginSmsBean.class, which is passed as cls below.
                    SdkLoginSmsBean sdkLoginSmsBean = (SdkLoginSmsBean) cashierBean.getResponseData();
                    callback.onSmsSuccess(sdkLoginSmsBean);
                    return;
                }
                callback.onSmsFailure(cashierBean.getResponseCode(), cashierBean.getResponseMsg());
            }
        }, SdkLoginSmsBean.class);
    }

    public void checkRiskControl(String eppAccountName, final RiskControlCallback callback) {
        if (PatchProxy.proxy(new Object[]{eppAccountName, callback}, this, patchRedirect, false, 29525, new Class[]{String.class, RiskControlCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        final Bundle bundle = new Bundle();
        // Stored under "eppAccountName", the key SdkLoginModel's risk check copies into the
        // request body.
        bundle.putString("eppAccountName", eppAccountName);
        this.requester.sendRequest(bundle, 1028, new ResponseCallback<CashierBean>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onResult(CashierBean bean) {
                if (PatchProxy.proxy(new Object[]{bean}, this, patchRedirect, false, 29528, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A bean built by SdkLoginModel's error listener carries the Volley error.
                // Checking it first keeps transport failures out of the response-code branches,
                // and a NeedLogonError never arrives here at all.
                if (bean.getError() != null) {
                    callback.onError(bean.getError());
                    return;
                }
                if ("0000".equals(bean.getResponseCode())) {
                    SdkLoginRiskControlBean riskControlBean = (SdkLoginRiskControlBean) bean.getResponseData();
                    callback.onSuccess(riskControlBean);
                    return;
                }
                callback.onFailure(bean.getResponseCode(), bean.getResponseMsg());
            }
        }, SdkLoginRiskControlBean.class);
    }
}

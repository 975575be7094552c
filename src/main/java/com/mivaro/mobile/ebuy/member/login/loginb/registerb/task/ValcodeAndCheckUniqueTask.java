/*
 * Posts a mobile number and a verification code for registration, together with an MD5 sign.
 * getRequestBody builds the sign from mobileNum, nonce and a key read from Jni, choosing the key
 * by the configured base URL. parseResponse reads ret.code and data.token: COMPLETE or R0000 is
 * success, and any other non-empty code is a reported failure. A null body, or a missing ret or
 * code, becomes a reported failure with code othererror. Network errors give code neterror.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.task.BaseReportTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 校验验证码并校验唯一性
 */
public class ValcodeAndCheckUniqueTask extends BaseReportTask {
    /**
     * Checks the registration verification code and whether the mobile number is unique. It
     * returns a RegisterResult of code and token.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // Casts the body and forwards it; parseResponse itself handles a null JSONObject.
        return parseResponse((JSONObject) object);
    }

    private String mobileNum;
    /**
     * nonce is used only as part of the sign input and is never sent on its own.
     */
    private String nonce;
    private String verifyCode;

    public ValcodeAndCheckUniqueTask(String mobileNum, String nonce, String verifyCode) {
        super();
        this.mobileNum = mobileNum;
        this.nonce = nonce;
        this.verifyCode = verifyCode;
    }

    @Override
    public SuningNetResult parseError(final SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, 3319, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The neterror code lets callers tell a transport failure from a server reply, which
        // carries othererror or a server code.
        return new BasicNetResult(false, new RegisterResult("neterror", ""));
    }

    @Override
    public String getDescription() {
        return "会员线-注册-校验验证码并校验唯一性";
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3320, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return SuningUrl.REG_SUNING_COM + "app/valcodeAndCheckUnique.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3321, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List<NameValuePair> params = new ArrayList<>();
        Jni jni = new Jni();
        // Both keys are read on every call, though only one of them is used.
        String paramsKey = jni.getParamsKey();
        String testParamsKey = jni.getTestParamsKey();
        params.add(new BasicNameValuePair("mobileNum", this.mobileNum));
        params.add(new BasicNameValuePair("code", this.verifyCode));
        params.add(new BasicNameValuePair("scene", "REG_NORMAL_EPP"));
        try {
            // The sign is the MD5 of mobileNum, nonce and the key, concatenated in that order.
            // paramsKey is used when the base URL contains this host, and testParamsKey otherwise.
            // A null nonce is concatenated as "null".
            if (SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(this.mobileNum + nonce + paramsKey)));
            } else {
                params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(this.mobileNum + nonce + testParamsKey)));
            }
        } catch (Exception e) {
            // If hashing throws, the request goes out without a sign field, carrying only
            // mobileNum, code and scene.
            SuningLog.e(this, e);
        }
        return params;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject jsonRoot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonRoot}, this, patchRedirect, false, 3322, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        if (jsonRoot == null) {
            // A null body is reported and then falls through to the othererror result at the end.
            reportNullResponse("reg-grzc-20004_");
        } else {
            JSONObject ret = jsonRoot.optJSONObject("ret");//验证码校验结果
            JSONObject data = jsonRoot.optJSONObject("data");//token值
            if (ret != null) {
                String code = ret.optString("code");
                String token = "";
                if (data != null)
                    token = data.optString("token");
                if (!TextUtils.isEmpty(code)) {//COMPLETE, R0000  请求成功，无报错信息
                    // COMPLETE matches in any case, but R0000 only exactly: "complete" succeeds,
                    // while "r0000" goes to the failure branch.
                    if ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code)) {
                        return new BasicNetResult(true, new RegisterResult(code, token));
                    } else {
                        reportResponseError(ret, "reg-grzc-20004_", code, "msg");
                        // Failures still carry the server code and any token, so callers can act
                        // on the specific code.
                        return new BasicNetResult(false, new RegisterResult(code, token));
                    }
                }
                // An empty or missing code inside ret is reported, then falls through to
                // othererror.
                reportError("reg-grzc-20004_", "code null", "没有code字段");
            } else {
                reportError("reg-grzc-20004_", "ret null", "没有ret字段");
            }
        }
        // Shared fallback for a null body, a missing ret and an empty code.
        return new BasicNetResult(false, new RegisterResult("othererror", ""));
    }

    @Override
    public String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.ValcodeAndCheckUniqueTask";
    }
}

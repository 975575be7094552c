/*
 * Requests an email verification code for one address under a fixed scene value and turns the
 * server reply into a result the caller can show. The constructor stores the email, getRequestBody
 * builds the form fields plus an MD5 signature, and the base task sends them to the
 * app/sendAndCheckEmailCode.do path on the registration host. onNetResponse hands the parsed JSON
 * to parseResponse, which reports success or failure through the base task and maps the server's
 * code to a localized message.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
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

public class CheckAndSendEmailRequest extends BaseAddressTask {
    private String email;
    private String scene;

    @Override
    public SuningNetResult onNetResponse(Object o) {
        // The cast assumes the base task delivers a JSONObject; any other type throws
        // ClassCastException here.
        return parseResponse((JSONObject) o);
    }

    public CheckAndSendEmailRequest(String email) {
        this.email = email;
        // The scene is the same for every instance and is part of the signed string, so changing
        // it also changes the sign the server must accept.
        scene = "REG_NORMAL_EPP";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/sendAndCheckEmailCode.do";
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.register.task.CheckAndSendEmailTask";
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // Every network error, whatever its type, becomes the same unsuccessful result with the
        // generic register error string.
        return new BasicNetResult(false,
                PasswordRules.getStringRes(R.string.login_act_register_error_25));
    }

    @Override
    protected String getTaskName() {
        return "";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        Jni mjni = new Jni();
        String paramsKey = mjni.getParamsKey();
        String testParamsKey = mjni.getTestParamsKey();
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("email", email));
        nvps.add(new BasicNameValuePair("scene", scene));
        // If hashing throws, the exception is only logged and the body is returned without a sign
        // field.
        try {
            // production host signs with the release key, any other host with the test key
            if (SuningUrl.REG_SUNING_COM.contains("reg.mivaro.com")) {
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(email + scene + paramsKey)));
            } else {
                nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(email + scene + testParamsKey)));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return nvps;
    }

    @Override
    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result = null;
        // A missing or non-object entry yields null, which becomes a failure result carrying no
        // message.
        final JSONObject root = response.optJSONObject("");
        if (root == null) {
            reportDefaultFailure("");
            result = new BasicNetResult(false);
        } else {
            String code = root.optString("code");
            // The comparison ignores case, so "complete" also counts as success.
            if (!TextUtils.isEmpty(code) && "COMPLETE".equalsIgnoreCase(code)) {
                reportSuccess();
                result = new BasicNetResult(true);
            } else {
                String msg = "";
                // Known codes map to fixed localized strings; matching is exact and case-sensitive
                // except for srsapp1029, and 1007 and 1008 share one message.
                if ("1007".equals(code) || "1008".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_get_voice_verify_code_failed);
                } else if ("srsapp1029".equalsIgnoreCase(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_1029);
                } else if ("srsapp1002".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_1002);
                } else if ("srsapp1004".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_1004);
                } else if ("".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_act_register_error_25);
                } else if ("E001_EPPAlaisExit".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_E001);
                } else if ("AlaisExit".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_alaisexit);
                } else if ("1006".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_email_code_1006);
                } else if ("srsapp1003".equals(code)) {
                    msg = PasswordRules.getStringRes(R.string.login_phone_code_1003);
                } else {
                    // Unrecognized codes show the server's own msg text, falling back to a generic
                    // error string when it is missing or empty.
                    msg = root.optString("msg");
                    if (TextUtils.isEmpty(msg)) {
                        msg = PasswordRules.getStringRes(R.string.myebuy_act_register_error_13);
                    }
                }
                // The code and the chosen message are reported before the result is built, so the
                // reported text matches what the caller receives.
                reportFailure("", code, msg);
                result = new BasicNetResult(false, msg);
            }
        }
        return result;
    }
}

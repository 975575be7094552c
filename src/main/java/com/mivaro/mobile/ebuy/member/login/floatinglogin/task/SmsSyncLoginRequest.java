/*
 * Completes the verification-code login by posting the source and token, signed with MD5, to the
 * syncLogin endpoint. Unlike the send tasks, it carries no mobile number, uuid or image code, and
 * the sign covers only channel, system code, token and the environment key. parseResponse checks
 * the reply's "success" flag. On success it copies the custno and custLevel cookies from
 * SuningCaller into SuningSP preferences before wrapping an SmsLoginResult. Otherwise it reports a
 * failure and returns the raw JSON in an unsuccessful result.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.SmsLoginResult;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @title 验证码登录
 */
public class SmsSyncLoginRequest extends BaseAddressTask {
    /**
     * Normalised to "" when null or empty, both in the body and in the sign input.
     */
    private final String token;
    private final String source;

    /**
     * Only source and token are needed, because the login step carries no phone number or image
     * code.
     */
    public SmsSyncLoginRequest(String source, String token) {
        this.source = source;
        this.token = token;
    }

    /**
     * Unlike the send tasks, a failed call reports nothing here; it just returns an unsuccessful
     * result.
     */
    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        return new BasicNetResult(false);
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_b_nb_kjdl_regis);
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SMSSyncLoginTask";
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "common/sms/login/syncLogin.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("channel", "208000201003"));
        postParams.add(new BasicNameValuePair("terminal", "APP"));
        postParams.add(new BasicNameValuePair("sysCode", "EBUY"));
        // Falls back to the default source when the caller passes none.
        if (!TextUtils.isEmpty(source)) {
            postParams.add(new BasicNameValuePair("source", source));
        } else {
            postParams.add(new BasicNameValuePair("source", "257000000440"));
        }
        postParams.add(new BasicNameValuePair("token", TextUtils.isEmpty(token) ? "" : token));
        // If the digest throws, the body is returned without a sign parameter.
        try {
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                // The sign input is the channel value, "EBUY" and the token (or ""), followed by
                // the key string. For example, token "abc" hashes "208000201003EBUYabc" plus the
                // key.
                postParams.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "PRD_SIGN_KEY_PLACEHOLDER")));
            } else {
                postParams.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "SIT_SIGN_KEY_PLACEHOLDER")));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the response is already a JSONObject.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        BasicNetResult result = null;
        // optBoolean yields false when "success" is missing or not a boolean, so such replies take
        // the failure branch.
        if (json.optBoolean("success")) {
            // The cookies are read from the shared caller's cookie store, so they reflect whatever
            // that store holds after this response.
            HttpCookie custNoCookie = SuningCaller.getInstance().getCookie("custno");
            HttpCookie custLevelCookie = SuningCaller.getInstance().getCookie("custLevel");
            SuningLog.i("custno cookie " + custNoCookie + " custLevelCookie " + custLevelCookie);
            // Each value is stored only when its cookie exists and has a value, so a missing
            // cookie leaves the earlier preference untouched.
            if (custNoCookie != null && custNoCookie.getValue() != null) {
                SuningSP.getInstance().putPreferencesVal("logonCustnum", custNoCookie.getValue());
            }
            if (custLevelCookie != null && custLevelCookie.getValue() != null) {
                SuningSP.getInstance().putPreferencesVal("logonCustLevel", custLevelCookie.getValue());
            }
            // Reported only after the cookies are saved, so preference writes come before the
            // success report.
            reportSuccess();
            SmsLoginResult loginResult = new SmsLoginResult(json);
            result = new BasicNetResult(true, loginResult);
        } else {
            // The failure result carries the raw JSON rather than an SmsLoginResult, so callers
            // must check the success flag before casting the data.
            reportFailure("QuickLogin-zcjk-20002_", "not success", PasswordRules.getStringRes(R.string.login_b_qjdl_register_errdetail1));
            result = new BasicNetResult(false, json);
        }
        return result;
    }
}

/*
 * Builds the POST request that asks the server to deliver a login verification code by voice call,
 * and wraps the reply in a LoginResult. The request body is assembled exactly as in
 * SendSmsRequest: constructors set uuid and imgCode, and getRequestBody adds fixed channel,
 * terminal and system values, a defaulted source, the token, an MD5 sign and the RSA-encrypted
 * number. The sign key and the public key switch on whether SuningUrl.ENVIRONMENT equals "prd",
 * ignoring case. It differs from the SMS task only in endpoint, task name, class-name string and
 * failure code.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginResult;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 发送语音验证码
 *
 */
public class SendVoiceRequest extends BaseAddressTask {
    /**
     * Sent only after RSA encryption; the plain value appears only inside the sign input.
     */
    private final String mobileNo;
    /**
     * Null or empty is treated as "" in both the body and the sign.
     */
    private final String token;
    private final String source;
    /**
     * Either "", the fixed "siller", or caller-supplied, depending on the constructor.
     */
    private final String uuid;
    private final String imgCode;

    /**
     * No image code: uuid and imgCode go out as empty strings.
     */
    public SendVoiceRequest(String mobileNo, String source, String token) {
        this.mobileNo = mobileNo;
        this.uuid = "";
        this.imgCode = "";
        this.source = source;
        this.token = token;
    }

    /**
     * Image-code variant; uuid is always the fixed "siller" here.
     */
    public SendVoiceRequest(String mobileNo, String imgCode, String source, String token) {
        this.mobileNo = mobileNo;
        this.uuid = "siller";
        this.imgCode = imgCode;
        this.source = source;
        this.token = token;
    }

    /**
     * Both uuid and imgCode are stored as given and are not checked for null or empty.
     */
    public SendVoiceRequest(String mobileNo, String uuid, String imgCode, String source, String token) {
        this.mobileNo = mobileNo;
        this.uuid = uuid;
        this.imgCode = imgCode;
        this.source = source;
        this.token = token;
    }

    /**
     * Ignores the error details and reports every failure under "QuickLogin-yyyz-10002_",
     * returning an unsuccessful result without data.
     */
    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        reportDefaultFailure("QuickLogin-yyyz-10002_");
        return new BasicNetResult(false);
    }

    @Override
    protected String getTaskName() {
        return PasswordRules.getStringRes(R.string.login_b_nb_kjdl_voccode);
    }

    @Override
    protected String getTaskClassName() {
        // A fixed string that does not follow this class's name, so refactoring the class leaves
        // it as it is.
        return "com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SMSVoiceVerifyCodeTask";
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // Same base address as the SMS task; only the final path segment differs.
        return SuningUrl.REG_SUNING_COM + "common/sms/login/sendVoice.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> postParams = new ArrayList<>();
        postParams.add(new BasicNameValuePair("channel", "208000201003"));
        postParams.add(new BasicNameValuePair("terminal", "APP"));
        postParams.add(new BasicNameValuePair("sysCode", "EBUY"));
        // The default source applies when the caller passes null or an empty string.
        if (!TextUtils.isEmpty(source)) {
            postParams.add(new BasicNameValuePair("source", source));
        } else {
            postParams.add(new BasicNameValuePair("source", "257000000440"));
        }
        postParams.add(new BasicNameValuePair("token", TextUtils.isEmpty(token) ? "" : token));
        // uuid and imgCode are appended unchanged, so a null from the five-argument constructor
        // passes straight into the body.
        postParams.add(new BasicNameValuePair("uuid", uuid));
        postParams.add(new BasicNameValuePair("imgCode", imgCode));
        //固定的场景标识
        postParams.add(new BasicNameValuePair("sceneId", "logonImg"));
        // Sign first, then mobileNo: an encryption failure leaves the sign present but no mobileNo
        // parameter.
        try {
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                // The digest input joins the number (or ""), the channel value, "EBUY", the token
                // (or "") and the key string, in that order. For example, number 13900000000 with
                // token "t1" gives "13900000000208000201003EBUYt1" followed by the key.
                postParams.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str((TextUtils.isEmpty(mobileNo) ? "" : mobileNo) + "208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "PRD_SIGN_KEY_PLACEHOLDER")));
            } else {
                postParams.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str((TextUtils.isEmpty(mobileNo) ? "" : mobileNo) + "208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "SIT_SIGN_KEY_PLACEHOLDER")));
            }
            // The public key follows the same environment test as the sign; any value other than
            // "prd" selects the second key.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                postParams.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCptPuSkHg4IHp5UoqW4VMMz5iKw7AR0a57fFy3BbUfiwKQaHk8PWdZUumFd7A8SvDkB4FZF6NdZoZN2nafQja3wXEE3XkF1TDB1iK/B2uuLFFZHGdK47RiUD9WBv6jq8HpvVgyJuenmPrh7rTfQ8oP2Y5WGErORgaCH2GR5jVWuwIDAQAB")));
            } else {
                postParams.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFsOCa6BSV87asJ+8zfe8pZx1jSt53B6DrqS9ocRHYwdaH5VaJWGlFYjMyt2UwFFBQMyQxhyGWzSH4TvOSFAZbotrpGeV7wDW1MBhB2lPmZCYxIBBmZgxHq5dziwx8jQ51Ni4Lj5hqFdNKjhu/IrhQBpYWF9rBinE/muc0lXEQAQIDAQAB")));
            }
        } catch (Exception e) {
            // The exception is logged and swallowed, and the partly built list is returned.
            SuningLog.e(this, e);
        }
        return postParams;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The response must already be a JSONObject, because the cast here is unchecked.
        return parseResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        // Success is reported without reading the JSON, so a server-side rejection still yields a
        // successful BasicNetResult.
        reportSuccess();
        LoginResult quickLoginResult = new LoginResult(json);
        return new BasicNetResult(true, quickLoginResult);
    }
}

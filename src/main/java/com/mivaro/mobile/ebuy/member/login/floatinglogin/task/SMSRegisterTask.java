/*
 * Submits a mobile number with its image-captcha and SMS codes to the register endpoint and
 * returns the reply as a LoginResult. The body repeats the fixed channel, terminal, sysCode and
 * source fields and adds token, uuid, imgCode, a fixed sceneId and smsCode. Its sign also covers
 * the mobile number and the token. Salt and public key switch on SuningUrl.ENVIRONMENT as in the
 * other tasks. Through BaseSuningTask, every JSON reply is reported as a success, and a network
 * error reports a fixed code and returns a bare failure.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginResult;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.task.BaseSuningTask;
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
 * 验证登录验证码接口
 */
public class SMSRegisterTask extends BaseSuningTask {
    private final String mobileNo;
    private final String uuid;
    private final String imgCode;
    private final String smsCode;
    private final String token;
    private final String source;

    /**
     * The argument order is mobileNo, uuid, imgCode, smsCode, source, token, which differs from
     * the field order. Swapping source and token still compiles, because both are Strings.
     */
    public SMSRegisterTask(String mobileNo, String uuid, String imgCode, String smsCode, String source, String token) {
        this.mobileNo = mobileNo;
        this.uuid = uuid;
        this.imgCode = imgCode;
        this.smsCode = smsCode;
        this.token = token;
        this.source = source;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public SuningNetResult handleNetError(SuningNetError error) {
        // Only the fixed error code is reported, and the returned failure carries nothing from the
        // error itself.
        reportError("QuickLogin-dxyz-10002_");
        return new BasicNetResult(false);
    }

    @Override
    public String getHintText() {
        return LoginStringResolver.getString(R.string.login_b_nb_kjdl_varcode);
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "common/sms/login/register.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();

        parameters.add(new BasicNameValuePair("channel", "208000201003"));
        parameters.add(new BasicNameValuePair("terminal", "APP"));
        parameters.add(new BasicNameValuePair("sysCode", "EBUY"));

        if (!TextUtils.isEmpty(source)) {
            parameters.add(new BasicNameValuePair("source", source));
        } else {
            parameters.add(new BasicNameValuePair("source", "257000000440"));
        }

        // A null or empty token is sent as "", so the parameter is always present.
        parameters.add(new BasicNameValuePair("token", TextUtils.isEmpty(token) ? "" : token));
        // Unlike token and source, uuid, imgCode and smsCode are added exactly as given, with no
        // empty check.
        parameters.add(new BasicNameValuePair("uuid", uuid));
        parameters.add(new BasicNameValuePair("imgCode", imgCode));
        parameters.add(new BasicNameValuePair("sceneId", "logonImg"));
        parameters.add(new BasicNameValuePair("smsCode", smsCode));

        try {
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                // The signed text is mobileNo + channel + sysCode + token + salt, with a null or
                // empty number or token taken as "". For mobileNo "123" and no token, the text is
                // "123208000201003EBUY" followed by the salt.
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str((TextUtils.isEmpty(mobileNo) ? "" : mobileNo) + "208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "YOUR_PRD_SIGN_SALT")));
            } else {
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str((TextUtils.isEmpty(mobileNo) ? "" : mobileNo) + "208000201003" + "EBUY" + (TextUtils.isEmpty(token) ? "" : token) + "YOUR_DEV_SIGN_SALT")));
            }
            // Unlike NeedVerifyCodeTask, there is no empty check on the number here, so it always
            // goes to encryptRSA. A throw is caught below and leaves mobileNo out of the body.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                parameters.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCptPuSkHg4IHp5UoqW4VMMz5iKw7AR0a57fFy3BbUfiwKQaHk8PWdZUumFd7A8SvDkB4FZF6NdZoZN2nafQja3wXEE3XkF1TDB1iK/B2uuLFFZHGdK47RiUD9WBv6jq8HpvVgyJuenmPrh7rTfQ8oP2Y5WGErORgaCH2GR5jVWuwIDAQAB")));
            } else {
                parameters.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFsOCa6BSV87asJ+8zfe8pZx1jSt53B6DrqS9ocRHYwdaH5VaJWGlFYjMyt2UwFFBQMyQxhyGWzSH4TvOSFAZbotrpGeV7wDW1MBhB2lPmZCYxIBBmZgxHq5dziwx8jQ51Ni4Lj5hqFdNKjhu/IrhQBpYWF9rBinE/muc0lXEQAQIDAQAB")));
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }

        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {

        // Reported as a success and flagged true for any JSON reply, whatever its content.
        reportSuccess();
        return new BasicNetResult(true, new LoginResult(response));
    }

    @Override
    public String getTaskName() {
        // The name is a string literal rather than one derived from the class, so it stays fixed
        // if the class is moved or renamed.
        return "com.mivaro.mobile.ebuy.member.login.floatinglogin.task.SMSRegisterTask";
    }
}

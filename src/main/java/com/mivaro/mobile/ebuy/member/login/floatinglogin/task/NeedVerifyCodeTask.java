/*
 * Asks the server whether a mobile number needs a verification code before SMS login, and wraps
 * the JSON reply. getRequestBody builds the form: fixed channel, terminal and sysCode values, a
 * source with a fallback, an MD5 sign, and the RSA-encrypted number. The sign salt and the public
 * key are both chosen by whether SuningUrl.ENVIRONMENT equals "prd". Any reply is returned as a
 * successful LoginCheckResult, and an error yields a result carrying only its message.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginCheckResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 判断手机号是否需要验证码
 */
public class NeedVerifyCodeTask extends SuningJsonTask {
    /**
     * Sent as the source parameter; a null or empty value is replaced by a fixed default code.
     */
    private final String source;
    /**
     * Plain number as given; it only leaves the task RSA-encrypted, and it is left out entirely
     * when empty.
     */
    private final String mobileNo;

    public NeedVerifyCodeTask(String source, String mobileNo) {
        this.source = source;
        this.mobileNo = mobileNo;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "common/sms/login/needVerifyCode.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parameters = new ArrayList<>();

        parameters.add(new BasicNameValuePair("channel", "208000201003"));
        parameters.add(new BasicNameValuePair("terminal", "APP"));
        parameters.add(new BasicNameValuePair("sysCode", "EBUY"));

        // TextUtils.isEmpty treats null and "" alike, so both get the default source.
        if (!TextUtils.isEmpty(source)) {
            parameters.add(new BasicNameValuePair("source", source));
        } else {
            parameters.add(new BasicNameValuePair("source", "257000000440"));
        }
        // Any exception from hashing or encryption is logged and swallowed, and the list is
        // returned with whatever was added before the throw; if encryptRSA fails, sign is present
        // but mobileNo is not.
        try {
            // Calling equalsIgnoreCase on the literal means a null ENVIRONMENT counts as non-prd
            // rather than throwing.
            if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                // The signed text is channel + sysCode + salt joined with no separator, so this
                // sign does not depend on the number or the source.
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + "YOUR_PRD_SIGN_SALT")));
            } else {
                parameters.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("208000201003" + "EBUY" + "YOUR_DEV_SIGN_SALT")));
            }

            if (!TextUtils.isEmpty(mobileNo)) {
                if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    parameters.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCptPuSkHg4IHp5UoqW4VMMz5iKw7AR0a57fFy3BbUfiwKQaHk8PWdZUumFd7A8SvDkB4FZF6NdZoZN2nafQja3wXEE3XkF1TDB1iK/B2uuLFFZHGdK47RiUD9WBv6jq8HpvVgyJuenmPrh7rTfQ8oP2Y5WGErORgaCH2GR5jVWuwIDAQAB")));
                } else {
                    parameters.add(new BasicNameValuePair("mobileNo", SNEncryptionUtil.encryptRSA(mobileNo, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCFsOCa6BSV87asJ+8zfe8pZx1jSt53B6DrqS9ocRHYwdaH5VaJWGlFYjMyt2UwFFBQMyQxhyGWzSH4TvOSFAZbotrpGeV7wDW1MBhB2lPmZCYxIBBmZgxHq5dziwx8jQ51Ni4Lj5hqFdNKjhu/IrhQBpYWF9rBinE/muc0lXEQAQIDAQAB")));
                }
            }
        } catch (Exception e) {
            SuningLog.e(this, e);
        }

        return parameters;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // The success flag is true for every JSON reply; reading what the server decided is left
        // to LoginCheckResult.
        return new BasicNetResult(true, new LoginCheckResult(response));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {

        return new BasicNetResult(error.getMessage());
    }
}

package com.mivaro.service.ebuy.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Logs in at the passport: by account and password (with the image code or slider token the
 * passport asked for), or by a token that another login handed over. Succeeds when the passport
 * answers res_code 0 or success; a failure carries the passport's answer.
 */
public class LoginTask extends SuningJsonTask {

    private final List<NameValuePair> mParams = new ArrayList<NameValuePair>();
    private String loginChannel = "";
    private String loginTheme = "";

    /**
     * @param account        the logon name
     * @param loginType      the kind of account, "" for any
     * @param password       the password as typed (not sent)
     * @param encryptedPwd   the password RSA-encrypted with the passport's key
     * @param verifyCode     the image code, or the slider token
     * @param uuid           the id of the image code, "" with a slider token
     * @param version        the passport interface version
     */
    public LoginTask(String account, String loginType, String password, String encryptedPwd, String verifyCode,
                     String uuid, String version) {
        mParams.add(new BasicNameValuePair("username", account));
        mParams.add(new BasicNameValuePair("loginType", loginType));
        mParams.add(new BasicNameValuePair("password2", encryptedPwd));
        mParams.add(new BasicNameValuePair("verifyCode", verifyCode));
        mParams.add(new BasicNameValuePair("uuid", uuid));
        mParams.add(new BasicNameValuePair("jsonViewType", "true"));
        mParams.add(new BasicNameValuePair("version", version));
    }

    /** A login with a slider token as the verify code, which has no image-code id. */
    public LoginTask(String account, String loginType, String password, String encryptedPwd, String verifyCode,
                     String version) {
        this(account, loginType, password, encryptedPwd, verifyCode, "", version);
    }

    /**
     * A login by a token: the access token of a phone login, or the token of a joint login with
     * its scene.
     */
    public LoginTask(String tokenName, String token, String scene) {
        mParams.add(new BasicNameValuePair(tokenName, token));
        if (scene != null) {
            mParams.add(new BasicNameValuePair("scene", scene));
        }
        mParams.add(new BasicNameValuePair("jsonViewType", "true"));
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    /** The risk data ("detect") and the device's description ("deviceInfo") that the login carries. */
    public void setLoginDetect(String detect, String deviceInfo) {
        mParams.add(new BasicNameValuePair("detect", detect));
        mParams.add(new BasicNameValuePair("deviceInfo", deviceInfo));
    }

    public void setLoginTheme(String loginTheme) {
        this.loginTheme = loginTheme;
    }

    @Override
    public String getUrl() {
        return SuningUrl.PASSPORT_SUNING_COM + "ids/login";
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>(mParams);
        params.add(new BasicNameValuePair("loginChannel", loginChannel));
        params.add(new BasicNameValuePair("loginTheme", loginTheme));
        params.add(new BasicNameValuePair("rememberMe", "true"));
        params.add(new BasicNameValuePair("rememberMeType", "app"));
        params.add(new BasicNameValuePair("client", "app"));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        if (response.optInt("res_code", -1) == 0 || response.optBoolean("success", false)) {
            return new BasicNetResult(true, response);
        }
        return new BasicNetResult(false, response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}

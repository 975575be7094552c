/*
 * A POST task that sends the access token and the password, RSA-encrypted with the given public
 * key. An answer succeeds only when its code is COMPLETE in any letter case and its data holds a
 * non-empty accessToken, which becomes the result. Anything else, including a null response, fails
 * with the answer's msg or an empty string. A network error yields a result built with 2 and the
 * error's message.
 */
package com.mivaro.mobile.ebuy.member.login.register.verify;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the password of an account that an SMS login created, with the access token of that login;
 * the password goes RSA-encrypted with the public key the login handed over. Success carries the
 * new access token; a failure the server's message, or error code 2 when the network failed.
 */
public class RegisterPasswordTask extends SuningJsonTask {

    private final String accessToken;
    private final String password;
    private final String publicKey;

    public RegisterPasswordTask(String accessToken, String password, String publicKey) {
        this.accessToken = accessToken;
        this.password = password;
        this.publicKey = publicKey;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "smsLogin/setPassword.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accessToken", accessToken));
        try {
            // If encryption throws, the error is only logged and the request goes out without a
            // password field, carrying just the access token.
            params.add(new BasicNameValuePair("password", SNEncryptionUtil.encryptRSA(password, publicKey)));
        } catch (Exception e) {
            SuningLog.e(this, e);
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        String code = response == null ? "" : response.optString("code");
        JSONObject data = response == null ? null : response.optJSONObject("data");
        String token = data == null ? "" : data.optString("accessToken");
        // A COMPLETE code alone is not enough, because without a new token there is nothing to
        // hand back. For example, code COMPLETE with data {} fails and carries msg.
        if ("COMPLETE".equalsIgnoreCase(code) && !TextUtils.isEmpty(token)) {
            return new BasicNetResult(true, token);
        }
        return new BasicNetResult(false, response == null ? "" : response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(2, error.getMessage());
    }
}

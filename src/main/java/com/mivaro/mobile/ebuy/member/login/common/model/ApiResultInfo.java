package com.mivaro.mobile.ebuy.member.login.common.model;

import org.json.JSONObject;

/**
 * The answer of the passport's SMS login and code requests: its code and message, and in its data
 * the login token and the public key that encrypts a password set afterwards.
 */
public class ApiResultInfo {

    private final String code;
    private final String message;
    private String token;
    private String publicKey;

    public ApiResultInfo(JSONObject json) {
        code = json.optString("code");
        message = json.optString("msg");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            token = data.optString("token");
            publicKey = data.optString("publicKey");
        }
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public String getPublicKey() {
        return publicKey;
    }
}

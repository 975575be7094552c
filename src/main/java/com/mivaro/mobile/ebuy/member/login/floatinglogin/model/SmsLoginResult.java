package com.mivaro.mobile.ebuy.member.login.floatinglogin.model;

import org.json.JSONObject;

/**
 * The answer of the sign-in that follows an SMS code check: whether it signed the member in, its message and the
 * token that the next step carries. A null answer leaves success false and the strings null.
 */
public class SmsLoginResult {
    private boolean success;
    private String message;
    private String token;

    public SmsLoginResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            success = jsonObject.optBoolean("success");
            message = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            if (data != null) {
                token = data.optString("token");
            }
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }
}

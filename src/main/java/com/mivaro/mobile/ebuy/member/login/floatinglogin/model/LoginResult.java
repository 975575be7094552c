/*
 * Reads a login JSON response into a success flag, the raw result code, the message, and the token
 * and lessTimes taken from an optional data object.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.model;

import org.json.JSONObject;

public class LoginResult {
    private boolean success;
    private String message;
    private String token;
    private int lessTimes;
    private String resultCode;
    /**
     * A null object leaves success false, all strings null and lessTimes 0. A present object with
     * absent keys gives "" for code and msg through optString.
     */
    public LoginResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            resultCode = jsonObject.optString("code");
            // Only "SL0000" counts as success. Any other code, such as "SL2001", leaves success
            // false, but resultCode still carries it for the caller.
            if ("SL0000".equals(resultCode)) {
                success = true;
            }
            message = jsonObject.optString("msg");
            JSONObject data = jsonObject.optJSONObject("data");
            // Without data, token stays null and lessTimes stays 0. Inside data, an absent or
            // non-numeric lessTimes also reads as 0 through optInt.
            if (data != null) {
                token = data.optString("token");
                lessTimes = data.optInt("lessTimes");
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

    public int getLessTimes() {
        return lessTimes;
    }

    public String getResultCode() {
        return resultCode;
    }
}

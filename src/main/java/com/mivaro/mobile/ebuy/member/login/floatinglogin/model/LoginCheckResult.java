/*
 * Reads a login-check JSON response. The code "SL2001" marks verification as required, and an
 * optional data object supplies isEnableSiller and token. A null response leaves both flags false
 * and the token null.
 */
package com.mivaro.mobile.ebuy.member.login.floatinglogin.model;

import org.json.JSONObject;

public class LoginCheckResult {

    private boolean verifyRequired;
    private boolean sillerEnabled;
    private String token;

    public LoginCheckResult(JSONObject jsonObject) {
        if (jsonObject != null) {
            String code = jsonObject.optString("code");
            // Any other code, including a missing one, leaves verifyRequired false.
            if ("SL2001".equals(code)) {
                verifyRequired = true;
            }
            JSONObject data = jsonObject.optJSONObject("data");
            // Without data, sillerEnabled stays false and token stays null. With data but no token
            // key, optString yields "" instead of null.
            if (data != null) {
                sillerEnabled = data.optBoolean("isEnableSiller");
                token = data.optString("token");
            }
        }
    }

    public boolean isVerifyRequired() {
        return verifyRequired;
    }

    public boolean isSillerEnabled() {
        return sillerEnabled;
    }

    public String getToken() {
        return token;
    }

}

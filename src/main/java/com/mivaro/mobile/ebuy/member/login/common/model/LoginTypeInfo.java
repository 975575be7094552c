package com.mivaro.mobile.ebuy.member.login.common.model;

import org.json.JSONObject;

/**
 * The passport's answer to "does this account need a verify code": code "SL2001" asks for one,
 * and data.isEnableSiller picks the slider over the picture code.
 */
public class LoginTypeInfo {

    private boolean needVerify;
    private boolean slider;

    public LoginTypeInfo(JSONObject json) {
        needVerify = "SL2001".equals(json.optString("code"));
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            slider = data.optBoolean("isEnableSiller");
        }
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    public boolean isSlider() {
        return slider;
    }
}

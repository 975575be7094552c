package com.mivaro.mobile.ebuy.member.login.common.model;

import org.json.JSONObject;

/**
 * The signed Alipay authorisation request that the server hands out: the sign, the partner (app
 * id), the signed source text and the target id.
 */
public class AlipaySignInfo {

    private final String sign;
    private final String partner;
    private final String signSource;
    private final String targetId;

    public AlipaySignInfo(JSONObject json) {
        sign = json.optString("sign");
        partner = json.optString("partner");
        signSource = json.optString("signSource");
        targetId = json.optString("targetId");
    }

    public String getSign() {
        return sign;
    }

    public String getPartner() {
        return partner;
    }

    public String getSignSource() {
        return signSource;
    }

    public String getTargetId() {
        return targetId;
    }
}

package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;

import org.json.JSONObject;

/**
 * A server's JSON answer: the whole body, its code and message, and its "responseData" object.
 */
public class NetResponse {
    private final JSONObject body;
    private SpecialSecurityInfoBean securityInfo;

    public NetResponse(JSONObject body) {
        this.body = body;
    }

    public JSONObject getBody() {
        return body;
    }

    public String getResponseCode() {
        return body == null ? null : body.optString("responseCode");
    }

    public String getResponseMsg() {
        return body == null ? null : body.optString("responseMsg");
    }

    public JSONObject getResponseData() {
        return body == null ? null : body.optJSONObject("responseData");
    }

    public JSONObject getData() {
        return getResponseData();
    }

    /** The security state read from this answer by its receiver. */
    public SpecialSecurityInfoBean getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(SpecialSecurityInfoBean securityInfo) {
        this.securityInfo = securityInfo;
    }
}

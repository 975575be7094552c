package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import org.json.JSONObject;

/**
 * A cashier server's answer: its JSON body with the code, message and help link read out, and
 * the body parsed into the caller's model (setResponseData).
 */
public class CashierBean {
    private JSONObject jsonObject;
    private String responseCode;
    private String responseMsg;
    private String errorHelpLink;
    private Object responseData;

    public CashierBean() {
    }

    public CashierBean(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        if (jsonObject != null) {
            responseCode = jsonObject.optString("responseCode");
            responseMsg = jsonObject.optString("responseMsg");
            errorHelpLink = jsonObject.optString("errorHelpLink");
            responseData = jsonObject.opt("responseData");
        }
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public JSONObject getOriginalJson() {
        return jsonObject;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    /** The answer's "responseData", or the model that setResponseData put in its place. */
    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public boolean isSuccess() {
        return "0000".equals(responseCode);
    }
}

package com.mivaro.mobile.rechargepaysdk.pay.common.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * One answer of the recharge cashier's server: its code and message, the raw JSON and the bean that the
 * request parsed from it, or the network error that stood for it.
 */
public class CashierBean {
    private JSONObject jsonObject;
    private String responseCode;
    private String responseMsg;
    private String errorHelpLink;
    private Object responseData;
    private VolleyError error;

    public CashierBean() {
    }

    public CashierBean(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
        responseCode = jsonObject.optString("responseCode");
        responseMsg = jsonObject.optString("responseMsg");
        errorHelpLink = jsonObject.optString("errorHelpLink");
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    /** The message to show for an answer that failed. */
    public String getMessage() {
        return responseMsg;
    }

    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    public Object getResponseData() {
        return responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    /** "0000" is the server's code for success. */
    public boolean isSuccess() {
        return "0000".equals(responseCode);
    }
}

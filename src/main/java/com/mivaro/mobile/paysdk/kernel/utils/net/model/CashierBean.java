package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.util.Map;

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
    private VolleyError error;
    private Map<String, Object> data;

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

    /**
     * The answer's "responseData" object, which the callers parse into their models (the whole body
     * where it has none, as an error answer); getOriginalJson is the whole body.
     */
    public JSONObject getJsonObject() {
        JSONObject data = jsonObject == null ? null : jsonObject.optJSONObject("responseData");
        return data != null ? data : jsonObject;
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

    // Used by the cashier's screens: a failed request reaches them as a bean that carries
    // the network error, and the bank list keeps its parsed lists in the bean (getData, beside the
    // names and limits that it puts in responseData).

    public VolleyError getError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    /** The message to show for an answer that failed. */
    public String getMessage() {
        return responseMsg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}

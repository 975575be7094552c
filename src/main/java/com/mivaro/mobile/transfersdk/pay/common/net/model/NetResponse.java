package com.mivaro.mobile.transfersdk.pay.common.net.model;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * One answer of the transfer server, as the requests hand it to their callbacks: its code and message,
 * the bean parsed from it, the help text that an error dialog shows, or the network error that stood for
 * it. The screens read the same values under the names of their former answer classes.
 */
public class NetResponse {
    private String responseCode;
    private String responseMsg;
    private String errorHelpLink;
    private Object responseData;
    private VolleyError volleyError;

    public NetResponse(VolleyError volleyError) {
        this.volleyError = volleyError;
    }

    public NetResponse(JSONObject json, Object responseData) {
        responseCode = json.optString("responseCode");
        responseMsg = json.optString("responseMsg");
        errorHelpLink = json.optString("errorHelpLink");
        this.responseData = responseData;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getResponseMessage() {
        return responseMsg;
    }

    public String getMessage() {
        return responseMsg;
    }

    public String getErrorMessage() {
        return responseMsg;
    }

    /** The help text or link that the server gives with a failure; the error dialog shows it. */
    public String getErrorInfo() {
        return errorHelpLink;
    }

    public String getAlertMessage() {
        return errorHelpLink;
    }

    public String getErrorCode() {
        return errorHelpLink;
    }

    public Object getResponseData() {
        return responseData;
    }

    public Object getData() {
        return responseData;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public VolleyError getError() {
        return volleyError;
    }
}

package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import com.android.volley.VolleyError;
import com.mivaro.mobile.paysdk.kernel.password.model.SpecialSecurityInfoBean;

import org.json.JSONObject;

import java.util.Map;

/**
 * A server's JSON answer: the whole body, its code and message, its "responseData" object, and
 * the model that the cashier's requests parse from it (getData hands back that model where one
 * was set, else the JSON "responseData"). A request that failed reaches its callback as an answer
 * that carries only the network error.
 */
public class NetResponse {
    private final JSONObject body;
    private SpecialSecurityInfoBean securityInfo;
    private Object data;
    private VolleyError error;
    private Map<String, String> stringMap;
    private Map<String, Object> objectMap;

    /** An answer without a body: a failed request fills in its error. */
    public NetResponse() {
        this(null);
    }

    public NetResponse(JSONObject body) {
        this.body = body;
    }

    /** The body with the model parsed from it. */
    public NetResponse(JSONObject body, Object data) {
        this.body = body;
        this.data = data;
    }

    public JSONObject getBody() {
        return body;
    }

    public JSONObject getRawData() {
        return body;
    }

    public String getResponseCode() {
        return body == null ? null : body.optString("responseCode");
    }

    public String getCode() {
        return getResponseCode();
    }

    public String getResultCode() {
        return getResponseCode();
    }

    public String getResponseMsg() {
        return body == null ? null : body.optString("responseMsg");
    }

    public String getResponseMessage() {
        return getResponseMsg();
    }

    public String getResultMessage() {
        return getResponseMsg();
    }

    public String getMessage() {
        return getResponseMsg();
    }

    /** The help text that the server gives with a failure; an error dialog shows it. */
    public String getErrorDetail() {
        return body == null ? null : body.optString("errorHelpLink");
    }

    public String getErrorType() {
        return getErrorDetail();
    }

    /** Whether the sign-in screen that a "not signed in" answer opens slides to sign in. */
    public boolean getLoginButtonSwitch() {
        if (body == null) {
            return false;
        }
        JSONObject responseData = responseJson();
        return body.optBoolean("loginButtonSwitch", responseData != null && responseData.optBoolean("loginButtonSwitch"));
    }

    /** The answer's "responseData" object as JSON. */
    public JSONObject responseJson() {
        return body == null ? null : body.optJSONObject("responseData");
    }

    /** The model parsed from the answer, or its JSON "responseData" where none was parsed. */
    public Object getData() {
        return data != null ? data : responseJson();
    }

    /** The same as getData, under the name of CashierBean's. */
    public Object getResponseData() {
        return getData();
    }

    public void setData(Object data) {
        this.data = data;
    }

    public VolleyError getError() {
        return error;
    }

    public VolleyError getVolleyError() {
        return error;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    public JSONObject getJsonObject() {
        return body;
    }

    public void setResponseData(Object data) {
        this.data = data;
    }

    public void setVolleyError(VolleyError error) {
        this.error = error;
    }

    /** The lists that a receiver parsed out of the answer (the bank list's names, icons and limits), by key. */
    public Map<String, String> getStringMap() {
        return stringMap;
    }

    public void setStringMap(Map<String, String> stringMap) {
        this.stringMap = stringMap;
    }

    public void setObjectMap(Map<String, Object> objectMap) {
        this.objectMap = objectMap;
    }

    /** The security state read from this answer by its receiver. */
    public SpecialSecurityInfoBean getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(SpecialSecurityInfoBean securityInfo) {
        this.securityInfo = securityInfo;
    }
}

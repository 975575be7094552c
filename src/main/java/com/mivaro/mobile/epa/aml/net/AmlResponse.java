/*
 * Wraps a server reply and extracts its response code and message from whichever of several key
 * spellings is present.
 */
package com.mivaro.mobile.epa.aml.net;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AmlResponse extends NetworkBean {
    private JSONObject responseJson;
    private String responseCode;
    private String responseMsg;

    public AmlResponse() {
    }

    public AmlResponse(JSONObject response) {
        super(response);
        // result is inherited from NetworkBean; a null result becomes an empty JSONObject, so this
        // constructor never leaves responseJson null.
        if (result == null) {
            responseJson = new JSONObject();
        } else {
            responseJson = result;
        }

        // A parse failure is ignored and leaves the code and message null.
        try {
            parseResponse(responseJson);
        } catch (Exception e) {
        }
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void parseResponse(JSONObject responseJson) throws JSONException {
        // Code precedence is responseCode, then errorCode, then ResponseCode, so
        // {"errorCode":"A541"} yields "A541"; the message comes from responseMsg, then errorMsg.
        if (responseJson.has("responseCode")) {
            responseCode = responseJson.getString("responseCode");
        } else if (responseJson.has("errorCode")) {
            responseCode = this.responseJson.getString("errorCode");
        } else if (responseJson.has("ResponseCode")) {
            responseCode = this.responseJson.getString("ResponseCode");
        }
        if (responseJson.has("responseMsg")) {
            responseMsg = responseJson.getString("responseMsg");
        } else if (responseJson.has("errorMsg")) {
            responseMsg = responseJson.getString("errorMsg");
        }
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public JSONObject getResponseJson() {
        return responseJson;
    }
}

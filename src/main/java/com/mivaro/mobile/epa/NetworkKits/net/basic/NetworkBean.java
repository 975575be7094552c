package com.mivaro.mobile.epa.NetworkKits.net.basic;

import org.json.JSONObject;

/**
 * A server's answer: the JSON object of its body.
 */
public class NetworkBean {
    public JSONObject result;

    public NetworkBean() {
    }

    public NetworkBean(JSONObject result) {
        this.result = result;
    }

    public JSONObject getResult() {
        return result;
    }

    /** The answer's code, "" when it has none. */
    public String getResponseCode() {
        return result == null ? "" : result.optString("responseCode");
    }

    /** The answer's message, "" when it has none. */
    public String getResponseMsg() {
        return result == null ? "" : result.optString("responseMsg");
    }
}

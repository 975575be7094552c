package com.mivaro.mobile.epa.primaryrealname.net;

import org.json.JSONObject;

/**
 * The code and message of a real-name service's answer.
 */
public class ResponseParser {
    public String responseCode;
    public String responseMsg;

    public ResponseParser(JSONObject result) {
        if (result != null) {
            responseCode = result.optString("responseCode");
            responseMsg = result.optString("responseMsg");
        }
    }
}

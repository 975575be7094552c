package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/** The answer to closing fingerprint pay: its value for the caller. */
public class CloseFpResponse extends FpResponse {
    public String value;

    public CloseFpResponse(JSONObject result, String symKey) {
        super(result, symKey);
        value = data.optString("value");
    }
}

package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/** The server's check of the signed fingerprint registration; only its code counts. */
public class OpenVerifyResponse extends FpResponse {

    public OpenVerifyResponse(JSONObject result, String symKey) {
        super(result, symKey);
    }
}

package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/** The risk check before fingerprint pay is opened: whether it passed, and the server's word. */
public class OpenRiskResponse extends FpResponse {
    public boolean riskPassed;
    public String riskMessage;

    public OpenRiskResponse(JSONObject result, String symKey) {
        super(result, symKey);
        riskPassed = data.optBoolean("riskPassed");
        riskMessage = data.optString("riskMessage");
    }
}

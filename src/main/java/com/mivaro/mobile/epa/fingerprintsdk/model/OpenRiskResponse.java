package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/**
 * The risk check before fingerprint pay is opened: whether the pay password is asked for
 * ("needSpwd"), and which kind ("spwdType": "00" simple, "01" normal).
 */
public class OpenRiskResponse extends FpResponse {
    public boolean riskPassed;
    public String riskMessage;

    public OpenRiskResponse(JSONObject result, String symKey) {
        super(result, symKey);
        riskPassed = data.optBoolean("needSpwd");
        riskMessage = data.optString("spwdType");
    }
}

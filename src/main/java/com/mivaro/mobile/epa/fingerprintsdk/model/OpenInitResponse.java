package com.mivaro.mobile.epa.fingerprintsdk.model;

import org.json.JSONObject;

/** The start of opening fingerprint pay: its token, or flag "1" when the pay password is asked for. */
public class OpenInitResponse extends FpResponse {
    public String initToken;
    public String flag;

    public OpenInitResponse(JSONObject result, String symKey) {
        super(result, symKey);
        initToken = data.optString("initToken");
        flag = result == null ? "" : result.optString("flag", data.optString("flag"));
    }
}

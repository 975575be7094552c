package com.mivaro.mobile.epa.primaryrealname.net;

import org.json.JSONObject;

/**
 * The answer of the small-amount password registration: its code and message, and in
 * responseData whether the password is registered ("simplepwdReg").
 */
public class SimplepwdRegParser extends ResponseParser {
    public String simplepwdReg;

    public SimplepwdRegParser(JSONObject result) {
        super(result);
        JSONObject data = result == null ? null : result.optJSONObject("responseData");
        if (data != null) {
            simplepwdReg = data.optString("simplepwdReg");
        }
    }
}

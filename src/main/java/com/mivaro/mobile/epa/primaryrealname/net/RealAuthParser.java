package com.mivaro.mobile.epa.primaryrealname.net;

import org.json.JSONObject;

/**
 * The answer of the real-name check: success is a "0000" code (else failMessage holds the
 * message); responseData tells whether name and number match, the real-name and card statuses,
 * whether the phone must be checked, an error tip, and the card already verified.
 */
public class RealAuthParser {
    public boolean success;
    public String failMessage;
    public String errorTip;
    public String realAuthStatus;
    public String idNameMatch;
    public String needPhoneCheck;
    public String cardAuthStatus;
    public String bankAbbr;
    public String bankcardType;
    public String bankcardNo;

    public RealAuthParser(JSONObject result) {
        success = "0000".equals(result.optString("responseCode"));
        if (!success) {
            failMessage = result.optString("responseMsg");
            return;
        }
        JSONObject data = result.optJSONObject("responseData");
        if (data == null) {
            return;
        }
        errorTip = data.optString("errorTip");
        realAuthStatus = data.optString("realAuthStatus");
        idNameMatch = data.optString("idNameMatch");
        needPhoneCheck = data.optString("needPhoneCheck");
        cardAuthStatus = data.optString("cardAuthStatus");
        bankAbbr = data.optString("bankAbbr");
        bankcardType = data.optString("bankcardType");
        bankcardNo = data.optString("bankcardNo");
    }
}

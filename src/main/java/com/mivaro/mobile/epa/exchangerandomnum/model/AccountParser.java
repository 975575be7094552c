/*
 * Turns a JSON answer into an ExchangeAccount in one constructor pass. It reads the "responseData"
 * object when present and the top-level object otherwise, then copies each key through text or
 * flag into the public account field.
 */
package com.mivaro.mobile.epa.exchangerandomnum.model;

import org.json.JSONObject;

/**
 * Reads the account of an answer: the fields of its "responseData" object, or of the object
 * itself when it has none. Flags count as set when they are true, "true", "1" or "Y".
 */
public class AccountParser {
    public ExchangeAccount account;

    public AccountParser(JSONObject json) {
        // With no JSON the constructor returns early and account stays null, so callers must check
        // it.
        if (json == null) {
            return;
        }
        JSONObject data = json.optJSONObject("responseData");
        // optJSONObject also gives null when "responseData" holds a string or an array, so such
        // answers are read from the top level.
        if (data == null) {
            data = json;
        }
        account = new ExchangeAccount();
        account.setAccountNo(text(data, "accountNo"));
        account.setLogonId(text(data, "logonId"));
        account.setBindMobile(text(data, "bindMobile"));
        account.setUserName(text(data, "userName"));
        account.setUserIconURL(text(data, "userIconURL"));
        account.setIdType(text(data, "idType"));
        account.setIdNo(text(data, "idNo"));
        account.setUserInfoFull(flag(data, "userInfoFull"));
        account.setCompleteInfo(flag(data, "completeInfo"));
        account.setAuthFlagSimple(text(data, "authFlagSimple"));
        account.setAuthStatus(flag(data, "authStatus"));
        account.setExistsAdvanced(flag(data, "existsAdvanced"));
        account.setSimplepwdStatus(text(data, "simplepwdStatus"));
        account.setHasPayPwd(text(data, "hasPayPwd"));
        account.setSimplepwdLock(flag(data, "simplepwdLock"));
        account.setAccountFreezeStatus(flag(data, "accountFreezeStatus"));
        account.setLimitLoginStatus(text(data, "limitLoginStatus"));
        account.setPlicFlag(text(data, "plicFlag"));
        account.setExistRemainPIC(flag(data, "existRemainPIC"));
        account.setOpenAuthCode(text(data, "openAuthCode"));
        account.setExistLoginPwd(flag(data, "existLoginPwd"));
        account.setAccountBalance(text(data, "accountBalance"));
        account.setCustNo(text(data, "custNo"));
    }

    private static String text(JSONObject data, String name) {
        // isNull is true for both an absent key and JSON null, giving null; anything else becomes
        // its string form, so 42 yields "42".
        return data.isNull(name) ? null : data.optString(name);
    }

    private static boolean flag(JSONObject data, String name) {
        // A missing key reads as "", hence false. For example, true, "TRUE", 1 and "y" count as
        // set, while "yes", "0" and "false" do not.
        String value = data.optString(name);
        return "true".equalsIgnoreCase(value) || "1".equals(value) || "Y".equalsIgnoreCase(value);
    }
}

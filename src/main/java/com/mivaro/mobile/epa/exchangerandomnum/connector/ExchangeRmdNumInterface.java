/*
 * Declares the account read from a random-number exchange answer as paired getters and setters, so
 * code can read or fill an account without naming ExchangeAccount, which AccountParser fills from
 * the answer's JSON. Yes/no states are booleans, and the other states, identifiers and the balance
 * are strings kept as the answer sent them.
 */
package com.mivaro.mobile.epa.exchangerandomnum.connector;

/**
 * The account that the random-number exchange answers with: who the user is and the state of
 * their real-name checks, passwords and freezes.
 */
public interface ExchangeRmdNumInterface {
    String getAccountNo();

    void setAccountNo(String accountNo);

    String getLogonId();

    void setLogonId(String logonId);

    String getBindMobile();

    void setBindMobile(String bindMobile);

    String getUserName();

    void setUserName(String userName);

    String getUserIconURL();

    void setUserIconURL(String userIconURL);

    String getIdType();

    void setIdType(String idType);

    String getIdNo();

    void setIdNo(String idNo);

    /**
     * Boolean accessors report false unless the parser saw true, "true", "1" or "Y" in any case; a
     * missing key also gives false, so false cannot tell unset from no.
     */
    boolean isUserInfoFull();

    void setUserInfoFull(boolean userInfoFull);

    boolean isCompleteInfo();

    void setCompleteInfo(boolean completeInfo);

    /**
     * String states stay as sent, and null means the key was absent or JSON null.
     */
    String getAuthFlagSimple();

    void setAuthFlagSimple(String authFlagSimple);

    boolean isAuthStatus();

    void setAuthStatus(boolean authStatus);

    boolean isExistsAdvanced();

    void setExistsAdvanced(boolean existsAdvanced);

    String getSimplepwdStatus();

    void setSimplepwdStatus(String simplepwdStatus);

    String getHasPayPwd();

    void setHasPayPwd(String hasPayPwd);

    boolean isSimplepwdLock();

    void setSimplepwdLock(boolean simplepwdLock);

    boolean isAccountFreezeStatus();

    void setAccountFreezeStatus(boolean accountFreezeStatus);

    String getLimitLoginStatus();

    void setLimitLoginStatus(String limitLoginStatus);

    String getPlicFlag();

    void setPlicFlag(String plicFlag);

    boolean isExistRemainPIC();

    void setExistRemainPIC(boolean existRemainPIC);

    String getOpenAuthCode();

    void setOpenAuthCode(String openAuthCode);

    boolean isExistLoginPwd();

    void setExistLoginPwd(boolean existLoginPwd);

    String getAccountBalance();

    void setAccountBalance(String accountBalance);

    String getCustNo();

    void setCustNo(String custNo);
}

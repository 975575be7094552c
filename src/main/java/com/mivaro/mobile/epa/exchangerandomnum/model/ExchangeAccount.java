/*
 * Holds one account as plain mutable fields behind ExchangeRmdNumInterface; each getter returns
 * one field and each setter replaces one, with nothing checked or derived. AccountParser creates a
 * new instance per answer and calls every setter once, so a parsed account never mixes values from
 * two answers. Until then, strings are null and flags are false.
 */
package com.mivaro.mobile.epa.exchangerandomnum.model;

import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface;

/**
 * The account of the exchange's answer, as AccountParser reads it; empty until then.
 */
public class ExchangeAccount implements ExchangeRmdNumInterface {
    /**
     * String fields keep the answer's text unchanged; null means the key was absent or JSON null,
     * while "" means the answer sent an empty string.
     */
    private String accountNo;
    private String logonId;
    private String bindMobile;
    private String userName;
    private String userIconURL;
    private String idType;
    private String idNo;
    /**
     * Boolean fields hold the parser's reading of true, "true", "1" or "Y"; false also stands for
     * a key that was missing.
     */
    private boolean userInfoFull;
    private boolean completeInfo;
    private String authFlagSimple;
    private boolean authStatus;
    private boolean existsAdvanced;
    private String simplepwdStatus;
    private String hasPayPwd;
    private boolean simplepwdLock;
    private boolean accountFreezeStatus;
    private String limitLoginStatus;
    private String plicFlag;
    private boolean existRemainPIC;
    private String openAuthCode;
    private boolean existLoginPwd;
    /**
     * The balance is kept as text, so whatever digits the answer sent pass through without parsing
     * or rounding.
     */
    private String accountBalance;
    private String custNo;

    /**
     * Getters hand back the stored reference; String is immutable, so callers cannot change the
     * account through a returned value.
     */
    @Override
    public String getAccountNo() {
        return accountNo;
    }

    /**
     * Setters accept null and any text without checks; a later call overwrites the earlier value,
     * including one set by AccountParser.
     */
    @Override
    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    @Override
    public String getLogonId() {
        return logonId;
    }

    @Override
    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    @Override
    public String getBindMobile() {
        return bindMobile;
    }

    @Override
    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUserIconURL() {
        return userIconURL;
    }

    @Override
    public void setUserIconURL(String userIconURL) {
        this.userIconURL = userIconURL;
    }

    @Override
    public String getIdType() {
        return idType;
    }

    @Override
    public void setIdType(String idType) {
        this.idType = idType;
    }

    @Override
    public String getIdNo() {
        return idNo;
    }

    @Override
    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    /**
     * No flag is derived from another; userInfoFull and completeInfo, for instance, come from
     * separate keys and can disagree.
     */
    @Override
    public boolean isUserInfoFull() {
        return userInfoFull;
    }

    @Override
    public void setUserInfoFull(boolean userInfoFull) {
        this.userInfoFull = userInfoFull;
    }

    @Override
    public boolean isCompleteInfo() {
        return completeInfo;
    }

    @Override
    public void setCompleteInfo(boolean completeInfo) {
        this.completeInfo = completeInfo;
    }

    @Override
    public String getAuthFlagSimple() {
        return authFlagSimple;
    }

    @Override
    public void setAuthFlagSimple(String authFlagSimple) {
        this.authFlagSimple = authFlagSimple;
    }

    @Override
    public boolean isAuthStatus() {
        return authStatus;
    }

    @Override
    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    @Override
    public boolean isExistsAdvanced() {
        return existsAdvanced;
    }

    @Override
    public void setExistsAdvanced(boolean existsAdvanced) {
        this.existsAdvanced = existsAdvanced;
    }

    @Override
    public String getSimplepwdStatus() {
        return simplepwdStatus;
    }

    @Override
    public void setSimplepwdStatus(String simplepwdStatus) {
        this.simplepwdStatus = simplepwdStatus;
    }

    @Override
    public String getHasPayPwd() {
        return hasPayPwd;
    }

    @Override
    public void setHasPayPwd(String hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }

    @Override
    public boolean isSimplepwdLock() {
        return simplepwdLock;
    }

    @Override
    public void setSimplepwdLock(boolean simplepwdLock) {
        this.simplepwdLock = simplepwdLock;
    }

    /**
     * accountFreezeStatus is only stored here; nothing in this class acts on a frozen account.
     */
    @Override
    public boolean isAccountFreezeStatus() {
        return accountFreezeStatus;
    }

    @Override
    public void setAccountFreezeStatus(boolean accountFreezeStatus) {
        this.accountFreezeStatus = accountFreezeStatus;
    }

    /**
     * Unlike the lock and freeze flags, limitLoginStatus is kept as the answer's text, so compare
     * its values as strings.
     */
    @Override
    public String getLimitLoginStatus() {
        return limitLoginStatus;
    }

    @Override
    public void setLimitLoginStatus(String limitLoginStatus) {
        this.limitLoginStatus = limitLoginStatus;
    }

    @Override
    public String getPlicFlag() {
        return plicFlag;
    }

    @Override
    public void setPlicFlag(String plicFlag) {
        this.plicFlag = plicFlag;
    }

    @Override
    public boolean isExistRemainPIC() {
        return existRemainPIC;
    }

    @Override
    public void setExistRemainPIC(boolean existRemainPIC) {
        this.existRemainPIC = existRemainPIC;
    }

    @Override
    public String getOpenAuthCode() {
        return openAuthCode;
    }

    @Override
    public void setOpenAuthCode(String openAuthCode) {
        this.openAuthCode = openAuthCode;
    }

    @Override
    public boolean isExistLoginPwd() {
        return existLoginPwd;
    }

    @Override
    public void setExistLoginPwd(boolean existLoginPwd) {
        this.existLoginPwd = existLoginPwd;
    }

    @Override
    public String getAccountBalance() {
        return accountBalance;
    }

    @Override
    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    @Override
    public String getCustNo() {
        return custNo;
    }

    /**
     * custNo and accountNo come from separate keys and are stored independently; neither is filled
     * from the other.
     */
    @Override
    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }
}

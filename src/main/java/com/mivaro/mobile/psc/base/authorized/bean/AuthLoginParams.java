/*
 * Holds the four values a store-binding login submits. The activity builds it through chained
 * setters, and the request reads it field by field when assembling its form body.
 */
package com.mivaro.mobile.psc.base.authorized.bean;

public class AuthLoginParams {
    private String authParams;
    private String storeCode;
    /**
     * Sent to the server under the form key createUser.
     */
    private String creatUser;
    private String loginWay;

    @Override
    public String toString() {
        // Includes authParams verbatim, unlike the request log, which leaves the auth code out.
        return "AuthLoginParams{" +
                "authParams='" + authParams + '\'' +
                ", storeCode='" + storeCode + '\'' +
                ", creatUser='" + creatUser + '\'' +
                ", loginWay='" + loginWay + '\'' +
                '}';
    }

    public String getAuthParams() {
        return authParams;
    }

    /**
     * Each setter returns this so calls can be chained into one expression.
     */
    public AuthLoginParams setAuthParams(String authParams) {
        this.authParams = authParams;
        return this;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public AuthLoginParams setStoreCode(String storeCode) {
        this.storeCode = storeCode;
        return this;
    }

    public String getCreatUser() {
        return creatUser;
    }

    public AuthLoginParams setCreatUser(String creatUser) {
        this.creatUser = creatUser;
        return this;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public AuthLoginParams setLoginWay(String loginWay) {
        this.loginWay = loginWay;
        return this;
    }
}

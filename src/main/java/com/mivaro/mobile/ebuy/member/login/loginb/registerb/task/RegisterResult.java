package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

/**
 * The answer of a registration code check: the server's code ("neterror" or "othererror" when
 * there was no usable answer) and the token that the next step sends.
 */
public class RegisterResult {

    private final String errorCode;
    private final String token;

    public RegisterResult(String errorCode, String token) {
        this.errorCode = errorCode;
        this.token = token;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getToken() {
        return token;
    }
}

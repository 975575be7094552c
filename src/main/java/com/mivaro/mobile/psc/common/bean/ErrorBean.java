package com.mivaro.mobile.psc.common.bean;

/**
 * A failed request: the server's code and message, and the task's own code (22 network error,
 * 24 business failure, 25 nothing parsed). Setters return this so that calls chain.
 */
public class ErrorBean {

    private String errorCode;
    private String errorMsg;
    private int customErrorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public ErrorBean setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public int getCustomErrorCode() {
        return customErrorCode;
    }

    public ErrorBean setCustomErrorCode(int customErrorCode) {
        this.customErrorCode = customErrorCode;
        return this;
    }

    @Override
    public String toString() {
        return "ErrorBean{errorCode='" + errorCode + "', errorMsg='" + errorMsg + "', customErrorCode="
                + customErrorCode + '}';
    }
}

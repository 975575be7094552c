/*
 * A mutable error payload for failed results. It pairs an optional server errorCode and errorMsg
 * with a numeric customErrorCode and a customErrorMsg. Setters return this so the processors can
 * chain them, and only errorMsg has a getter.
 */
package com.mivaro.mobile.lsy.netwrapper;

public class ErrorBean2 {
    /**
     * Null when the failure did not come from a server business code.
     */
    private String errorCode;
    private String errorMsg;
    /**
     * Defaults to 0 when unset, as in defaultError. The processors set 1, 22, 23 or 24.
     */
    private int customErrorCode;
    private String customErrorMsg;

    public ErrorBean2(String errorMsg) {
        this.errorMsg=errorMsg;
    }
    public ErrorBean2(int code){
        customErrorCode=code;
    }
    public ErrorBean2() {
    }

    public ErrorBean2 setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ErrorBean2 setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public ErrorBean2 setCustomErrorCode(int customErrorCode) {
        this.customErrorCode=customErrorCode;
        return this;
    }

    public ErrorBean2 setCustomErrorMsg(String customErrorMsg) {
        this.customErrorMsg=customErrorMsg;
        return this;
    }

    @Override
    public String toString() {
        return "ErrorBean{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", customErrorCode=" + customErrorCode +
                ", customErrorMsg='" + customErrorMsg + '\'' +
                '}';
    }

    /**
     * Returns a new instance on each call, with only errorMsg set and customErrorCode left at 0.
     */
    public static ErrorBean2 defaultError(){
        return new ErrorBean2("服务器开小差，请您稍后再试");
    }
    /**
     * Sets only customErrorCode, leaving errorCode, errorMsg and customErrorMsg null.
     */
    public static ErrorBean2 createWithCustomCode(int code){
        return new ErrorBean2(code);
    }
}

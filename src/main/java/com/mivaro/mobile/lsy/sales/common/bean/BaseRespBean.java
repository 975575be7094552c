/*
 * Holds the result code and message shared by server responses. isSuccess compares the code with
 * the fixed success constant, so a null code or any other value counts as failure.
 */
package com.mivaro.mobile.lsy.sales.common.bean;

public class BaseRespBean {
    public static final String SUCCESS_CODE = "000000";
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        // equals is called on the constant, so a null code gives false instead of throwing.
        return this.SUCCESS_CODE.equals(this.code);
    }

    @Override
    public String toString() {
        return "BaseRespBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}

package com.mivaro.mobile.psc.common.bean;

/**
 * The code and message that every answer of the PSC interfaces carries; "000000" is success.
 */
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
        return SUCCESS_CODE.equals(code);
    }

    @Override
    public String toString() {
        return "BaseRespBean{code='" + code + "', msg='" + msg + "'}";
    }
}

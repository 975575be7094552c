package com.mivaro.mobile.psc.myinfo.shippingaddress.bean;

/**
 * The code, message and success flag that every answer of the address and person-centre
 * requests carries.
 */
public class BaseRespBean {

    private String code;
    private String msg;
    private boolean success;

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
        return success;
    }
}

package com.mivaro.mobile.psc.myinfo.collection.bean;

/**
 * Answer of the cancel-collection request: its code ("000000" is success) and message.
 */
public class BaseRespBean {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

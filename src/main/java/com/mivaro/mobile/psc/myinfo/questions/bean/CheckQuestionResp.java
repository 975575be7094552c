package com.mivaro.mobile.psc.myinfo.questions.bean;

/**
 * Gson target for CheckQuestionRequest: the code ("000000" is success), its message, and the answer
 * state as a string.
 */
public class CheckQuestionResp {

    private String code;
    private String msg;
    private String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}

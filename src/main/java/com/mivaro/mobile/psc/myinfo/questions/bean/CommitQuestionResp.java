package com.mivaro.mobile.psc.myinfo.questions.bean;

/**
 * Gson target for CommitQuestionRequest: the code ("000000" is success) and its message.
 */
public class CommitQuestionResp {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

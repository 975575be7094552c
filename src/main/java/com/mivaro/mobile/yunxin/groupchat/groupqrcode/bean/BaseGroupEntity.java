package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

/**
 * The common part of the group service's answers: its codes and message. The service answers
 * returnCode "Y" on success; some answers carry an errorCode instead, which their classes read.
 */
public class BaseGroupEntity {
    protected String returnCode;
    protected String returnMsg;
    protected String errorCode;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isSuccess() {
        return "Y".equals(returnCode);
    }
}

/*
 * Carries the guidance answer as three Strings and a boolean, each getter returning what its
 * setter stored.
 */
package com.mivaro.mobile.yunxin.common.bean;

/**
 * The robot's guidance line for a chat: its text and the link it opens.
 */
public class RobotGuidanceEntity {
    private String returnCode;
    private String text;
    private String url;
    /**
     * A primitive, so it reads false until setReturnFlag(true) is called; it is kept apart from
     * returnCode and never derived from it.
     */
    private boolean returnFlag;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(boolean returnFlag) {
        this.returnFlag = returnFlag;
    }
}

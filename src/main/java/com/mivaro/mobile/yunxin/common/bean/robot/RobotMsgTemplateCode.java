package com.mivaro.mobile.yunxin.common.bean.robot;

/**
 * The template code of a robot message, read before the whole template is parsed.
 */
public class RobotMsgTemplateCode {
    private String templateCode;

    public String getTemplateCode() {
        return templateCode;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}

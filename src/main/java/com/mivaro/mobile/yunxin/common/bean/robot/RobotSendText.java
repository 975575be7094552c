package com.mivaro.mobile.yunxin.common.bean.robot;

/**
 * A text the robot shows (text) and the text that tapping it sends (sendText).
 */
public class RobotSendText {
    private String text;
    private String sendText;

    public RobotSendText() {
    }

    public RobotSendText(String text, String sendText) {
        this.text = text;
        this.sendText = sendText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }
}

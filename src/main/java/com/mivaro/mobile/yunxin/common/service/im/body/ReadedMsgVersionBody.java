/*
 * Holds a read receipt: which message in which chat was read, its version and channel, and the
 * sending and receiving sides with their app codes. It is a plain carrier; the only computed value
 * is toAppCode, taken from the YunXinConfig singleton when the object is built. Every other field
 * except deviceType starts null until a setter fills it.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

/**
 * 阅读回执Body
 */
public class ReadedMsgVersionBody implements Serializable {
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape and
     * any change of members alters it.
     */
    @Expose
    private String msgId;
    // 聊天会话长IDchatId
    @Expose
    private String chatId;
    // 聊天类型chatType
    @Expose
    private String chatType;

    // 通道ID
    @Expose
    private String channelId;
    // 消息版本号
    @Expose
    private String msgVersion;
    // 发送会话
    @Expose
    private String from;
    // 发送方应用编码
    @Expose
    private String fromAppCode;
    @Expose
    // 接收会话
    private String to;
    /**
     * The initializer runs during construction, so YunXinConfig must be ready before a receipt is
     * created. A later change of the configured app code does not reach existing receipts; use
     * setToAppCode to override it.
     */
    @Expose
    // 接收方应用编码
    private String toAppCode = YunXinConfig.getInstance().getAppCode();
    @Expose
    private String deviceType = "3"; // 默认PC

    /**
     * Lists every field, so a logged receipt shows both app codes side by side.
     */
    @Override
    public String toString() {
        return "ReadedMsgVersionBody{" +
                "msgId='" + msgId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", from='" + from + '\'' +
                ", fromAppCode='" + fromAppCode + '\'' +
                ", to='" + to + '\'' +
                ", toAppCode='" + toAppCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatType() {
        return chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToAppCode() {
        return toAppCode;
    }

    public void setToAppCode(String toAppCode) {
        this.toAppCode = toAppCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}

/*
 * Event that carries one message's identity and routing: msgId, chat id and type, channel, a
 * numeric version, and sender and receiver ids with their app codes; all but msgId arrive through
 * setters.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ReadMsgEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * msgId, chatType and channelId hide MessageEvent's fields of the same names, and the
     * accessors below override the base ones, so the constructor stores msgId twice and later
     * setMsgId calls change only this copy.
     */
    private String msgId;
    private String chatId;
    private String chatType;
    private String channelId;
    /**
     * Held as a long here, whereas SendMsgEvent keeps msgVersion as a String.
     */
    private long msgVersion;
    private String from;
    private String fromAppCode;
    private String to;
    private String toAppCode;

    public ReadMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
        this.msgId = msgId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getChatId() {
        return this.chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChatType() {
        return this.chatType;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public long getMsgVersion() {
        return this.msgVersion;
    }

    public void setMsgVersion(long msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getFrom() {
        return this.from;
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
        return this.to;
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

    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40884, new Class[0], String.class);
        // Built only from this class's fields without calling super.toString, so action and the
        // robot-transfer flag do not appear; msgVersion is quoted although it is numeric.
        return proxy.isSupported ? (String) proxy.result : "ReadMsgEvent{msgId='" + this.msgId + '\'' + ", chatId='" + this.chatId + '\'' + ", chatType='" + this.chatType + '\'' + ", channelId='" + this.channelId + '\'' + ", msgVersion='" + this.msgVersion + '\'' + ", from='" + this.from + '\'' + ", fromAppCode='" + this.fromAppCode + '\'' + ", to='" + this.to + '\'' + ", toAppCode='" + this.toAppCode + '\'' + '}';
    }

}

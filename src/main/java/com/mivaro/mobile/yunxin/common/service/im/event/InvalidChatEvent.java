package com.mivaro.mobile.yunxin.common.service.im.event;

/**
 * The server refused a message because its chat is over.
 */
public class InvalidChatEvent extends MessageEvent {
    private String chatId;
    private String channelId;
    private String msgType;

    public InvalidChatEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}

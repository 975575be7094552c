/*
 * Send-status event holding an int status, the contact id, the MsgEntity, a timestamp and a String
 * version next to the base action and message id. ImageMsgEvent extends it with image fields. All
 * extra fields are set through setters and start at 0 or null.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;

/**
 * 消息发送状态回调
 *
 */
public class SendMsgEvent extends MessageEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int msgStatus;
    private String contactId;
    private MsgEntity entity;
    private long msgTime;
    private String msgVersion;

    /**
     * Leaves action and msgId null; they must be set through the base setters before the event
     * goes to EventNotifier.
     */
    public SendMsgEvent() {
    }

    public SendMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getContactId() {
        return this.contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getMsgStatus() {
        return this.msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public MsgEntity getEntity() {
        return this.entity;
    }

    public void setEntity(MsgEntity entity) {
        this.entity = entity;
    }

    public long getMsgTime() {
        return this.msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public String getMsgVersion() {
        return this.msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 40887, new Class[0],
                String.class);
        // Reads msgId through getMsgId rather than super.toString, so action, chatType and msgTime
        // are not in this text.
        return proxyResult.isSupported ? (String) proxyResult.result : "SendMsgEvent{msgStatus=" + this.msgStatus + ", entity=" + this.entity + ", contactId='" + this.contactId + '\'' + ", msgVersion='" + this.msgVersion + '\'' + ", msgId='" + this.getMsgId() + '\'' + '}';
    }
}

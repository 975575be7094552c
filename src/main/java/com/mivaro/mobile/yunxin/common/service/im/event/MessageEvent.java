/*
 * Base event carried through EventNotifier: its MsgAction picks which listeners receive it, while
 * msgId, chatType, channelId and the robot-transfer flag give context. Subclasses add their own
 * fields and toString, and several nest this toString in theirs.
 */
package com.mivaro.mobile.yunxin.common.service.im.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 封装消息
 *
 */
public class MessageEvent {

    /**
     * Static hook passed to PatchProxy.proxy; each class in this package declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private MsgAction action;
    private String msgId;
    private String chatType;
    /**
     * 是否需要转人工接待时需要的弹窗提示
     */
    private boolean needShowRobotTransferDialog = false;
    private String channelId;

    /**
     * The no-arg form leaves action null, and EventNotifier.notifyEvent then looks up a null key
     * in a ConcurrentHashMap, which throws NullPointerException, so set an action before dispatch.
     */
    public MessageEvent() {
    }

    public MessageEvent(MsgAction action, String msgId) {
        this.action = action;
        this.msgId = msgId;
    }

    /**
     * @return the action
     */
    public MsgAction getAction() {
        return this.action;
    }

    /**
     * @param action the action to set
     */
    public void setAction(MsgAction action) {
        this.action = action;
    }

    /**
     * @return the msgId
     */
    public String getMsgId() {
        return this.msgId;
    }

    /**
     * @param msgId the msgId to set
     */
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * @return the chatType
     */
    public String getChatType() {
        return this.chatType;
    }

    /**
     * @param chatType the chatType to set
     */
    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public boolean isNeedShowRobotTransferDialog() {
        return this.needShowRobotTransferDialog;
    }

    public void setNeedShowRobotTransferDialog(boolean needShowRobotTransferDialog) {
        this.needShowRobotTransferDialog = needShowRobotTransferDialog;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 40880, new Class[0],
                String.class);
        // Strings are wrapped in single quotes, so a null msgId prints as 'null'.
        return proxyResult.isSupported ? (String) proxyResult.result : "MessageEvent{action=" + this.action + ", msgId='" + this.msgId + '\'' + ", chatType='" + this.chatType + '\'' + ", needShowRobotTransferDialog=" + this.needShowRobotTransferDialog + '}';
    }
}

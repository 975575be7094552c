/*
 * Reports the result of deleting or withdrawing a group message. The action, message id and
 * success flag are fixed by the constructor, and only the error text can be set later.
 */
package com.mivaro.mobile.yunxin.groupchat.event;

public class YXGroupMsgDeleteAndCancelEvent extends YXGroupMessageEvent {
    private boolean success = false;
    private String deleteMsgId = "";
    /**
     * The error text and the message id start as empty strings, not null.
     */
    private String error = "";

    public YXGroupMsgDeleteAndCancelEvent(GroupMsgAction action, String deleteMsgId, boolean success) {
        // The message id is passed as the second superclass argument and is also kept in
        // deleteMsgId.
        super(action, deleteMsgId);
        this.deleteMsgId=deleteMsgId;
        this.success=success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }


    public String getDeleteMsgId() {
        return deleteMsgId;
    }

    @Override
    public String toString() {
        // Log output labels this event YXGroupMsgForceDeleteEvent, not by its class name.
        return "YXGroupMsgForceDeleteEvent{" +
                "success=" + success +
                ", deleteMsgId='" + deleteMsgId + '\'' +
                ", error='" + error + '\'' +
                '}';
    }
}

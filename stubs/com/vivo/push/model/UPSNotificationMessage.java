/*
 * Stand-in for the vivo push SDK's notification message (outside code, not served by any
 * registry): the fields of a pushed notification.
 */
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds a pushed notification's fields as plain getters and setters; params starts empty and,
 * having no setter, is filled only through getParams.
 */
public class UPSNotificationMessage {
    private long msgId;
    private int notifyType;
    private String title;
    private String content;
    private int skipType;
    private String skipContent;
    private final Map<String, String> params = new HashMap<>();

    public long getMsgId() { return msgId; }
    public void setMsgId(long msgId) { this.msgId = msgId; }
    public int getNotifyType() { return notifyType; }
    public void setNotifyType(int notifyType) { this.notifyType = notifyType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getSkipType() { return skipType; }
    public void setSkipType(int skipType) { this.skipType = skipType; }
    public String getSkipContent() { return skipContent; }
    public void setSkipContent(String skipContent) { this.skipContent = skipContent; }
    public Map<String, String> getParams() { return params; }

    @Override
    public String toString() {
        return "msgId=" + msgId + ", title=" + title + ", content=" + content + ", params=" + params;
    }
}

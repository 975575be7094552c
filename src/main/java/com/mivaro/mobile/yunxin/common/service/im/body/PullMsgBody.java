/*
 * Holds a request to pull messages for one target, starting from msgVersion, with string flags for
 * sync and arrival. It has no logic and, unlike PullGroupMsgBody, no header builder. Callers set
 * to, and usually msgVersion, which starts empty rather than null.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 拉取消息的消息体
 */
public class PullMsgBody implements Serializable {
    private static final long serialVersionUID = 6221814498818059530L;
    //pc自平台默认传3
    @Expose
    private String deviceType = "3";
    @Expose
    private String to;
    @Expose
    private String msgVersion = "";
    /**
     * isSynArrive has no accessors, so every instance sends "1". Only toString and field-based
     * serialization read it.
     */
    @Expose
    private String isSynArrive= "1";
    @Expose
    /**
     * 默认传2现在没有离线消息
     */
    private String syncMsg = "2";

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getSyncMsg() {
        return syncMsg;
    }

    public void setSyncMsg(String syncMsg) {
        this.syncMsg = syncMsg;
    }

    @Override
    public String toString() {
        return "PullMsgBody{" +
                "deviceType='" + deviceType + '\'' +
                ", to='" + to + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", syncMsg='" + syncMsg + '\'' +
                ", isSynArrive='" +isSynArrive+'\''+
                '}';
    }
}

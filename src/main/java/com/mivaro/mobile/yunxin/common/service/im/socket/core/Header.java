package com.mivaro.mobile.yunxin.common.service.im.socket.core;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Head of a chat server packet: its id, type and business code, the sender and receiver, the time it was
 * made, and the client versions and session that the server checks. Gson writes only the set fields.
 */
public class Header implements Serializable {
    @Expose
    private String id;
    @Expose
    private String type;
    @Expose
    private String biz;
    @Expose
    private String from;
    @Expose
    private String to;
    @Expose
    private String date;
    @Expose
    private String priority;
    @Expose
    private String appVer;
    @Expose
    private String ver;
    @Expose
    private String sessionId;
    @Expose
    private String userId;
    @Expose
    private String tappCode;
    @Expose
    private String appCode;
    @Expose
    private String fappCode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAppVer() {
        return appVer;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTappCode() {
        return tappCode;
    }

    public void setTappCode(String tappCode) {
        this.tappCode = tappCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getFappCode() {
        return fappCode;
    }

    public void setFappCode(String fappCode) {
        this.fappCode = fappCode;
    }
}

package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;
import java.io.Serializable;

/**
 * Body of the connect packet that ConnectionManager sends to sign the user in on the chat server.
 */
public class ConnectBody implements Serializable {
    @Expose
    private String userID;
    @Expose
    private String sessionID;
    @Expose
    private String nickName;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

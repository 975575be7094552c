/*
 * Holds a pull request for one chat's messages (target, chat id, starting version and sync flag)
 * and builds the matching socket Header. getHeader derives the header's from field from this
 * body's to, so set to before calling it. msgVersion and chatId start empty rather than null.
 */
package com.mivaro.mobile.yunxin.common.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.common.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.common.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;
import java.util.UUID;

/**
 * 拉取消息的消息体结构
 */
public class PullGroupMsgBody implements Serializable {
    private static final long serialVersionUID = 6221814498818059530L;
    //pc自平台默认传3
    @Expose
    private String deviceType = "3";
    @Expose
    private String to;
    @Expose
    private String msgVersion = "";
    @Expose
    private String chatId = "";
    /**
     * The annotation placed above the Javadoc still applies to syncMsg.
     */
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

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    @Override
    public String toString() {
        return "PullGroupMsgBody{" +
                "deviceType='" + deviceType + '\'' +
                ", to='" + to + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", chatId='" + chatId + '\'' +
                '}';
    }

    /**
     * Builds a new Header on each call, with a fresh random UUID as its id and a date from
     * DataUtils, so two calls give different ids; call it once per request and reuse the result.
     * App version and app code are read from RuntimeUtils and YunXinConfig at call time. biz,
     * priority and type are fixed strings.
     */
    public Header getHeader() {
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0036");
        header.setPriority("first");
        // The body's to becomes the header's from, so a null to leaves from null.
        header.setFrom(to);
        header.setTappCode(YunXinConfig.getInstance().getAppCode());
        header.setId(UUID.randomUUID().toString());
        header.setType("1");
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        return header;
    }

}

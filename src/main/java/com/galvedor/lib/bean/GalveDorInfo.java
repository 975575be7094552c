/*
 * Keeps one record as strings. msgId and cbType are fixed by the constructor, and num ("1") and
 * cityCode ("") have no setters, so they never change; collectPushInfo sets member, token, channel
 * and time before the record is sent.
 */
package com.galvedor.lib.bean;

/**
 * One push statistics record: which message, and what happened to it (cbType "1": opened).
 * GalveDorManager.collectPushInfo fills the member, token, channel and time that are left empty.
 */
public class GalveDorInfo {

    private String msgId;
    /**
     * Empty until collectPushInfo fills them.
     */
    private String memberNo = "";
    private String token = "";
    private String channel = "";
    private String cityCode = "";
    private String cbType;
    /**
     * Starts as "1" and has no setter, so every record carries "1".
     */
    private String num = "1";
    private String time = "";

    public GalveDorInfo(String msgId, String cbType) {
        this.msgId = msgId;
        this.cbType = cbType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCbType() {
        return cbType;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Lists every field, token included, on one line.
     */
    @Override
    public String toString() {
        return "GalveDorInfo{msgId='" + msgId + "', memberNo='" + memberNo + "', token='" + token + "', channel='" + channel
                + "', cityCode='" + cityCode + "', cbType='" + cbType + "', num='" + num + "', time='" + time + "'}";
    }
}

/*
 * Holds a chat customer's record as plain fields, and each getter returns exactly what its setter
 * last stored, with no parsing, checking or defaulting in between. All fields but one are Strings,
 * so ids, levels and status values keep whatever text they were given, and callers compare or
 * parse them themselves. Implementing Serializable lets a whole instance be passed on as one
 * serialized object, with every field carried along.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.io.Serializable;

/**
 * The customer of a chat as the channel and customer queries return him: who he is, his card and his levels.
 */
public class CustomerInfoEntity implements Serializable {
    /**
     * The chat, channel, company and department ids are independent strings; setting one never
     * fills or checks another, and each stays null until set.
     */
    private String chatId;
    private String channelId;
    private String companyId;
    private String departmentId;
    /**
     * loginId, userId and the three name fields are kept apart, so a display that wants one name
     * must choose among userName, nickName and realName itself; a null in one is never replaced by
     * another.
     */
    private String loginId;
    private String userId;
    private String userName;
    private String nickName;
    private String realName;
    private String status;
    private String customerCardImg;
    /**
     * canEvaluation is a String, not a boolean, so a caller testing it must compare text, and an
     * unset value reads as null rather than false.
     */
    private String canEvaluation;
    private String custLevel;
    private String levelId;
    private String blackStats;
    /**
     * blackStats through probationSuperStats are separate Strings with no tie between them;
     * setting one never clears another, so a record can carry several at once.
     */
    private String superStats;
    private String vipStats;
    private String cattleSuperStats;
    private String probationSuperStats;
    /**
     * The only primitive field: it reads false until setXiaoBing(true) is called, so a record
     * built without it counts as false, never as unknown.
     */
    private boolean xiaoBing;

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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCustomerCardImg() {
        return customerCardImg;
    }

    public void setCustomerCardImg(String customerCardImg) {
        this.customerCardImg = customerCardImg;
    }

    public String getCanEvaluation() {
        return canEvaluation;
    }

    public void setCanEvaluation(String canEvaluation) {
        this.canEvaluation = canEvaluation;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getBlackStats() {
        return blackStats;
    }

    public void setBlackStats(String blackStats) {
        this.blackStats = blackStats;
    }

    public String getSuperStats() {
        return superStats;
    }

    public void setSuperStats(String superStats) {
        this.superStats = superStats;
    }

    public String getVipStats() {
        return vipStats;
    }

    public void setVipStats(String vipStats) {
        this.vipStats = vipStats;
    }

    public String getCattleSuperStats() {
        return cattleSuperStats;
    }

    public void setCattleSuperStats(String cattleSuperStats) {
        this.cattleSuperStats = cattleSuperStats;
    }

    public String getProbationSuperStats() {
        return probationSuperStats;
    }

    public void setProbationSuperStats(String probationSuperStats) {
        this.probationSuperStats = probationSuperStats;
    }

    public boolean isXiaoBing() {
        return xiaoBing;
    }

    public void setXiaoBing(boolean xiaoBing) {
        this.xiaoBing = xiaoBing;
    }
}

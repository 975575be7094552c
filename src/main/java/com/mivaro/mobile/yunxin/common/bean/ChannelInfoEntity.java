/*
 * Plain mutable holder for one chat channel's settings: thirty string fields, one boolean and a
 * list of ChannelItemEntity. It covers company and supplier codes, channel ids, display name and
 * logo, prompt texts, type codes and switches. Getters and setters read and write the fields
 * directly, and toString prints every field in declaration order.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

public class ChannelInfoEntity {
    /**
     * The company, brand, class, supplier and group codes are kept as raw strings, and no format
     * or presence check is made here.
     */
    private String companyId;
    private String groupMember;
    private String classCode;
    private String brandCode;
    /**
     * channelId, superChannelId and transferChannelId are three separate ids; this class does not
     * link them, so resolving a parent or transfer channel is up to the caller.
     */
    private String channelId;
    private String superChannelId;
    private String companyCode;
    private String b2cgroupId;
    private String channelName;
    private String channelLogo;
    private String supplierCode;
    private String group;
    /**
     * direct and companyType are strings, so any flag or type in them must be compared as text.
     */
    private String direct;
    private String companyType;
    private String transferChannelId;
    /**
     * The message fields (offlineMsg, welcomeMsg, disabledMsg, notSuperTip, message, riskMsg) have
     * no defaults and stay null until a setter runs.
     */
    private String offlineMsg;
    private String welcomeMsg;
    private String disabledMsg;
    private String notSuperTip;
    /**
     * channelStatus is a string, and nothing here limits it to a fixed set of values.
     */
    private String channelStatus;
    private String message;
    /**
     * channelType and channelChildType are set on their own, and nothing ties a child type to a
     * parent type.
     */
    private String channelType;
    private String channelChildType;
    private String channelTitleAnim;
    /**
     * intelligenceAssociate, businessNavSwitch, isTalk and resetSwitch are switch-like but stored
     * as strings; only hasChat is a real boolean.
     */
    private String intelligenceAssociate;
    private String businessNavSwitch;
    private String identityId;
    private String riskMsg;
    /**
     * As a primitive, hasChat starts as false, so an object that was never set reports no chat.
     */
    private boolean hasChat;
    /**
     * Because isTalk is a String, its accessors are getIsTalk and setIsTalk rather than a boolean
     * is-getter.
     */
    private String isTalk;
    private String resetSwitch;
    /**
     * The list is stored by reference and is null until set; its getter returns the same list.
     */
    private List<ChannelItemEntity> channelItemList;

    /**
     * The accessors below do not follow the field order, and each one just reads or writes its
     * field with no checks.
     */
    public String getResetSwitch() {
        return resetSwitch;
    }

    public void setResetSwitch(String resetSwitch) {
        this.resetSwitch = resetSwitch;
    }

    /**
     * The getter is isHasChat, because bean naming prefixes is to the field name hasChat.
     */
    public boolean isHasChat() {
        return hasChat;
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }

    public String getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(String groupMember) {
        this.groupMember = groupMember;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getB2cgroupId() {
        return b2cgroupId;
    }

    public void setB2cgroupId(String b2cgroupId) {
        this.b2cgroupId = b2cgroupId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelLogo() {
        return channelLogo;
    }

    public void setChannelLogo(String channelLogo) {
        this.channelLogo = channelLogo;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getTransferChannelId() {
        return transferChannelId;
    }

    public void setTransferChannelId(String transferChannelId) {
        this.transferChannelId = transferChannelId;
    }

    public String getOfflineMsg() {
        return offlineMsg;
    }

    public void setOfflineMsg(String offlineMsg) {
        this.offlineMsg = offlineMsg;
    }

    public String getWelcomeMsg() {
        return welcomeMsg;
    }

    public void setWelcomeMsg(String welcomeMsg) {
        this.welcomeMsg = welcomeMsg;
    }

    public String getDisabledMsg() {
        return disabledMsg;
    }

    public void setDisabledMsg(String disabledMsg) {
        this.disabledMsg = disabledMsg;
    }

    public String getNotSuperTip() {
        return notSuperTip;
    }

    public void setNotSuperTip(String notSuperTip) {
        this.notSuperTip = notSuperTip;
    }

    public String getChannelStatus() {
        return channelStatus;
    }

    public void setChannelStatus(String channelStatus) {
        this.channelStatus = channelStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getChannelChildType() {
        return channelChildType;
    }

    public void setChannelChildType(String channelChildType) {
        this.channelChildType = channelChildType;
    }

    public String getIntelligenceAssociate() {
        return intelligenceAssociate;
    }

    public void setIntelligenceAssociate(String intelligenceAssociate) {
        this.intelligenceAssociate = intelligenceAssociate;
    }

    public String getChannelTitleAnim() {
        return channelTitleAnim;
    }

    public void setChannelTitleAnim(String channelTitleAnim) {
        this.channelTitleAnim = channelTitleAnim;
    }

    public String getBusinessNavSwitch() {
        return businessNavSwitch;
    }

    public void setBusinessNavSwitch(String businessNavSwitch) {
        this.businessNavSwitch = businessNavSwitch;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getRiskMsg() {
        return riskMsg;
    }

    public void setRiskMsg(String riskMsg) {
        this.riskMsg = riskMsg;
    }

    /**
     * Returns the text value as stored, not a boolean, so callers must compare strings.
     */
    public String getIsTalk() {
        return isTalk;
    }

    public void setIsTalk(String isTalk) {
        this.isTalk = isTalk;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ChannelItemEntity> getChannelItemList() {
        return channelItemList;
    }

    public void setChannelItemList(List<ChannelItemEntity> channelItemList) {
        this.channelItemList = channelItemList;
    }

    public String getSuperChannelId() {
        return superChannelId;
    }

    public void setSuperChannelId(String superChannelId) {
        this.superChannelId = superChannelId;
    }

    @Override
    public String toString() {
        // Strings are printed in single quotes, while hasChat and the list are printed bare; a
        // null list prints as null, and list items print through ChannelItemEntity's own toString.
        return "ChannelInfoEntity{" +
                "companyId='" + companyId + '\'' +
                ", groupMember='" + groupMember + '\'' +
                ", classCode='" + classCode + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", channelId='" + channelId + '\'' +
                ", superChannelId='" + superChannelId + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", b2cgroupId='" + b2cgroupId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelLogo='" + channelLogo + '\'' +
                ", supplierCode='" + supplierCode + '\'' +
                ", group='" + group + '\'' +
                ", direct='" + direct + '\'' +
                ", companyType='" + companyType + '\'' +
                ", transferChannelId='" + transferChannelId + '\'' +
                ", offlineMsg='" + offlineMsg + '\'' +
                ", welcomeMsg='" + welcomeMsg + '\'' +
                ", disabledMsg='" + disabledMsg + '\'' +
                ", notSuperTip='" + notSuperTip + '\'' +
                ", channelStatus='" + channelStatus + '\'' +
                ", message='" + message + '\'' +
                ", channelType='" + channelType + '\'' +
                ", channelChildType='" + channelChildType + '\'' +
                ", channelTitleAnim='" + channelTitleAnim + '\'' +
                ", intelligenceAssociate='" + intelligenceAssociate + '\'' +
                ", businessNavSwitch='" + businessNavSwitch + '\'' +
                ", identityId='" + identityId + '\'' +
                ", riskMsg='" + riskMsg + '\'' +
                ", hasChat=" + hasChat +
                ", isTalk='" + isTalk + '\'' +
                ", resetSwitch='" + resetSwitch + '\'' +
                ", channelItemList=" + channelItemList +
                '}';
    }
}

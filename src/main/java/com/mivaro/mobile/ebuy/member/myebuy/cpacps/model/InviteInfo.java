package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

import java.io.Serializable;

/**
 * The invite activity as the invite task reads it: its title and text (what a share carries), the page a share
 * opens, the rules, the invite cipher and QR code, and the SMS text.
 */
public class InviteInfo implements Serializable {

    private String actTitle;
    private String actContent;
    private String actRuleUrl;
    private String cipher;
    private String qrCodeUrl;
    private String rewardRule;
    private String smsContent;
    private String targetUrl;

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public void setActRuleUrl(String actRuleUrl) {
        this.actRuleUrl = actRuleUrl;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setRewardRule(String rewardRule) {
        this.rewardRule = rewardRule;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTitle() {
        return actTitle;
    }

    public String getContent() {
        return actContent;
    }

    public String getCipher() {
        return cipher;
    }

    /** The page that an invite share opens. */
    public String getShareUrl() {
        return targetUrl;
    }

    public String getWebpageUrl() {
        return targetUrl;
    }
}

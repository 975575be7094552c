/*
 * Adds four String fields to the return code, message and isSuccess it inherits from
 * BaseGroupEntity. None of them is checked or given a default, so each stays null until set.
 */
package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

/**
 * The group's QR code answer: the code's image and text and what a share carries.
 */
public class QRCodeEntity extends BaseGroupEntity {
    /**
     * Holds the code's image exactly as it is set; nothing here decodes it.
     */
    private String groupQR;
    private String groupQRText;
    private String shareWXUrl;
    private String shareWXContent;

    public String getGroupQR() {
        return groupQR;
    }

    public void setGroupQR(String groupQR) {
        this.groupQR = groupQR;
    }

    public String getGroupQRText() {
        return groupQRText;
    }

    public void setGroupQRText(String groupQRText) {
        this.groupQRText = groupQRText;
    }

    public String getShareWXUrl() {
        return shareWXUrl;
    }

    public void setShareWXUrl(String shareWXUrl) {
        this.shareWXUrl = shareWXUrl;
    }

    public String getShareWXContent() {
        return shareWXContent;
    }

    public void setShareWXContent(String shareWXContent) {
        this.shareWXContent = shareWXContent;
    }
}

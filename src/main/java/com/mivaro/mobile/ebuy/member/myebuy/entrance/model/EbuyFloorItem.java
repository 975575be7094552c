package com.mivaro.mobile.ebuy.member.myebuy.entrance.model;

import java.io.Serializable;

/**
 * One element of a floor that the member pages show: its name, description, icon, link and product flag; the
 * privileges page gets its list through its intent.
 */
public class EbuyFloorItem implements Serializable {
    private String name;
    private String descContent;
    private String iconUrl;
    private String linkUrl;
    private String productSpecialFlag;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescContent(String descContent) {
        this.descContent = descContent;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setProductSpecialFlag(String productSpecialFlag) {
        this.productSpecialFlag = productSpecialFlag;
    }

    public String getName() {
        return name;
    }

    public String getDescContent() {
        return descContent;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getProductSpecialFlag() {
        return productSpecialFlag;
    }
}

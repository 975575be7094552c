/*
 * Plain mutable holder for thirteen string settings of one after-sales business entry: a channel
 * id and name, two pairs of PC and App keys, page, block and element codes, a logo, and three nav
 * settings. Getters and setters read and write the fields directly, and toString prints them all
 * for logging.
 */
package com.mivaro.mobile.yunxin.common.bean;

public class AfterSaleBusinessListEntity {
    /**
     * The PC and App key fields come in two pairs, the plain pair and the FourPage pair; nothing
     * here links the pairs or checks that they agree.
     */
    private String buryPointPCKey;
    private String channelId;
    private String channelName;
    private String buryPointAppKey;
    private String buryPointFourPagePCKey;
    private String buryPointFourPageAppKey;
    /**
     * pageCode, blockCode and elementCode are independent strings, and no order or nesting between
     * them is enforced.
     */
    private String pageCode;
    private String blockCode;
    private String elementCode;
    private String logo;
    /**
     * The three nav settings are held as text, so any flag-like values must be compared as
     * strings, not booleans.
     */
    private String navModel;
    private String navOpenSelect;
    private String navServiceCode;

    /**
     * Every accessor in this class reads or writes its field directly, with no null check,
     * trimming or copy, so whatever a setter gets is what the getter returns.
     */
    public String getBuryPointPCKey() {
        return buryPointPCKey;
    }

    public void setBuryPointPCKey(String buryPointPCKey) {
        this.buryPointPCKey = buryPointPCKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getBuryPointAppKey() {
        return buryPointAppKey;
    }

    public void setBuryPointAppKey(String buryPointAppKey) {
        this.buryPointAppKey = buryPointAppKey;
    }

    public String getBuryPointFourPagePCKey() {
        return buryPointFourPagePCKey;
    }

    public void setBuryPointFourPagePCKey(String buryPointFourPagePCKey) {
        this.buryPointFourPagePCKey = buryPointFourPagePCKey;
    }

    public String getBuryPointFourPageAppKey() {
        return buryPointFourPageAppKey;
    }

    public void setBuryPointFourPageAppKey(String buryPointFourPageAppKey) {
        this.buryPointFourPageAppKey = buryPointFourPageAppKey;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getBlockCode() {
        return blockCode;
    }

    public void setBlockCode(String blockCode) {
        this.blockCode = blockCode;
    }

    public String getElementCode() {
        return elementCode;
    }

    public void setElementCode(String elementCode) {
        this.elementCode = elementCode;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNavModel() {
        return navModel;
    }

    public void setNavModel(String navModel) {
        this.navModel = navModel;
    }

    public String getNavOpenSelect() {
        return navOpenSelect;
    }

    public void setNavOpenSelect(String navOpenSelect) {
        this.navOpenSelect = navOpenSelect;
    }

    public String getNavServiceCode() {
        return navServiceCode;
    }

    public void setNavServiceCode(String navServiceCode) {
        this.navServiceCode = navServiceCode;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null prints as 'null' and an empty value as
        // ''; for example, channelId "12" shows as channelId='12'.
        return "AfterSaleBusinessListEntity{" +
                "buryPointPCKey='" + buryPointPCKey + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", buryPointAppKey='" + buryPointAppKey + '\'' +
                ", buryPointFourPagePCKey='" + buryPointFourPagePCKey + '\'' +
                ", buryPointFourPageAppKey='" + buryPointFourPageAppKey + '\'' +
                ", pageCode='" + pageCode + '\'' +
                ", blockCode='" + blockCode + '\'' +
                ", elementCode='" + elementCode + '\'' +
                ", logo='" + logo + '\'' +
                ", navModel='" + navModel + '\'' +
                ", navOpenSelect='" + navOpenSelect + '\'' +
                ", navServiceCode='" + navServiceCode + '\'' +
                '}';
    }
}

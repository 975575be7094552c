package com.mivaro.mobile.paysdk.kernel.password.model;

/**
 * One permission setting of the pay switches' answer (PaySwitchBean.configInfo), as fastjson
 * reads it; the kernel keeps the list in SecurityConfig.
 */
public class PermissionConfigInfo {
    /** The permission dialog's title, subtitle and description. */
    private String title;
    private String subTitle;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

/*
 * Holds a custom link returned for the home page: a flag, an activity type and code, a link with
 * its type, a picture and a version string. It is a plain bean of getters and setters with no
 * toString of its own, so printing it gives Object's class-name-and-hash form rather than its
 * fields.
 */
package com.mivaro.mobile.psc.cshop.cshop.model.home;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 首页 链接自定义返回Model
 */

public class HomeGuide implements Serializable {

    /**
     * Static, so not written by Java serialization; no serialVersionUID is declared, so the
     * serialized form depends on the value Java computes from the fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String flag;
    private String activityType;
    /**
     * Pairs with customUrl; each has its own setter, so the two can be changed independently.
     */
    private String customUrlType;
    private String customUrl;
    private String customPic;
    private String activityCode;
    /**
     * Kept as a string, so nothing here parses or compares versions.
     */
    private String ver;

    public String getActivityType() {
        return activityType;
    }

    public String getCustomUrlType() {
        return customUrlType;
    }

    public String getCustomUrl() {
        return customUrl;
    }

    public String getCustomPic() {
        return customPic;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCustomUrlType(String customUrlType) {
        this.customUrlType = customUrlType;
    }

    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public void setCustomPic(String customPic) {
        this.customPic = customPic;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}

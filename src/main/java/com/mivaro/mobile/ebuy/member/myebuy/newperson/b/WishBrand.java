package com.mivaro.mobile.ebuy.member.myebuy.newperson.b;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One entry of the wish list pages (a brand, a label or a category), read from one sku of the
 * recommendation answer; its picture and title come from the wish list's own items, and its check
 * status (1: chosen) from the user's taps.
 */
public class WishBrand implements Serializable {

    private final String id;
    private final String brandCode;
    private final String brandName;
    private final String labelCode;
    private final String classCode;
    private String picUrl;
    private String trickPoint;
    private int checkStatus;

    public WishBrand(JSONObject sku) {
        id = sku.optString("id");
        brandCode = sku.optString("brandCode");
        brandName = sku.optString("brandName");
        labelCode = sku.optString("labelCode");
        classCode = sku.optString("classCode");
        picUrl = sku.optString("picUrl");
        trickPoint = sku.optString("trickPoint");
    }

    public String getId() {
        return id;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLabelCode() {
        return labelCode;
    }

    public String getClassCode() {
        return classCode;
    }

    /** The picture's path under the CMS image prefix. */
    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /** The title shown under the picture. */
    public String getTrickPoint() {
        return trickPoint;
    }

    public void setTrickPoint(String trickPoint) {
        this.trickPoint = trickPoint;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }
}

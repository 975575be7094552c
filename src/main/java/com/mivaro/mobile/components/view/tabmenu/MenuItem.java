/*
 * Holds one tab's data: category name, code, sequence, two image paths and two numeric ids, with
 * plain getters and setters. TabMenu hands each instance to a MenuItemView, whose buildView shows
 * getCategName as the tab title.
 */
package com.mivaro.mobile.components.view.tabmenu;

import org.json.JSONObject;

public class MenuItem {
    private String categName;
    private String categCode;
    private String categSeq;
    private int colunmId;
    private String pcImageUrl; // 图片路径
    private String wapImageUrl;// 手机端图片路径
    private int labelId;
    public MenuItem() {
    }

    /**
     * Reads fields with the org.json opt methods, so a missing key gives an empty string or 0
     * instead of an exception, while a null jsonObject still throws NullPointerException. colunmId
     * is not read here and keeps its default of 0.
     */
    public MenuItem(JSONObject jsonObject){
        this.categName = jsonObject.optString("categName");
        this.categCode = jsonObject.optString("categCode");
        this.categSeq = jsonObject.optString("categSeq");
        this.pcImageUrl = jsonObject.optString("pcImageUrl");
        this.wapImageUrl = jsonObject.optString("wapImageUrl");
        this.labelId = jsonObject.optInt("labelId");
    }

    public String getCategName() {
        return categName;
    }

    public void setCategName(String categName) {
        this.categName = categName;
    }

    public String getCategCode() {
        return categCode;
    }

    public void setCategCode(String categCode) {
        this.categCode = categCode;
    }

    public String getCategSeq() {
        return categSeq;
    }

    public void setCategSeq(String categSeq) {
        this.categSeq = categSeq;
    }

    public int getColunmId() {
        return colunmId;
    }

    public void setColunmId(int colunmId) {
        this.colunmId = colunmId;
    }

    public String getPcImageUrl() {
        return pcImageUrl;
    }

    public void setPcImageUrl(String pcImageUrl) {
        this.pcImageUrl = pcImageUrl;
    }

    public String getWapImageUrl() {
        return wapImageUrl;
    }

    public void setWapImageUrl(String wapImageUrl) {
        this.wapImageUrl = wapImageUrl;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }
}

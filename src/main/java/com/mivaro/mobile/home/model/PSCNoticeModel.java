/*
 * Plain mutable bean for one notice entry: a name, an app link, an image URL, a buryingPoint
 * string and position data for the first item of its floor. It has no parsing or Parcel support of
 * its own, so callers fill it through the setters and read it back through the getters.
 */
package com.mivaro.mobile.home.model;

import com.meituan.robust.ChangeQuickRedirect;

public class PSCNoticeModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String noticeName;
    private String appUrl;
    private String imgUrl;
    private String buryingPoint;
    /**
     * Starts as the string "0", so getFirstID returns "0" rather than null until setFirstID runs;
     * setFirstID(null) still stores null.
     */
    private String firstID = "0";//楼层第一个点位id

    private String firstUrl;
    /**
     * The int fields sequence, modelFullId and firstSequence hold 0 until their setters are
     * called.
     */
    private int sequence;
    private int modelFullId;
    private String elementName;
    private int firstSequence;


    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String name) {
        this.noticeName = name;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBuryingPoint() {
        return buryingPoint;
    }

    public void setBuryingPoint(String buryingPoin) {
        this.buryingPoint = buryingPoin;
    }

    public String getFirstID() {
        return firstID;
    }

    public void setFirstID(String firstID) {
        this.firstID = firstID;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public int getModelFullId() {
        return modelFullId;
    }

    public void setModelFullId(int modelFullId) {
        this.modelFullId = modelFullId;
    }

    public int getFirstSequence() {
        return firstSequence;
    }

    public void setFirstSequence(int firstSequence) {
        this.firstSequence = firstSequence;
    }
}

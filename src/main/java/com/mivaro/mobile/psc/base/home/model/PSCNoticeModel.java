/*
 * Holds one notice line as plain mutable state. A caller fills it through the setters and the
 * floor reads it back through the getters, with no checks, defaults or copying in between. The
 * first and second groups of fields mirror each other, one group for each half of the line.
 */
package com.mivaro.mobile.psc.base.home.model;

/**
 * One line of the home notice floor: its title and description, and per half (first, second)
 * the item's link, id and sequence that the click reports.
 */
public class PSCNoticeModel {

    /**
     * Each String field starts as null, and its getter returns null until a setter fills it.
     */
    private String noticeName;
    private String noticeDescription;
    private String elementName;
    private String appUrl;
    private String firstUrl;
    private String secondUrl;
    private String firstID;
    private String secondID;
    /**
     * The sequences are ints and read 0 until set, so a sequence of 0 cannot be told apart from
     * one that was never filled.
     */
    private int firstSequence;
    private int secondSequence;
    private int sequence;
    /**
     * modelFullId is likewise 0 when unset, and its setter stores the value exactly as given.
     */
    private int modelFullId;

    public String getNoticeName() {
        return noticeName;
    }

    public void setNoticeName(String noticeName) {
        this.noticeName = noticeName;
    }

    public String getNoticeDescription() {
        return noticeDescription;
    }

    public void setNoticeDescription(String noticeDescription) {
        this.noticeDescription = noticeDescription;
    }

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String elementName) {
        this.elementName = elementName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getFirstUrl() {
        return firstUrl;
    }

    public void setFirstUrl(String firstUrl) {
        this.firstUrl = firstUrl;
    }

    public String getSecondUrl() {
        return secondUrl;
    }

    public void setSecondUrl(String secondUrl) {
        this.secondUrl = secondUrl;
    }

    public void setFirstID(String firstID) {
        this.firstID = firstID;
    }

    public void setSecondID(String secondID) {
        this.secondID = secondID;
    }

    public int getFirstSequence() {
        return firstSequence;
    }

    public void setFirstSequence(int firstSequence) {
        this.firstSequence = firstSequence;
    }

    public int getSecondSequence() {
        return secondSequence;
    }

    public void setSecondSequence(int secondSequence) {
        this.secondSequence = secondSequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getModelFullId() {
        return modelFullId;
    }

    public void setModelFullId(int modelFullId) {
        this.modelFullId = modelFullId;
    }
}

package com.mivaro.mobile.psc.myinfo.homepage.bean;

/**
 * Row of view type 1: a steps bar with its labels and the position reached.
 */
public class StepItem extends MyInfoItem {

    private int curPosition;
    private String[] labels;

    public StepItem(int curPosition, String[] labels) {
        setType(1);
        this.curPosition = curPosition;
        this.labels = labels;
    }

    public int getCurPosition() {
        return curPosition;
    }

    public String[] getLabels() {
        return labels;
    }
}

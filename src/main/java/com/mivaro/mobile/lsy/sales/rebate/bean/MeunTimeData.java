package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * One entry of a time menu: its label and its tag (the entry's index).
 */
public class MeunTimeData {
    private String name;
    private String tag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

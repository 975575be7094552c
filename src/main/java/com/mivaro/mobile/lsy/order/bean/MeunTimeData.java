package com.mivaro.mobile.lsy.order.bean;

/**
 * One entry of the after-sales lists' time menu: the name shown ("2026年订单") and the tag sent
 * with the query ("B" for the last six months, else the year).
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

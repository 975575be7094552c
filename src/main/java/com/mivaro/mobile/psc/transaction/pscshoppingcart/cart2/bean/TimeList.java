/*
 * One selectable date with its list of time slots, both as strings. A caller pairs date with an
 * entry of timeList to get a date and time; the list is null until set.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可选送达日期与当天的时间段
 */
public class TimeList implements Serializable {

    private static final long serialVersionUID = 1L;
    private String date;
    private List<String> timeList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }
}

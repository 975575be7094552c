/*
 * Data holder for one selectable date and the list of time-slot labels offered on that date.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 一个可选日期及其时间段
 */
public class DateSlot {
    private String date;
    private List<String> timeList;

    public String getDate() {
        return date;
    }

    public List<String> getTimeList() {
        return timeList;
    }
}

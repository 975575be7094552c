/*
 * One selectable date with two lists. The label at position i in timeList and the TimeItem at
 * position i in timeItems describe the same slot, so an index taken from one list is used on the
 * other.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 一个可选日期：时间段的名称（timeList）与同序的时间段（timeItems，带 id）
 */
public class TimeSlot {
    private String date;
    private List<String> timeList;
    private List<TimeItem> timeItems;

    public String getDate() {
        return date;
    }

    public List<String> getTimeList() {
        return timeList;
    }

    public List<TimeItem> getTimeItems() {
        return timeItems;
    }

    /**
     * 一个时间段：id 与名称
     */
    public static class TimeItem {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

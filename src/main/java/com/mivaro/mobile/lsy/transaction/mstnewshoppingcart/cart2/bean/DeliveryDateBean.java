/*
 * Data holder for one bookable date with its time ranges; DeliveryTimeDialog.setDates reads a list
 * of these to fill its wheels.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import java.util.List;

/**
 * 一个可约日期及其时间段
 */
public class DeliveryDateBean {
    private String date;
    private List<DeliveryTimeBean> times;

    public String getDate() {
        return date;
    }

    public List<DeliveryTimeBean> getTimes() {
        return times;
    }
}

/*
 * One bookable time range; DeliveryTimeDialog shows it as start-end and passes both ends to its
 * listener.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

/**
 * 一个可约时间段：开始与结束时间
 */
public class DeliveryTimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}

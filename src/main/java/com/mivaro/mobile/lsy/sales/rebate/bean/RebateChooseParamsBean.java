/*
 * Holds the three filter values as plain strings with getter and setter pairs; nothing here checks
 * or parses them, so an unset field stays null and the start and end times keep whatever text
 * format the caller sets.
 */
package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * The rebate screen's chosen filter: start and end time and goods type.
 */
public class RebateChooseParamsBean {
    private String startTime;
    private String endTime;
    private String goodsTypeCode;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }
}

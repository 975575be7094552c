package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * Parameters of a rule rebate's details: activity, rebate month, store and page.
 */
public class RuleRebateDetailsReqBean {
    private String activityId;
    private String rebateMonthParam;
    private String storeCode;
    private String pageNum;
    private String pageSize;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRebateMonthParam() {
        return rebateMonthParam;
    }

    public void setRebateMonthParam(String rebateMonthParam) {
        this.rebateMonthParam = rebateMonthParam;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}

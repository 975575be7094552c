package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * Parameters of a rule rebate's details: activity, rebate month, store and page.
 */
public class RuleRebateDetailsReqBean extends RuleRebateListRequestBean {
    private String activityId;
    private String rebateMonthParam;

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
}

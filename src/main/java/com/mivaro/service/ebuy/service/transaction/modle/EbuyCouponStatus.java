/*
 * Pairs an activity id with its status string. Both are fixed in the constructor and have no
 * setters, so they are read-only afterwards.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

/**
 * 功能描述：易购代金券状态
 */
public class EbuyCouponStatus {

    private String activityId;
    private String activityStatus;

    public EbuyCouponStatus(String activityId, String activityStatus){
        this.activityId = activityId;
        this.activityStatus = activityStatus;
    }

    public String getActivityId(){
        return activityId;
    }

    public String getActivityStatus(){
        return activityStatus;
    }

}

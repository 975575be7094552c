package com.mivaro.mobile.lsy.sales.rebate.bean;

/**
 * Parameters of the rebate action lists and details: today's or the joined actions, the store, the action, the
 * search words and the page (from 1, ten a page).
 */
public class RebateActionParams {
    private boolean joinAction;
    private String storeCode;
    private String activityId;
    private String keywords;
    /** The page last asked for: 0 until the list screen asks for its first page, which it numbers before sending. */
    private int pageNum = 0;
    private int pageSize = 10;

    public boolean isJoinAction() {
        return joinAction;
    }

    public void setJoinAction(boolean joinAction) {
        this.joinAction = joinAction;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}

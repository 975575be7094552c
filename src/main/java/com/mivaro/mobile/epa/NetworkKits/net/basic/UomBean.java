package com.mivaro.mobile.epa.NetworkKits.net.basic;

/**
 * Where a request was sent from, for the host's monitoring of failed answers.
 */
public class UomBean {
    private String productId;
    private String activityName;
    private String pageId;

    public UomBean(String productId, String activityName, String pageId) {
        this.productId = productId;
        this.activityName = activityName;
        this.pageId = pageId;
    }

    public String getProductId() {
        return productId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getPageId() {
        return pageId;
    }
}

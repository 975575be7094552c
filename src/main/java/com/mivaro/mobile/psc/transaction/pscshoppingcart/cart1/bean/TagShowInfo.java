/*
 * Splits a product's tags into two lists of TagInfo, the product tags and the activity tags, each
 * stored as passed and null until set. PSCCart2Products and PSCProds both carry one, so the two
 * cart2 product beans share this tag shape.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean;

import java.io.Serializable;

import java.util.List;

/**
 * 商品展示标签：商品标签与活动标签
 */
public class TagShowInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<TagInfo> cmmdtyTags;
    private List<TagInfo> activityTags;

    public List<TagInfo> getCmmdtyTags() {
        return cmmdtyTags;
    }

    public void setCmmdtyTags(List<TagInfo> cmmdtyTags) {
        this.cmmdtyTags = cmmdtyTags;
    }

    public List<TagInfo> getActivityTags() {
        return activityTags;
    }

    public void setActivityTags(List<TagInfo> activityTags) {
        this.activityTags = activityTags;
    }
}

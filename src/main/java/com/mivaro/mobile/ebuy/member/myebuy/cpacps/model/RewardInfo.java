/*
 * A serializable holder filled through its setters, giving the share title, text and link and the
 * list of monthly reward items. getRewardItems and getItems return the same stored list, not a
 * copy; it is null until setRewardList is called. The other getters likewise return null until
 * their values are set.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.model;

import java.io.Serializable;
import java.util.List;

/**
 * The member's rewards as the reward task reads them: what a share carries and one item a month.
 */
public class RewardInfo implements Serializable {

    private String shareTitle;
    private String shareContent;
    private String linkUrl;
    private List<RewardItem> rewardList;

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setRewardList(List<RewardItem> rewardList) {
        this.rewardList = rewardList;
    }

    public String getTitle() {
        return shareTitle;
    }

    public String getContent() {
        return shareContent;
    }

    /**
     * The share link is the stored linkUrl value, read under another name.
     */
    public String getShareUrl() {
        return linkUrl;
    }

    public List<RewardItem> getRewardItems() {
        return rewardList;
    }

    public List<RewardItem> getItems() {
        return rewardList;
    }
}

/*
 * Groups a goods row's tags into three lists, each of its own small type: plain text tags,
 * explosive-item tags that also carry a display style, and activity tags. The favourite and
 * arrival notice rows hold it directly, and the reservation row holds a subclass that adds a
 * fourth list of text tags.
 */
package com.mivaro.mobile.lsy.sales.attention.bean;

import java.util.List;

/**
 * The tags of a goods row of the favourite, arrival notice and reservation lists: its text tags, explosive-item
 * tags and activity tags.
 */
public class GoodsTagListBean {
    /**
     * Each list stays null when it was never set, so each must be checked on its own before use.
     */
    private List<TextTagsBean> cmmdtyTags;
    private List<ExplosiveTagsBean> explosiveTags;
    private List<ActivityTagsBean> activityTags;

    public List<TextTagsBean> getCmmdtyTags() {
        return cmmdtyTags;
    }

    public void setCmmdtyTags(List<TextTagsBean> cmmdtyTags) {
        this.cmmdtyTags = cmmdtyTags;
    }

    public List<ExplosiveTagsBean> getExplosiveTags() {
        return explosiveTags;
    }

    public void setExplosiveTags(List<ExplosiveTagsBean> explosiveTags) {
        this.explosiveTags = explosiveTags;
    }

    public List<ActivityTagsBean> getActivityTags() {
        return activityTags;
    }

    public void setActivityTags(List<ActivityTagsBean> activityTags) {
        this.activityTags = activityTags;
    }

    /**
     * Being static, it is built without an outer instance, as Gson needs; the reservation
     * TagListBean reuses it for its textTags.
     */
    public static class TextTagsBean {
        private String tagContent;

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }

    public static class ExplosiveTagsBean {
        private String displayStyle;
        private String tagContent;

        public String getDisplayStyle() {
            return displayStyle;
        }

        public void setDisplayStyle(String displayStyle) {
            this.displayStyle = displayStyle;
        }

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }

    public static class ActivityTagsBean {
        private String tagContent;

        public String getTagContent() {
            return tagContent;
        }

        public void setTagContent(String tagContent) {
            this.tagContent = tagContent;
        }
    }
}

package com.mivaro.mobile.yunxin.common.bean;

/**
 * A piece of message text and the link it opens.
 */
public class SpannableEntity {
    private String content;
    private String linkUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}

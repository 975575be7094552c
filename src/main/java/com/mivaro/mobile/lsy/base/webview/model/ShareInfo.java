/*
 * Public-field holder of a page's share data, set and read directly with no checks.
 */
package com.mivaro.mobile.lsy.base.webview.model;

/**
 * 描述：网页的分享信息：标题、内容、图片、链接、分享到哪（appType）与是否可分享（shareFlag 为 "1"）
 */
public class ShareInfo {
    public String title;
    public String content;
    public String imageUrl;
    public String url;
    public String appType;
    public String shareFlag;
}

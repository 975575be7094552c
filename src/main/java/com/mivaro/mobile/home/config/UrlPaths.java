package com.mivaro.mobile.home.config;

/**
 * Page of the store's notices, on UrlConfig.WEB_HOST; the notice floor adds the store and app codes.
 */
public final class UrlPaths {

    private UrlPaths() {
    }

    public static final String baseUrl = "notice/noticeList.html?";
}

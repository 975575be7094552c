package com.mivaro.mobile.util;

import android.text.TextUtils;

/**
 * Addresses the pages open: a host-relative address ("//host/path") gets the https scheme.
 */
public final class UrlHelper {

    private UrlHelper() {
    }

    public static String buildUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }
}

package com.mivaro.mobile.ebuy.snsdk.util;

import android.text.TextUtils;
import java.util.regex.Pattern;

/**
 * Host names as cookie domains: a cookie set for a host is shared with its siblings under the
 * same registered domain.
 */
public final class DomainUtils {

    private static final Pattern IPV4 = Pattern.compile("^(\\d{1,3})(\\.\\d{1,3}){3}$");

    private DomainUtils() {
    }

    public static boolean isIpAddress(String host) {
        return !TextUtils.isEmpty(host) && (IPV4.matcher(host).matches() || host.indexOf(':') >= 0);
    }

    /**
     * "m.shop.example.com" gives ".example.com"; a host of one or two labels is kept with a
     * leading dot ("example.com" gives ".example.com"), "localhost" and IP hosts stay as they are.
     */
    public static String toCookieDomain(String host) {
        if (TextUtils.isEmpty(host) || isIpAddress(host)) {
            return host;
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return "." + labels[labels.length - 2] + "." + labels[labels.length - 1];
    }
}

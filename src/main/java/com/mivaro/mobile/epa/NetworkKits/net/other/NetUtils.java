package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.net.Uri;

import java.util.regex.Pattern;

/**
 * Host and domain of a URL, as the cookie store matches them.
 */
public class NetUtils {
    private static final Pattern IPV4 = Pattern.compile("^\\d{1,3}(\\.\\d{1,3}){3}$");

    /** The host of url ("a.b.example" of "https://a.b.example/x"); the url itself when it has none. */
    public static String obtainHost(String url) {
        if (url == null) {
            return "";
        }
        String host = Uri.parse(url.contains("://") ? url : "http://" + url).getHost();
        return host == null ? "" : host;
    }

    public static boolean isIpAddress(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /** The registered domain of a host, with its leading dot: ".b.example" of "a.b.example". */
    public static String getDomain(String host) {
        if (host == null) {
            return null;
        }
        String[] parts = host.split("\\.");
        if (parts.length <= 2) {
            return host;
        }
        return "." + parts[parts.length - 2] + "." + parts[parts.length - 1];
    }
}

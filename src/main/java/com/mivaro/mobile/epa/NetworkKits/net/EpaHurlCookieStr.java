/*
 * Parses one Set-Cookie header string into a BasicClientCookie2. The part before the first ';'
 * gives the name and value, and each later part is an attribute. Domain, Path, Secure and the
 * expiry date are set on the cookie, and every attribute with a non-empty key is also kept as a
 * raw attribute. Max-Age beats Expires in either order: Expires is read only while there is no
 * expiry yet, and Max-Age always overwrites one.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.apache.http.impl.cookie.BasicClientCookie2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One Set-Cookie header value ("name=value; Domain=...; Path=...; Expires=...; Max-Age=...;
 * HttpOnly"), read into a cookie of the store.
 */
public class EpaHurlCookieStr {
    private final String cookieStr;

    public EpaHurlCookieStr(String cookieStr) {
        this.cookieStr = cookieStr;
    }

    /** The cookie, or null when the header has no name. */
    public BasicClientCookie2 toCookie() {
        if (TextUtils.isEmpty(cookieStr)) {
            return null;
        }
        String[] parts = cookieStr.split(";");
        int eq = parts[0].indexOf('=');
        // A missing '=' or an empty name gives null. For example, "=abc" has eq 0.
        if (eq <= 0) {
            return null;
        }
        // Only the first '=' splits, so "t=x=y" has the value "x=y", and "a=" has the value "".
        BasicClientCookie2 cookie = new BasicClientCookie2(parts[0].substring(0, eq).trim(), parts[0].substring(eq + 1).trim());
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int at = part.indexOf('=');
            String key = (at < 0 ? part : part.substring(0, at)).trim();
            // A flag attribute such as "HttpOnly" or "Secure" gets the value "".
            String value = at < 0 ? "" : part.substring(at + 1).trim();
            if ("domain".equalsIgnoreCase(key)) {
                cookie.setDomain(value);
            } else if ("path".equalsIgnoreCase(key)) {
                cookie.setPath(value);
            } else if ("max-age".equalsIgnoreCase(key)) {
                try {
                    // Max-Age is in seconds from now. "Max-Age=3600" gives now + 3,600,000 ms, and
                    // 0 or a negative value gives a date at or before now. A value that is no
                    // number is logged and leaves the expiry as it was.
                    cookie.setExpiryDate(new Date(System.currentTimeMillis() + Long.parseLong(value) * 1000L));
                } catch (NumberFormatException e) {
                    LogUtils.logException(e);
                }
            } else if ("expires".equalsIgnoreCase(key) && cookie.getExpiryDate() == null) {
                // parseExpires may return null, which leaves the cookie with no expiry.
                cookie.setExpiryDate(parseExpires(value));
            } else if ("secure".equalsIgnoreCase(key)) {
                cookie.setSecure(true);
            }
            // Domain, path and the other attributes are also stored raw under their own keys. The
            // empty key left by a trailing ';' ("a=b;") is skipped.
            if (!key.isEmpty()) {
                cookie.setAttribute(key, value);
            }
        }
        return cookie;
    }

    /** An Expires date, in the form of RFC 1123 or with dashes ("Wed, 09-Jun-2021 10:18:14 GMT"). */
    private static Date parseExpires(String value) {
        // Locale.US lets English day and month names parse whatever the device's locale is. GMT is
        // the zone used when the text names none.
        for (String pattern : new String[]{"EEE, dd MMM yyyy HH:mm:ss z", "EEE, dd-MMM-yyyy HH:mm:ss z"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return format.parse(value);
            } catch (java.text.ParseException e) {
                // the other form
            }
        }
        // Neither form matched.
        LogUtils.e("EpaHurlCookieStr", "unreadable Expires: " + value);
        return null;
    }
}

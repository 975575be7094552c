/*
 * Upgrades http URLs to https by swapping the scheme; other schemes, empty input and malformed
 * URLs come back unchanged.
 */
package com.mivaro.mobile.util;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtil2 {
    public static String toHttps(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                String protocol = new URL(url).getProtocol();
                if (!"https".equals(protocol) && "http".equals(protocol)) {
                    url = "https" + url.substring(protocol.length());
                }
            } catch (MalformedURLException e) {
                SuningLog.e("SuningTextUtil:toHttps", e);
            }
        }
        return url;
    }
}

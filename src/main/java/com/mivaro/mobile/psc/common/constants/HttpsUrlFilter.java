/*
 * Rewrites http URLs to https unless their host is on an exact-match whitelist. https and every
 * other scheme, a null URL, and any URL while the filter is disabled pass through unchanged.
 */
package com.mivaro.mobile.psc.common.constants;

import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * https替换过滤器
 */

public class HttpsUrlFilter implements SuningHurlStack.UrlFilter {

    private boolean enabled;
    private List<String> hostWhitelist;

    public HttpsUrlFilter(boolean enabled, List<String> hostWhitelist) {
        this.enabled = enabled;
        this.hostWhitelist = hostWhitelist;
    }

    @Override
    public URL performFiltering(URL url) {
        if (url == null || !enabled) {
            return url;
        }

        String schema = url.getProtocol();
        boolean httpSchema = "http".equals(schema);
        boolean httpsSchema = "https".equals(schema);
        if (httpsSchema) {
            return url;
        }
        if (httpSchema) {
            boolean isHostInWhitelist = false;
            // A null or empty whitelist matches no host, so every http URL is rewritten; the
            // comparison is exact and case-sensitive against getHost().
            if (hostWhitelist != null && !hostWhitelist.isEmpty()) {
                String host = url.getHost();
                for (String temp : hostWhitelist) {
                    if (temp.equals(host)) {
                        isHostInWhitelist = true;
                        break;
                    }
                }
            }
            if (!isHostInWhitelist) {
                String urlStr = "https" + url.toString().substring(schema.length());
                SuningLog.e("HttpUrlFilter", "urlStr " + urlStr);
                try {
                    url = new URL(urlStr);
                } catch (MalformedURLException e) {
                    SuningLog.e("HttpUrlFilter", e);
                }
            }
        }
        return url;
    }

}

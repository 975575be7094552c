/*
 * Extends the Apache response so it can also carry the headers of the request that produced it.
 * The OkHttp stack fills the map after a call, and getRequestHeaders returns that same live map,
 * not a copy.
 */
package com.mivaro.mobile.ebuy.snsdk.net.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.TreeMap;

import org.apache.http.StatusLine;
import org.apache.http.message.BasicHttpResponse;

/**
 * 新增存储request header的支持
 *
 */
public class SuningHttpResponse extends BasicHttpResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * CASE_INSENSITIVE_ORDER makes "Cookie" and "cookie" one key, so a later put under either
     * spelling replaces the earlier value.
     */
    private Map<String, String> requestHeaders = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public SuningHttpResponse(StatusLine statusline) {
        super(statusline);
    }

    /**
     * 添加到request header哈希表(不区分大小写)
     *
     * @param name
     * @param value
     */
    public void putRequestHeader(String name, String value) {
        if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect,
                false, 6236, new Class[]{String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }

        requestHeaders.put(name, value);
    }

    public Map<String, String> getRequestHeaders() {
        return requestHeaders;
    }

}

package com.mivaro.mobile.ebuy.snsdk.net;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The stack's cookie manager: cookies the server sets are kept in the java.net store and also
 * handed to the WebView's cookie jar, so pages opened in the app share the session.
 */
public class WebkitCookieManagerProxy extends CookieManager {

    public WebkitCookieManagerProxy(CookieStore store, CookiePolicy cookiePolicy) {
        super(store, cookiePolicy);
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        super.put(uri, responseHeaders);
        if (uri == null || responseHeaders == null) {
            return;
        }
        android.webkit.CookieManager webkitCookieManager = android.webkit.CookieManager.getInstance();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            if (key == null || entry.getValue() == null
                    || !(key.equalsIgnoreCase("Set-Cookie") || key.equalsIgnoreCase("Set-Cookie2"))) {
                continue;
            }
            for (String cookie : entry.getValue()) {
                webkitCookieManager.setCookie(uri.toString(), cookie);
            }
        }
    }
}

/*
 * Customizes Volley's HurlStack so that an optional filter can rewrite each connection URL and an
 * optional connector can create the connection, and automatic redirects are then turned off.
 * Constructing a stack installs its cookie manager as the process-wide default CookieHandler, so a
 * later instance replaces an earlier one. When VolleyLog.DEBUG is set, the stack uses the socket
 * factory from SuningHttpsTrustManager. In that mode, HTTPS connections also get a hostname
 * verifier that logs each host before deferring to the platform default.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HurlStack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SuningHurlStack extends HurlStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SuningRequestListener mRequestListener;
    protected SuningHurlConnector mHurlConnector;
    protected UrlFilter mUrlFilter;

    /**
     * Accepts all cookies. Passing null as the store leaves storage to WebkitCookieManagerProxy.
     */
    private CookieManager mCookieManager = new WebkitCookieManagerProxy(null, CookiePolicy.ACCEPT_ALL);

    public SuningHurlStack() {
        // No UrlRewriter is given to HurlStack. The custom SSL socket factory is used only in
        // debug mode; otherwise null leaves each connection on its default factory.
        super(null, VolleyLog.DEBUG ? SuningHttpsTrustManager.getDefaultSSLSocketFactory() : null);
        CookieHandler.setDefault(mCookieManager);
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6210, new Class[]{URL.class}, HttpURLConnection.class);
        if (proxy.isSupported) {
            return (HttpURLConnection) proxy.result;
        }
        // The filter runs before the connector, so both the connector and the fallback see the
        // rewritten URL.
        if (mUrlFilter != null) {
            url = mUrlFilter.performFiltering(url);
        }
        HttpURLConnection connection = null;
        if (mHurlConnector != null) {
            connection = mHurlConnector.createConnection(url);
        }
        // A connector may decline by returning null, in which case the URL's own openConnection is
        // used.
        if (connection == null) {
            connection = (HttpURLConnection) url.openConnection();
        }
        // The connection does not follow redirects, so a 3xx response is returned to the caller as
        // is.
        connection.setInstanceFollowRedirects(false);
        // The cast expects an https URL to yield an HttpsURLConnection, including one returned by
        // the connector.
        if ( VolleyLog.DEBUG && "https".equals(url.getProtocol())) {
            ((HttpsURLConnection)connection).setHostnameVerifier(new HostnameVerifier() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{s,sslSession}, this, changeQuickRedirect, false, 6212,
                            new Class[]{String.class, SSLSession.class}, boolean.class);
                    if (proxy.isSupported) {
                        return (Boolean) proxy.result;
                    }
                    if ( SuningLog.logEnabled) {
                        SuningLog.w("SuningHurlStack.createConnection", "HostnameVerifier : " + s);
                    }
                    // Logging aside, the result is exactly what the platform default verifier
                    // returns.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }
        return connection;
    }

    public void setHurlConnector(SuningHurlConnector hurlConnector) {
        this.mHurlConnector = hurlConnector;
    }

    public void setRequestListener(SuningRequestListener requestListener) {
        this.mRequestListener = requestListener;
    }

    public interface UrlFilter {
        URL performFiltering(URL url);
    }

    CookieStore getCookieStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6211, new Class[0], CookieStore.class);
        if (proxy.isSupported) {
            return (CookieStore) proxy.result;
        }
        // Returns the store of the manager created with this stack, which is also the one
        // installed as the default handler.
        return mCookieManager.getCookieStore();
    }

    public CookieManager getCookieManager() {
        return mCookieManager;
    }

    public void setUrlFilter(UrlFilter urlFilter) {
        this.mUrlFilter = urlFilter;
    }

    public final UrlFilter getUrlFilter() {
        return mUrlFilter;
    }

}

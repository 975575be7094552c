/*
 * Central entry point for the SDK's network layer. It is a lazily created singleton that holds the
 * application Context, one Volley RequestQueue backed by a SuningOkHttpStack, and the cookie state
 * shared by every request. init must run first, because every accessor that needs the stack calls
 * getRequestQueue to build it on demand, and that method throws without a context. Requests go
 * through addToRequestQueue, which writes the registered public cookies into the stack's java.net
 * CookieManager for the request URL before tagging and enqueuing the request. Cookies live in two
 * separate stores: the stack's CookieStore (getCookies, getCookie(name), getUriCookie, addCookie)
 * and the webkit CookieManager (getCookiesString, getCookie(url, key), getCookies(url));
 * removeAllCookies clears both. Most methods start with a PatchProxy check, and when it reports
 * isSupported the patched result is returned and the body is skipped.
 */
package com.mivaro.mobile.ebuy.snsdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieSyncManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.okhttp.SuningOkHttpStack;
import com.mivaro.mobile.ebuy.snsdk.net.request.SuningRequest;
import com.mivaro.mobile.ebuy.snsdk.net.security.AESUtils;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningFileTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.DomainUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

@SuppressWarnings("unused")
public class SuningCaller {
    /**
     * Sentinel domain for public cookies registered without a domain. addPublicCookie(Request)
     * swaps it for the request host's cookie domain at send time, so a cookie carrying this value
     * is never put into the CookieManager.
     */
    private static final String AUTO_MATCH_DOMAIN = "auto.match.domain";
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SuningCaller sInstance;
    /**
     * Cookies copied into the cookie store for every request passed to addToRequestQueue. Entries
     * are replaced only through the addPublicCookie overloads, which match on HttpCookie.equals
     * (name, domain and path).
     */
    private final List<HttpCookie> mPublicCookieList = new ArrayList<HttpCookie>();
    /**
     * Set by either init overload; getRequestQueue refuses to build the queue while this is null.
     */
    private Context mContext;
    /**
     * Created together with mSuningHurlStack, on first use, by getRequestQueue.
     */
    private RequestQueue mRequestQueue;
    /**
     * Only ever assigned a SuningOkHttpStack, which the casts in setOk3Enabled and getOKHttpClient
     * depend on.
     */
    private SuningHurlStack mSuningHurlStack;
    private HttpUrlModifier mHttpUrlModifier;
    private OnTaskErrorListener mOnTaskErrorListener;
    /**
     * When null or empty, getPageHeaderKey falls back to its built-in default name.
     */
    private String mPageHeaderKey;
    /**
     * Defaults to false, so encrypt returns null until setEncryptEnable(true) is called.
     */
    private boolean mEncryptEnable;

    /**
     * Lazy singleton; the method is synchronized so that two threads calling it first cannot
     * create two instances.
     */
    public static synchronized SuningCaller getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6171, new Class[0], SuningCaller.class);
        if (proxy.isSupported) {
            return (SuningCaller) proxy.result;
        }
        if (sInstance == null) {
            sInstance = new SuningCaller();
        }
        return sInstance;
    }

    /**
     * Must run before any request or stack accessor, since getRequestQueue needs mContext to build
     * the queue.
     */
    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6172, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        CookieSyncManager.createInstance(mContext);

        PackageManager pm = this.mContext.getPackageManager();
        PackageInfo pinfo;
        try {
            pinfo = pm.getPackageInfo(this.mContext.getPackageName(), 0);
            // Builds a browser-style user agent from the app's version name and code, the OS
            // release, the default locale language and the device model. For example, version name
            // 1.2 with code 34 on Android 10 in English gives "...SNEBUY-APP;1.2-34;SNCLIENT;
            // Android 10; en; <model>)...". The same string is shared with file transfers through
            // SuningFileTask.
            SuningRequest.USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP;"
                    + pinfo.versionName + "-" + pinfo.versionCode
                    + ";SNCLIENT; Android " + Build.VERSION.RELEASE + "; "
                    + Locale.getDefault().getLanguage() + "; "
                    + Build.MODEL
                    + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
            SuningFileTask.USER_AGENT = SuningRequest.USER_AGENT;
        } catch (PackageManager.NameNotFoundException e) {
            if (SuningLog.logEnabled)
                SuningLog.e("SuningCaller.init", e);
        }
    }

    /**
     * Same setup as init(Context), except that the caller's user agent is used verbatim for both
     * requests and file tasks.
     */
    public void init(Context context, String userAgent) {
        if (PatchProxy.proxy(new Object[]{context, userAgent}, this, changeQuickRedirect, false, 6173, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mContext = context;
        CookieSyncManager.createInstance(mContext);
        SuningRequest.USER_AGENT = userAgent;
        SuningFileTask.USER_AGENT = userAgent;
    }

    public void setDebug(boolean enble) {
        // Volley's DEBUG flag is static, so this switches logging for every Volley queue in the
        // process, not only this one.
        VolleyLog.DEBUG = enble;
    }

    public void setPageHeaderKey(String pageHeaderKey) {
        mPageHeaderKey = pageHeaderKey;
    }

    public String getPageHeaderKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6174, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return TextUtils.isEmpty(mPageHeaderKey) ? "sn_page_source" : mPageHeaderKey;
    }

    public void setEncryptEnable(boolean encryptEnable) {
        mEncryptEnable = encryptEnable;
    }

    public boolean isEncryptEnable() {
        return mEncryptEnable;
    }

    public String encrypt(String data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6175, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returns null, not the input, in three cases: data is null or empty, encryption is
        // disabled, or encoding throws. Callers must handle a null result.
        if (!TextUtils.isEmpty(data) && isEncryptEnable()) {
            try {
                // The AES output, already in URL-safe Base64, is then percent-encoded as UTF-8, so
                // any '=' padding becomes %3D.
                return URLEncoder.encode(AESUtils.encodeAESSafeBase64(data), "utf-8");
            } catch (Exception e) {
                SuningLog.e(e.toString());
            }
        }
        return null;
    }

    public void setHttpUrlModifier(HttpUrlModifier httpUrlModifier) {
        mHttpUrlModifier = httpUrlModifier;
    }

    public HttpUrlModifier getHttpUrlModifier() {
        return mHttpUrlModifier;
    }

    /**
     * Builds the stack and the queue on the first call and reuses them afterwards. Throws
     * NullPointerException when no init overload has set a context.
     */
    private RequestQueue getRequestQueue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6176, new Class[0], RequestQueue.class);
        if (proxy.isSupported) {
            return (RequestQueue) proxy.result;
        }
        if (mContext == null)
            throw new NullPointerException("do you forget to call init when your application create ?");
        if (mRequestQueue == null) {
            mSuningHurlStack = new SuningOkHttpStack();
            mRequestQueue = SuningVolley.newRequestQueue(mContext, mSuningHurlStack);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, Object tag, boolean shouldCache) {
        if (PatchProxy.proxy(new Object[]{request, tag, new Byte(shouldCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6177, new Class[]{Request.class, Object.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Public cookies are stored for this URL before the request enters the queue. If the list
        // is non-empty and init was never called, this step is already where getRequestQueue
        // throws.
        addPublicCookie(request);

        request.setTag(tag);
        request.setShouldCache(shouldCache);
        getRequestQueue().add(request);
    }

    /**
     * Copies each registered public cookie into the CookieManager under the request's URI. Does
     * nothing when no public cookies are registered or the request URL cannot be parsed as a URI.
     */
    private <T> void addPublicCookie(Request<T> request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 6178, new Class[]{Request.class}, Void.TYPE).isSupported || mPublicCookieList.isEmpty()) {
            return;
        }
        String url = request.getUrl();
        URI requestUri;
        try {
            requestUri = new URI(url);
        } catch (URISyntaxException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e("setLoginCookie", e);
            }
            return;
        }
        // Loops over a snapshot, so changes made to mPublicCookieList during the loop do not
        // disturb the iteration.
        List<HttpCookie> cookieList = new ArrayList<HttpCookie>(mPublicCookieList);
        for (HttpCookie cookie : cookieList) {
            if (cookie != null && AUTO_MATCH_DOMAIN.equals(cookie.getDomain())) {
                // public cookies without a fixed domain take the domain of the request
                HttpCookie newCookie = new HttpCookie(cookie.getName(), cookie.getValue());
                newCookie.setVersion(0);
                newCookie.setDomain(getDomain(requestUri));
                newCookie.setPath("/");
                addCookie(requestUri, newCookie);
            } else {
                // Cookies with an explicit domain pass through unchanged; whether that domain is
                // accepted for this URI is left to the CookieManager's own policy.
                addCookie(requestUri, cookie);
            }
        }
    }

    /**
     * Cancels only requests that carry this tag; does nothing if the queue has never been created.
     */
    public void cancelPendingRequests(Object tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 6179, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Builds the queue first if needed, then toggles the OkHttp path on the stack.
     */
    public void setOk3Enabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6180, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stack exists only once the queue is built, so this method and the setters and
        // getters below call getRequestQueue first, which throws if init was not run.
        if (mSuningHurlStack == null)
            getRequestQueue();
        ((SuningOkHttpStack) mSuningHurlStack).setEnabled(enabled);
    }

    public void setHurlConnector(SuningHurlConnector hurlConnector) {
        if (PatchProxy.proxy(new Object[]{hurlConnector}, this, changeQuickRedirect, false, 6181, new Class[]{SuningHurlConnector.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        mSuningHurlStack.setHurlConnector(hurlConnector);
    }

    public void setRequestListener(SuningRequestListener requestListener) {
        if (PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 6182, new Class[]{SuningRequestListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        mSuningHurlStack.setRequestListener(requestListener);
    }

    public void setTaskUrlFilter(SuningHurlStack.UrlFilter filter) {
        if (PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 6183, new Class[]{SuningHurlStack.UrlFilter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        mSuningHurlStack.setUrlFilter(filter);
    }

    public final SuningHurlStack.UrlFilter getTaskUrlFilter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6184, new Class[0], SuningHurlStack.UrlFilter.class);
        if (proxy.isSupported) {
            return (SuningHurlStack.UrlFilter) proxy.result;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        return mSuningHurlStack.getUrlFilter();
    }

    /**
     * Returns the OkHttpClient held by the stack, building the stack first when necessary.
     */
    public OkHttpClient getOKHttpClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6185, new Class[0], OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        return ((SuningOkHttpStack) mSuningHurlStack).getOKHttpClient();
    }

    /**
     * Store of the stack's java.net CookieManager; it is separate from the webkit store that
     * getCookiesString reads.
     */
    private CookieStore getCookieStore() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6186, new Class[0], CookieStore.class);
        if (proxy.isSupported) {
            return (CookieStore) proxy.result;
        }
        return getCookieManager().getCookieStore();
    }

    private CookieManager getCookieManager() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6187, new Class[0], CookieManager.class);
        if (proxy.isSupported) {
            return (CookieManager) proxy.result;
        }
        if (mSuningHurlStack == null)
            getRequestQueue();
        return mSuningHurlStack.getCookieManager();
    }

    /**
     * Reads the webkit cookie header for url and returns the value for key, matching names
     * case-insensitively. Example: for "a=1; b=x=y" and key "B", the result is "x=y".
     */
    public String getCookie(String url, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, key}, this, changeQuickRedirect, false, 6188, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String cookies = getCookiesString(url);
        if (!TextUtils.isEmpty(cookies)) {
            String[] cookieSet = cookies.split(";");
            if (cookieSet.length > 0) {
                for (int i = 0; i < cookieSet.length; i++) {
                    // A limit of 2 keeps any '=' inside the value; a part without '=' yields a
                    // single-element array.
                    String[] cookieVal = cookieSet[i].split("=", 2);
                    if (key.equalsIgnoreCase(cookieVal[0].trim())) {
                        // A name with no '=' returns "", which is the same result as a missing
                        // key.
                        return cookieVal.length > 1 ? cookieVal[1].trim() : "";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Unlike getCookie(url, key), names here are matched case-sensitively as map keys, and a
     * repeated name keeps the last value seen.
     */
    public Map<String, String> getCookies(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6189, new Class[]{String.class}, Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, String> cookieMap = new HashMap<String, String>();
        String cookies = getCookiesString(url);
        if (!TextUtils.isEmpty(cookies)) {
            String[] cookieSet = cookies.split(";");
            if (cookieSet.length > 0) {
                for (int i = 0; i < cookieSet.length; i++) {
                    String[] cookieVal = cookieSet[i].split("=", 2);
                    cookieMap.put(cookieVal[0].trim(), cookieVal.length > 1 ? cookieVal[1].trim() : "");
                }
            }
        }
        return cookieMap;
    }

    public String getCookiesString(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6190, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Uses the webkit CookieManager, not the stack's store, so cookies added only through
        // addCookie may not show up here.
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        return cookies != null ? cookies : "";
    }

    public String getCookiesString(URI uri) {
        return getCookiesString(uri.toString());
    }

    /**
     * Returns the value of the first cookie in the stack's store with exactly this name, whatever
     * its domain, or "" when there is none.
     */
    public String getCookieValue(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6191, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        HttpCookie cookie = getCookie(name);
        return cookie == null ? "" : cookie.getValue();
    }

    /**
     * Searches cookies for every URI, so when two domains hold the same name, the one that comes
     * first in the CookieStore's list wins.
     */
    public HttpCookie getCookie(String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 6192, new Class[]{String.class}, HttpCookie.class);
        if (proxy.isSupported) {
            return (HttpCookie) proxy.result;
        }
        for (HttpCookie cookie : getCookies()) {
            if (cookie.getName().equals(name)) {
                return cookie;
            }
        }
        return null;
    }

    public List<HttpCookie> getCookies() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6193, new Class[0], List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        CookieStore cookieStore = getCookieStore();
        // A null store yields a new empty list rather than null.
        return cookieStore == null ? new ArrayList<HttpCookie>() : cookieStore.getCookies();
    }

    /**
     * Returns the cookies the store matches for uri; a null store or a null uri yields a new empty
     * list.
     */
    public List<HttpCookie> getCookies(URI uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 6194, new Class[]{URI.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        CookieStore cookieStore = getCookieStore();
        if (cookieStore == null || uri == null)
            return new ArrayList<HttpCookie>();
        return cookieStore.get(uri);
    }

    /**
     * Maps each stored URI to its first cookie with this exact name; URIs without such a cookie
     * are left out, so the map can be empty. Returns null when name is empty, there is no store,
     * or the store holds no URIs.
     */
    public Map<URI, HttpCookie> getUriCookie(String name) {
        if (!TextUtils.isEmpty(name)) {
            CookieStore cookieStore = getCookieStore();
            if (cookieStore == null)
                return null;
            List<URI> list = cookieStore.getURIs();
            if (list == null || list.isEmpty())
                return null;
            Map<URI, HttpCookie> map = new HashMap<URI, HttpCookie>();
            for (URI uri : list) {
                List<HttpCookie> cookies = cookieStore.get(uri);
                if (cookies != null && !cookies.isEmpty()) {
                    for (HttpCookie cookie : cookies) {
                        if (cookie.getName().equals(name)) {
                            map.put(uri, cookie);
                            break;
                        }
                    }
                }
            }
            return map;
        }
        return null;
    }

    /**
     * Cancels every request in the queue through a filter that accepts all of them. The queue is
     * not stopped and can still take new requests afterwards.
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    /**
     * Clears both cookie stores: the stack's CookieStore, if one exists, and the webkit
     * CookieManager.
     */
    public void removeAllCookies() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CookieStore cookieStore = getCookieStore();
        if (cookieStore != null)
            cookieStore.removeAll();
        android.webkit.CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Stores name=value as a version-0 cookie with path "/" and the domain derived from url. A url
     * that cannot be parsed is only logged, and nothing is stored.
     */
    public void addCookie(String url, String name, String value) {
        if (PatchProxy.proxy(new Object[]{url, name, value}, this, changeQuickRedirect, false, 6197, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException uriSyntaxException) {
            if (SuningLog.logEnabled) {
                SuningLog.e("setLoginCookie", uriSyntaxException);
            }
            return;
        }
        HttpCookie cookie = new HttpCookie(name, value);

        cookie.setVersion(0);
        cookie.setDomain(getDomain(uri));
        cookie.setPath("/");

        addCookie(uri, cookie);
    }

    /**
     * Turns a URI's host into a cookie domain. IP addresses are returned as they are; other hosts
     * go through DomainUtils.toCookieDomain. A null URI or a null host yields "".
     */
    private static String getDomain(URI uri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 6198, new Class[]{URI.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (uri == null)
            return "";
        String host = uri.getHost();
        if (host == null)
            return "";
        if (!DomainUtils.isIpAddress(host)) {
            host = DomainUtils.toCookieDomain(host);
        }
        return host;
    }

    /**
     * Serializes the cookie into a Set-Cookie header and feeds it to CookieManager.put, so the
     * manager parses and stores it as if a server had sent it for uri. An IOException is only
     * logged.
     */
    public void addCookie(URI uri, HttpCookie cookie) {
        if (!PatchProxy.proxy(new Object[]{uri, cookie}, this, changeQuickRedirect, false, 6199, new Class[]{URI.class, HttpCookie.class}, Void.TYPE).isSupported) {
            CookieManager cookieManager = getCookieManager();
            if (cookieManager != null)
                try {
                    cookieManager.put(uri, Collections.singletonMap("Set-Cookie", Collections.singletonList(getCookieString(cookie))));
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.e(this, e);
                    }
                }
        }
    }

    /**
     * Renders a cookie as a Set-Cookie value. Version 1 cookies use HttpCookie.toString as it is.
     * Version 0 cookies get path, domain and secure attributes appended; for example, name a,
     * value b and domain .example.com give "a=b; path=/; domain=.example.com".
     */
    private static String getCookieString(HttpCookie cookie) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cookie}, null, changeQuickRedirect, true, 6200, new Class[]{HttpCookie.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (cookie == null)
            return "";
        if (cookie.getVersion() == 1)
            return cookie.toString();
        StringBuffer sb = new StringBuffer(cookie.toString());
        if (TextUtils.isEmpty(cookie.getPath())) {
            // This mutates the caller's cookie as well: a cookie with no path keeps "/" after this
            // call.
            cookie.setPath("/");
        }
        sb.append("; path=").append(cookie.getPath());
        if (!TextUtils.isEmpty(cookie.getDomain())) {
            sb.append("; domain=").append(cookie.getDomain());
        }
        if (cookie.getSecure()) {
            sb.append("; secure");
        }
        return sb.toString();
    }

    /**
     * Registers a public cookie for a fixed domain. An empty key or an empty domain is ignored,
     * and a null value is stored as "".
     */
    public void addPublicCookie(String key, String val, String domain) {
        if (PatchProxy.proxy(new Object[]{key, val, domain}, this, changeQuickRedirect, false, 6201, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(domain))
            return;
        if (val == null)
            val = "";
        HttpCookie cookie = new HttpCookie(key, val);
        cookie.setVersion(0);
        cookie.setDomain(domain);
        cookie.setPath("/");
        // Removing first means that an existing cookie with the same name, domain and path
        // (compared by HttpCookie.equals) is replaced, and the new one moves to the end of the
        // list.
        mPublicCookieList.remove(cookie);
        mPublicCookieList.add(cookie);
    }

    /**
     * Registers a public cookie whose domain is chosen per request through the AUTO_MATCH_DOMAIN
     * sentinel; an empty key is ignored and a null value becomes "".
     */
    public void addPublicCookie(String key, String val) {
        if (TextUtils.isEmpty(key))
            return;
        if (val == null)
            val = "";
        HttpCookie cookie = new HttpCookie(key, val);
        cookie.setVersion(0);
        cookie.setDomain(AUTO_MATCH_DOMAIN);
        cookie.setPath("/");
        mPublicCookieList.remove(cookie);
        mPublicCookieList.add(cookie);
    }

    /**
     * Forwards a task error to the registered listener; it is a no-op while no listener is set.
     */
    public final <T> void onTaskError(SuningNetTask<T> suningNetTask, SuningNetError error) {
        if (PatchProxy.proxy(new Object[]{suningNetTask, error}, this, changeQuickRedirect, false, 6202, new Class[]{SuningNetTask.class, SuningNetError.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mOnTaskErrorListener != null)
            mOnTaskErrorListener.onTaskError(suningNetTask, error);
    }

    public final void setOnTaskErrorListener(OnTaskErrorListener listener) {
        mOnTaskErrorListener = listener;
    }

    /**
     * Callback that receives each task error passed to onTaskError once set through
     * setOnTaskErrorListener.
     */
    public interface OnTaskErrorListener {
        <T> void onTaskError(SuningNetTask<T> task, SuningNetError error);
    }

    public interface HttpUrlModifier {
        String performModify(String url);
    }
}

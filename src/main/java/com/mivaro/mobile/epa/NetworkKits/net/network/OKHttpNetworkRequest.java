/*
 * Sends a Volley request through a shared OkHttp client and returns the result as an Apache
 * HttpResponse, so callers built on the Apache response types can use OkHttp underneath. request
 * merges fixed client headers, the request's own headers and the caller's extras into one map,
 * adds cookies from the default CookieHandler or from the connection class's cookie store, and
 * maps the Volley method and body onto an OkHttp request. After the call it copies status, body
 * stream and headers into the Apache response, writes Set-Cookie data back to the cookie stores,
 * may pass the Date header to server-time sync, and follows 301/302 by calling itself while time
 * remains. getCookieList and getUri turn a URL into the form the CookieHandler reads and writes.
 */
package com.mivaro.mobile.epa.NetworkKits.net.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.NetworkKits.net.EpaHttpUrlConnectionStack;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OKHttpNetworkRequest implements NetworkRequest {
    private static final String TAG = "OKHttpNetworkRequest";
    /**
     * Shared by the PatchProxy check at the start of each method below except networkType.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public OKHttpNetworkRequest() {
    }

    @Override
    public HttpResponse request(Request<?> request, Map<String, String> additionalHeaders, long startTime, String uniqueFlag, EpaHttpUrlConnectionStack.UrlRewriter urlRewriter, SSLSocketFactory sslSocketFactory) throws IOException, AuthFailureError {
        // When PatchProxy reports isSupported, its result is returned in place of this method's
        // own body; startTime is boxed because the argument array holds objects.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{request, additionalHeaders, new Long(startTime), uniqueFlag, urlRewriter, sslSocketFactory}, this, changeQuickRedirect, false, 6666, new Class[]{Request.class, Map.class, Long.TYPE, String.class, EpaHttpUrlConnectionStack.UrlRewriter.class, SSLSocketFactory.class}, HttpResponse.class);
        if (proxyResult.isSupported) {
            return (HttpResponse) proxyResult.result;
        }
        String url = request.getUrl();
        // Default headers go in first so that the request's and caller's headers can replace them.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("User-Agent", EpaHttpUrlConnection.getUserAgent());
        map.put("eppUserAgent", EpaHttpUrlConnection.getUserAgent());
        map.put("eppVersion", DeviceInfoUtil.getVerName(NetKitApplication.getContext().getApplicationContext()));
        map.put("terminal", "13");
        map.put("terminalType", "EPP_ANDROID");
        map.put("et", "1");
        map.put("deviceId", DeviceInfoUtil.getDeviceId(NetKitApplication.getContext()));
        map.put("uniqueFlag", uniqueFlag);
        if (!TextUtils.isEmpty(EpaHttpUrlConnection.getAppToken())) {
            map.put("appToken", EpaHttpUrlConnection.getAppToken());
        }
        // networkType always yields "OKHttp" here.
        map.put("networkType", this.networkType());
        // Later puts win on duplicate keys: request headers override the defaults above,
        // additionalHeaders override both, and the Cookie set below replaces any Cookie given by
        // either.
        map.putAll(request.getHeaders());
        map.putAll(additionalHeaders);
        // A rewriter that returns null aborts the request with an IOException instead of sending
        // it.
        if (urlRewriter != null) {
            String rewritten = urlRewriter.rewriteUrl(url);
            if (rewritten != null) {
                url = rewritten;
            } else {
                throw new IOException("URL blocked by rewriter: " + url);
            }
        }

        LogUtils.d(TAG, url + ", getCookieHandler is null ? " + (CookieHandler.getDefault() == null));
        //加cookie
        if (CookieHandler.getDefault() == null) {
            // Without a default CookieHandler the cookie string store is read for the rewritten
            // URL; an empty result adds no Cookie header.
            String cookieStr = EpaHttpUrlConnection.getCookieStoreStr(url);
            if (!TextUtils.isEmpty(cookieStr)) {
                LogUtils.d(TAG, "getCookieStoreStr: " + cookieStr);
                map.put("Cookie", cookieStr);
            }
        } else {
            try {
                // A URISyntaxException leaves the map without a Cookie entry; IOException from the
                // handler propagates to the caller.
                map.put("Cookie", getCookieList(url));
            } catch (URISyntaxException e) {
                /* nothing to do*/
            }
        }
        okhttp3.Request.Builder builder = (new okhttp3.Request.Builder()).url(url);
        Iterator iterator = map.keySet().iterator();

        while (iterator.hasNext()) {
            String name = (String)iterator.next();
            // Null or empty values are skipped, so an empty string from getCookieList adds no
            // header.
            if (!TextUtils.isEmpty(map.get(name))) {
                builder.addHeader(name, map.get(name));
            }
        }

        if (request.getBody() != null) {
            builder.addHeader("Content-Type", request.getBodyContentType());
            // Volley codes 1, 2 and 3 are POST, PUT and DELETE; any other method, or a null body,
            // leaves the builder's default GET, though Content-Type is still added whenever a body
            // exists.
            if (request.getMethod() == 1) {
                builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()), request.getBody()));
            } else if (request.getMethod() == 2) {
                builder.put(RequestBody.create(MediaType.parse(request.getBodyContentType()), request.getBody()));
            } else if (request.getMethod() == 3) {
                builder.delete(RequestBody.create(MediaType.parse(request.getBodyContentType()), request.getBody()));
            }
        }

        okhttp3.Request okRequest = builder.build();
        // A null response and a code of -1 both surface as the same IOException.
        Response okResponse = OKHttpClientManager.getInstance().excute(okRequest);
        if (okResponse == null) {
            throw new IOException("Could not retrieve response code from OKHttp.");
        } else {
            int responseCode = okResponse.code();
            if (responseCode == -1) {
                throw new IOException("Could not retrieve response code from OKHttp.");
            } else {
                // The protocol string becomes the version name, while the major and minor numbers
                // are fixed at 1.1.
                ProtocolVersion protocolVersion = new ProtocolVersion(okResponse.protocol().toString(), 1, 1);
                BasicStatusLine basicStatusLine = new BasicStatusLine(protocolVersion, okResponse.code(), okResponse.message());
                BasicHttpResponse response = new BasicHttpResponse(basicStatusLine);
                response.setEntity(this.entityFromOKHttpResponse(okResponse));
                Map<String, List<String>> headMap = okResponse.headers().toMultimap();
                Iterator<Map.Entry<String, List<String>>> headMapIterator = headMap.entrySet().iterator();
                // Cookie stores are keyed by the URL after rewriting, and on redirects by each
                // hop's URL.
                CookieUtil.getInstance().put(url, headMap);
                List<String> cookieList = headMap.get("Set-Cookie");
                if (cookieList != null && cookieList.size() > 0) {
                    EpaHttpUrlConnection.createOrUpdateCookieStore(cookieList, url);
                }
                if (CookieHandler.getDefault() != null) {
                    try {
                        CookieHandler.getDefault().put(this.getUri(url), headMap);
                    } catch (URISyntaxException e) {
                        LogUtils.logException(e);
                    }
                }

                // Only the first Date value is used, and only while a time sync is pending.
                if (SyncServerTimeUtil.isNeedSync()) {
                    List<String> dateList = headMap.get("Date");
                    if (dateList != null && !dateList.isEmpty()) {
                        SyncServerTimeUtil.setServerTime(dateList.get(0), url);
                    }
                }
                // A timeout of zero or less falls back to 15000 ms.
                int timeOut = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : 15000;
                // The response is returned unless it is a 301/302 with time left; for example with
                // 15000 ms, a start at 10000 and now at 30000, 20000 ms have passed, so a 302 is
                // returned as is.
                if (responseCode != 301 && responseCode != 302 || SystemClock.elapsedRealtime() - startTime >= (long)timeOut) {
                    while (headMapIterator.hasNext()) {
                        Map.Entry<String, List<String>> entry = headMapIterator.next();
                        if (entry.getKey() != null) {
                            // Only the first value of each header is copied; entries with a null
                            // key are skipped.
                            response.addHeader(new BasicHeader(entry.getKey(), entry.getValue().get(0)));
                        }
                    }
                    return response;
                }
                // The redirect body is closed before the next call so its connection is released.
                okResponse.body().close();
                // Volley's getUrl returns the redirect URL once set, so the recursive call fetches
                // the Location target; startTime is kept, so all hops share one time budget.
                request.setRedirectUrl(headMap.get("Location").get(0));
                return this.request(request, additionalHeaders, startTime, uniqueFlag, urlRewriter, sslSocketFactory);
            }
        }
    }

    private HttpEntity entityFromOKHttpResponse(Response okResponse) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{okResponse}, this, changeQuickRedirect, false, 6667, new Class[]{Response.class}, HttpEntity.class);
        if (proxyResult.isSupported) {
            return (HttpEntity) proxyResult.result;
        }
        BasicHttpEntity entity = new BasicHttpEntity();
        // The stream is handed over unread with no length or content type set, so whoever reads
        // the entity owns closing it.
        entity.setContent(okResponse.body().byteStream());
        return entity;
    }

    @Override
    public String networkType() {
        return "OKHttp";
    }

    /**
     * Joins the Cookie values the default CookieHandler holds for a URL; it must only be called
     * when that handler is non-null, and it returns null for an empty URL.
     */
    synchronized public String getCookieList(String url) throws IOException, URISyntaxException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6668, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            HashMap<String, List<String>> cookieHeader = new HashMap();
            // An empty request-header map is passed, so the handler chooses cookies from the URI
            // alone.
            Map headers = CookieHandler.getDefault().get(this.getUri(url), cookieHeader);
            StringBuilder builder = new StringBuilder();
            if (headers != null && !headers.isEmpty()) {
                Iterator iterator = ((List)headers.get("Cookie")).iterator();

                while (iterator.hasNext()) {
                    String header = (String)iterator.next();
                    // Values are joined with ";" and no space, e.g. ["a=1", "b=2"] becomes
                    // "a=1;b=2".
                    if (builder.length() != 0) {
                        builder.append(";");
                    }

                    builder.append(header);
                }
            }

            return builder.toString();
        }
    }

    private URI getUri(String url) throws MalformedURLException, URISyntaxException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6669, new Class[]{String.class}, URI.class);
        if (proxyResult.isSupported) {
            return (URI) proxyResult.result;
        }
        URL uri = new URL(url);
        // The host is passed as the whole authority, so any port and user info are dropped along
        // with the fragment; this five-argument constructor also quotes characters that are
        // illegal in a URI.
        return new URI(uri.getProtocol(), uri.getHost(), uri.getPath(), uri.getQuery(), (String) null);
    }
}

/*
 * Runs Volley requests through OkHttp when switched on, and otherwise hands them to the inherited
 * stack. executeRequest notifies the request listener, then either calls the inherited
 * executeRequest or chains buildRequest, the OkHttp call, a conversion into a SuningHttpResponse
 * (okResponseToEntity plus copied headers) and finally Volley's HttpResponse. The OkHttp path
 * needs both setEnabled(true) and an earlier setHurlConnector call, since that call builds the
 * shared client. The client uses this object as its CookieJar, so every call loads and saves
 * cookies through the inherited cookie manager.
 */
package com.mivaro.mobile.ebuy.snsdk.net.okhttp;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlConnector;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.net.message.SuningHttpResponse;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Protocol;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.RequestBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicStatusLine;

public class SuningOkHttpStack extends SuningHurlStack implements CookieJar {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts false, so requests use the inherited stack until setEnabled(true) is called.
     */
    private boolean enable;

    /**
     * Stays null until setHurlConnector runs; executeRequest checks for null and falls back to the
     * inherited path.
     */
    private OkHttpClient mOkHttpClient = null;

    public void setEnabled(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void setHurlConnector(SuningHurlConnector hurlConnector) {
        if (PatchProxy.proxy(new Object[]{hurlConnector}, this, changeQuickRedirect,
                false, 6237, new Class[]{SuningHurlConnector.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.setHurlConnector(hurlConnector);
        // Rebuilt on every connector change; the connector's own builder, when present, is the
        // base to which buildClient adds cookies, redirect settings and timeouts.
        mOkHttpClient = buildClient(mHurlConnector == null ? null : mHurlConnector.createOk3Builder());
    }

    @Override
    public com.android.volley.toolbox.HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, additionalHeaders}, this, changeQuickRedirect,
                false, 6238, new Class[]{Request.class, Map.class},
                HttpResponse.class);
        if (proxy.isSupported) {
            return (com.android.volley.toolbox.HttpResponse) proxy.result;
        }
        // The listener hears about every request before either path runs, including those that end
        // up on the inherited stack.
        if (mRequestListener != null) {
            mRequestListener.onPrePerformRequest(request, additionalHeaders);
        }

        return (enable && mOkHttpClient != null) ? toVolleyResponse(performOkRequest(request, additionalHeaders))
                : super.executeRequest(request, additionalHeaders);
    }

    /**
     * Volley's stacks answer with its own response type: status, headers, length and body stream.
     */
    private static com.android.volley.toolbox.HttpResponse toVolleyResponse(HttpResponse response) throws IOException {
        // Every Apache header is copied in order into Volley's header type; the entity length is
        // narrowed to int and the content stream is passed on unread, so the caller must consume
        // it.
        List<com.android.volley.Header> headers = new ArrayList<com.android.volley.Header>();
        for (org.apache.http.Header header : response.getAllHeaders()) {
            headers.add(new com.android.volley.Header(header.getName(), header.getValue()));
        }
        HttpEntity entity = response.getEntity();
        return new com.android.volley.toolbox.HttpResponse(response.getStatusLine().getStatusCode(), headers,
                (int) entity.getContentLength(), entity.getContent());
    }

    private HttpResponse performOkRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, additionalHeaders}, this, changeQuickRedirect,
                false, 6239, new Class[]{Request.class, Map.class}, HttpResponse.class);
        if (proxy.isSupported) {
            return (HttpResponse) proxy.result;
        }
        OkHttpClient.Builder okBuilder = null;
        {
            // Only a timeout that differs from the client's connect timeout makes a derived
            // client. With the default 30000 ms client, a request timeout of 2500 ms gives a new
            // client with 2.5 s connect and read timeouts while writes stay at 20 s; a request of
            // exactly 30000 ms reuses the shared client.
            int timeoutMs = request.getTimeoutMs();
            if (timeoutMs != mOkHttpClient.connectTimeoutMillis()) {
                okBuilder = mOkHttpClient.newBuilder();
                okBuilder.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS);
                okBuilder.readTimeout(timeoutMs, TimeUnit.MILLISECONDS);
            }
        }
        okhttp3.Request okRequest = buildRequest(request, additionalHeaders);
        OkHttpClient okClient = okBuilder == null ? mOkHttpClient : okBuilder.build();
        // When a connector is set it creates the Call from the chosen client and request;
        // otherwise the client's own newCall is used, and execute blocks until the response
        // arrives.
        Response okResponse = mHurlConnector == null ? okClient.newCall(okRequest).execute() :
                mHurlConnector.createOkCall(okClient, okRequest).execute();

        Protocol protocol = okResponse.protocol();
        // The Apache version is named after OkHttp's protocol string, such as "http/1.1" or "h2",
        // with major and minor fixed at 1 and 1; status code and reason phrase come straight from
        // OkHttp.
        BasicStatusLine rspLine = new BasicStatusLine(new ProtocolVersion(protocol.toString(), 1, 1),
                okResponse.code(), okResponse.message());
        SuningHttpResponse response = new SuningHttpResponse(rspLine);

        HttpEntity entity = okResponseToEntity(okResponse);
        response.setEntity(entity);

        // Only the first value of each header name is kept, so a response with two Set-Cookie
        // lines carries just the first into the Apache response.
        for (String headerName : okResponse.headers().names()) {
            response.addHeader(new BasicHeader(headerName, okResponse.headers(headerName).get(0)));
        }

        // store request headers
        for (String headerName : okResponse.request().headers().names()) {
            // Taken from the request recorded on the OkHttp response, again keeping only the first
            // value per name.
            response.putRequestHeader(headerName, okResponse.request().headers(headerName).get(0));
        }

        return response;
    }


    private static HttpEntity okResponseToEntity(Response okResp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{okResp}, null, changeQuickRedirect,
                true, 6240, new Class[]{Response.class}, HttpEntity.class);
        if (proxy.isSupported) {
            return (HttpEntity) proxy.result;
        }
        // The body stream is handed over without being read or closed here; its length is OkHttp's
        // contentLength, which is -1 when unknown.
        final ResponseBody okBody = okResp.body();
        BasicHttpEntity hurlEntity = new BasicHttpEntity();
        hurlEntity.setContent(okBody.byteStream());
        hurlEntity.setContentLength(okBody.contentLength());

        MediaType mediaType = okBody.contentType();
        // Without a media type both encoding and type are set to empty strings; with one such as
        // "text/html; charset=utf-8", the encoding becomes "UTF-8" and the type keeps the full
        // media type text.
        if (mediaType == null) {
            hurlEntity.setContentEncoding("");
            hurlEntity.setContentType("");
        } else {
            Charset charset = mediaType.charset();
            hurlEntity.setContentEncoding(charset == null ? "" : charset.toString());
            hurlEntity.setContentType(mediaType.toString());
        }
        return hurlEntity;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (PatchProxy.proxy(new Object[]{url, cookies}, this,
                changeQuickRedirect, false, 6241, new Class[]{HttpUrl.class, List.class},
                Void.TYPE).isSupported) {
            return;
        }
        // A null URL, a null list and an empty list all return without touching the cookie
        // manager.
        if (url == null || cookies == null || cookies.isEmpty()) {
            return;
        }
        try {
            URI uri = new URI(url.toString());
            List<String> cookiesStringList = new ArrayList<String>();
            for (Cookie cookie : cookies) {
                if (cookie == null) {
                    continue;
                }
                // Cookie.toString renders each cookie as a Set-Cookie style string, so the cookie
                // manager parses them as if they came in a response header.
                cookiesStringList.add(cookie.toString());
            }

            // All cookies go in one put under the Set-Cookie key for this URI; a bad URI or an
            // IOException from the manager is logged when logging is on and otherwise ignored.
            getCookieManager().put(uri, Collections.singletonMap("Set-Cookie", cookiesStringList));
        } catch (URISyntaxException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect,
                false, 6242, new Class[]{HttpUrl.class}, List.class);
        if (proxy.isSupported) {
            return (List<Cookie>) proxy.result;
        }
        if (url == null) {
            return new ArrayList<Cookie>();
        }
        try {
            URI uri = new URI(url.toString());
            // The request headers passed in hold only an empty Cookie entry; the Cookie list in
            // the result is read back and only its first element is used.
            Map<String, List<String>> cookieHeaders = getCookieManager().get(
                    uri, Collections.singletonMap("Cookie", Collections.singletonList("")));

            List<String> cookieContents = cookieHeaders.get("Cookie");
            if (cookieContents == null || cookieContents.isEmpty()) {
                return new ArrayList<Cookie>();
            }

            String originalCookie = cookieContents.get(0);
            // An empty first value, like a missing Cookie entry, yields an empty list; the catch
            // blocks below also end in an empty list after logging.
            if (TextUtils.isEmpty(originalCookie)) {
                return new ArrayList<Cookie>();
            }

            List<Cookie> cookieInstances = new ArrayList<Cookie>();

            // This splits on single spaces: "a=1; b=2" yields "a=1;" and "b=2", and each is passed
            // to Cookie.parse with the URL.
            String[] splits = originalCookie.split(" ");
            for (int i = 0; i < splits.length; ++i) {
                // OkHttp代码表示可能会产生出null来，所以要过滤cookie为null的情况
                Cookie cookie = Cookie.parse(url, splits[i]);
                if (cookie == null) {
                    continue;
                }
                cookieInstances.add(cookie);
            }

            return cookieInstances;
        } catch (URISyntaxException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(this, e);
            }
        }
        return new ArrayList<Cookie>();
    }

    /**
     * Returns the shared client once built; before setHurlConnector has run, each call builds a
     * fresh client from default settings and does not store it.
     */
    public OkHttpClient getOKHttpClient() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,
                false, 6243, new Class[]{},
                OkHttpClient.class);
        return proxy.isSupported ? (OkHttpClient) proxy.result : (mOkHttpClient == null) ? buildClient(null) : mOkHttpClient;
    }

    private OkHttpClient buildClient(OkHttpClient.Builder hurlBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{hurlBuilder}, this, changeQuickRedirect,
                false, 6244, new Class[]{OkHttpClient.Builder.class},
                OkHttpClient.class);
        if (proxy.isSupported) {
            return (OkHttpClient) proxy.result;
        }
        OkHttpClient.Builder okBuilder = (hurlBuilder == null ? new OkHttpClient.Builder() : hurlBuilder);
        // Registering this stack as the cookie jar makes OkHttp call loadForRequest before and
        // saveFromResponse after each exchange.
        okBuilder.cookieJar(this);
        okBuilder.followSslRedirects(false);
        // With both redirect switches off, a 3xx response reaches Volley as it is instead of being
        // followed.
        okBuilder.followRedirects(false);
        // These 30/30/20 s values hold only for requests whose timeout is 30000 ms;
        // performOkRequest derives a client for any other value.
        okBuilder.connectTimeout(30, TimeUnit.SECONDS);
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.writeTimeout(20, TimeUnit.SECONDS);
        /**
         * TODO 生产环境请先确保HTTPS的SSL有效证书已使用，相应地，先禁用如下代码。
         */
        if (VolleyLog.DEBUG) {
            // Only when VolleyLog.DEBUG is set is a verifier installed; it logs each host name
            // when logging is on and then returns the platform default verifier's decision.
            okBuilder.hostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{
                            hostname, session}, this, changeQuickRedirect,
                            false, 6246,
                            new Class[]{String.class, SSLSession.class},
                            boolean.class);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }

                    if (SuningLog.logEnabled) {
                        SuningLog.w("SuningOkHttpStack.OkHttpClient", "HostnameVerifier : " + hostname);
                    }
                    // 交由系统默认的主机名校验
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
        }
        return okBuilder.build();
    }


    @SuppressWarnings("deprecation")
    private okhttp3.Request buildRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{request, additionalHeaders}, this,
                changeQuickRedirect, false, 6245, new Class[]{Request.class, Map.class},
                okhttp3.Request.class);
        if (proxy.isSupported) {
            return (okhttp3.Request) proxy.result;
        }
        URL origUrl = new URL(request.getUrl());
        // When a URL filter is set its result replaces the request URL; new URL throws
        // MalformedURLException, an IOException, for a bad address.
        URL url = mUrlFilter != null ? mUrlFilter.performFiltering(origUrl) : origUrl;

        okhttp3.Request.Builder okRequestBuilder = new okhttp3.Request.Builder().url(url);

        // 合并请求自带header与附加header
        Map<String, String> callbackMap = new HashMap<String, String>();
        // Additional headers are put second, so on a shared key they replace the request's own
        // value; the HashMap gives the headers no fixed order.
        callbackMap.putAll(request.getHeaders());
        callbackMap.putAll(additionalHeaders);
        for (String okKey : callbackMap.keySet()) {
            String okValue = callbackMap.get(okKey);
            okRequestBuilder.addHeader(okKey, okValue);
        }
        // POST, PUT and PATCH carry a body; DELETE and HEAD keep their method without one; every
        // other method is sent as GET without a body.
        int method = request.getMethod();
        boolean isPostXxx = (method == Request.Method.POST || method == Request.Method.PUT
                || method == Request.Method.PATCH);
        String httpMethod = method == Request.Method.POST ? "POST"
                : method == Request.Method.PUT ? "PUT"
                : method == Request.Method.PATCH ? "PATCH"
                : method == Request.Method.DELETE ? "DELETE"
                : method == Request.Method.HEAD ? "HEAD" : "GET";
        RequestBody okBody = null;
        if (isPostXxx) {
            // MediaType.parse returns null for an unparseable content type, and the body is then
            // created without a media type.
            MediaType mediaType = MediaType.parse(request.getBodyContentType());
            byte[] body = request.getBody();
            // A null body becomes an empty array because OkHttp refuses POST, PUT and PATCH
            // without a request body.
            if (body == null) {
                body = new byte[0];
            }
            okBody = RequestBody.create(mediaType, body);
        }
        okRequestBuilder.method(httpMethod, okBody);
        return okRequestBuilder.build();
    }
}

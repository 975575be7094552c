/*
 * Reads or refreshes the cookies kept for each kernel cookie type. query reads the type's store
 * directly and answers on the spot. fetchCookie and postCookie both go through send, which
 * attaches the stored cookies and user agent and sends on the type's own request queue. send then
 * saves the reply's Set-Cookie headers for that type and url and answers with the cookie header
 * rebuilt afterwards. storeOf and queueOf map the same types to a store and a queue; every other
 * type falls to the general pay store and queue.
 */
package com.mivaro.mobile.paysdk.kernel.cookie.request;

import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The cookies of one of the kernel's cookie stores (SNPayCookieType): read as they stand, or
 * after a page of the server has been asked for (GET or POST) and its Set-Cookie headers have
 * gone into that store. The result is the Cookie header for the page; null when it could not be
 * reached.
 */
public class CookieRequest {

    /** All "name=value" pairs of the type's store, joined with ";". */
    public void query(SNPayCookieType type, ResultCallback<String> callback) {
        // A null store yields the empty string, not null.
        CookieStore store = storeOf(type);
        StringBuilder sb = new StringBuilder();
        if (store != null) {
            // Expired cookies are purged from the store itself before reading, so they are neither
            // reported nor kept.
            store.clearExpired(new Date());
            for (Cookie cookie : store.getCookies()) {
                // A separator goes only between pairs: cookies a=1 and b=2 give "a=1;b=2", with no
                // space and no trailing semicolon.
                if (sb.length() > 0) {
                    sb.append(";");
                }
                sb.append(cookie.getName()).append("=").append(cookie.getValue());
            }
        }
        // Called on the calling thread before query returns; no network is used.
        callback.onResult(sb.toString());
    }

    public void fetchCookie(SNPayCookieType type, String url, ResponseCallback<String> callback) {
        send(Request.Method.GET, type, url, callback);
    }

    public void postCookie(SNPayCookieType type, String url, ResponseCallback<String> callback) {
        send(Request.Method.POST, type, url, callback);
    }

    private void send(int method, final SNPayCookieType type, final String url, final ResponseCallback<String> callback) {
        Request<String> request = new Request<String>(method, url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network failure answers null, and the error detail is not passed on.
                callback.onResult(null);
            }
        }) {
            @Override
            public java.util.Map<String, String> getHeaders() {
                java.util.Map<String, String> headers = new java.util.HashMap<>();
                String cookies = SdkHttpUtils.getCookieHeader(url, type);
                // Empty or null cookie text sends no Cookie header at all, rather than an empty
                // one.
                if (cookies != null && !cookies.isEmpty()) {
                    headers.put("Cookie", cookies);
                }
                headers.put("User-Agent", SdkHttpUtils.getUserAgent());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                List<String> setCookies = new ArrayList<>();
                // allHeaders keeps repeated headers, whereas Volley's headers map keeps one value
                // per name, so this gathers every Set-Cookie line. The name is matched ignoring
                // case.
                if (response.allHeaders != null) {
                    for (Header header : response.allHeaders) {
                        if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                            setCookies.add(header.getValue());
                        }
                    }
                }
                // Stored before the header is rebuilt, so the answer already includes the cookies
                // this reply set.
                SdkHttpUtils.syncCookies(setCookies, url, type);
                // The answer is the cookie header for the url, not the page body.
                return Response.success(SdkHttpUtils.getCookieHeader(url, type), HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(String cookies) {
                // The caller gets only the rebuilt cookie text.
                callback.onResult(cookies);
            }
        };
        queueOf(type, request);
    }

    private static CookieStore storeOf(SNPayCookieType type) {
        // Same type-to-store mapping as queueOf; change both together.
        switch (type) {
            case AUTHSDK:
                return PayKernelApplication.getAuthCookieStore();
            case IFAASDK:
                return PayKernelApplication.getIfaaCookieStore();
            case PWDSDK:
                return PayKernelApplication.getPwdCookieStore();
            case UNFREEZESDK:
                return PayKernelApplication.getUnFreezeCookieStore();
            default:
                // Any type not listed reads the general pay store.
                return PayKernelApplication.getCookies();
        }
    }

    private static void queueOf(SNPayCookieType type, Request<String> request) {
        // Caching is off so each call reaches the server and its Set-Cookie headers are read anew.
        request.setShouldCache(false);
        switch (type) {
            case AUTHSDK:
                RequestQueueManager.getInstance().getAuthQueue().add(request);
                break;
            case IFAASDK:
                RequestQueueManager.getInstance().getIfaaQueue().add(request);
                break;
            case PWDSDK:
                RequestQueueManager.getInstance().getPwdQueue().add(request);
                break;
            case UNFREEZESDK:
                RequestQueueManager.getInstance().getUnfreezeQueue().add(request);
                break;
            default:
                // Unlisted types share the general pay queue.
                RequestQueueManager.getInstance().getPayQueue().add(request);
                break;
        }
    }
}

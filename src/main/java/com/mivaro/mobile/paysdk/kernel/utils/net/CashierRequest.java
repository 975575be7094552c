/*
 * Builds Volley JsonRequests that send form-encoded bodies, or GET requests with query strings,
 * and turn each reply into a CashierBean. All constructors lead to the main one, which sets a
 * 10-second, no-retry policy. Map parameters are joined by encodeParams, and name-value lists are
 * added to the URL by buildUrl. parseNetworkResponse, running on Volley's worker thread, first
 * scans the headers for either session marker; a match calls the overridable handleLoginRequired
 * hook and fails the request with NeedLogonError. Otherwise the body is parsed as JSON.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class CashierRequest extends JsonRequest<CashierBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the class loads and returned by getBodyContentType, which replaces
     * JsonRequest's JSON content type with a form content type.
     */
    private static final String bodyContentType = String.format(
            "application/x-www-form-urlencoded; charset=%s", "utf-8");
    /**
     * Used as a label in the debug log and the tracked error event when a session marker header is
     * found; it is protected so subclasses can change it.
     */
    protected String sessionExpiredMessage = "收银台会话失效";
    /**
     * Kept here only so getListener can expose it; JsonRequest receives the same listener and
     * delivers results through it.
     */
    private Response.Listener<CashierBean> listener;

    public String getBodyContentType() {
        return bodyContentType;
    }

    public String getSessionExpiredMessage() {
        return sessionExpiredMessage;
    }

    public CashierRequest(int method, String url, String requestBody,
                          Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
        this.listener = listener;

        LogUtil2.debug("volley request url", url);
        // DefaultRetryPolicy with a 10000 ms timeout, zero retries and backoff multiplier 1.0. A
        // timed-out request fails after one attempt and goes straight to errorListener.
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));

    }

    /**
     * 简单参数的简易构造器
     *
     * @param method        请求方法
     * @param url           请求地址
     * @param params        请求参数
     * @param listener      正确侦听器
     * @param errorListener 错误侦听器
     */
    public CashierRequest(int method, String url, Map<String, String> params,
                          Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        // encodeParams returns null for a null or empty map, and JsonRequest then sends no body.
        this(method, url, encodeParams(params), listener, errorListener);
    }

    /**
     * 简易的GET请求构造器
     *
     * @param url           连接地址
     * @param listener      正确侦听器
     * @param errorListener 错误侦听器
     */
    public CashierRequest(String url, Response.Listener<CashierBean> listener,
                          Response.ErrorListener errorListener) {
        this(Method.GET, url, "", listener, errorListener);
    }

    /**
     * 带URI参数的简单GET请求构造器
     *
     * @param url           连接地址
     * @param params        链接的URI参数
     * @param listener      正确侦听器
     * @param errorListener 错误侦听器
     */
    public CashierRequest(String url, List<NameValuePair> params, Response.Listener<CashierBean> listener,
                          Response.ErrorListener errorListener) {
        // The query string must be built inside the this() call, which has to be the first
        // statement, so buildUrl is static.
        this(buildUrl(url, params), listener, errorListener);
    }

    /**
     * Empty hook called on Volley's worker thread just before NeedLogonError is returned.
     * Subclasses override it to react to an expired session and must not touch views directly from
     * it.
     */
    public void handleLoginRequired() {
    }

    public Response.Listener<CashierBean> getListener() {
        return listener;
    }

    @Override
    public Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 26418, new Class[]{NetworkResponse.class}, Response.class);
            if (result.isSupported) return (Response) result.result;
        }
        try {
            // The charset comes from the Content-Type header; HttpHeaderParser falls back to
            // ISO-8859-1 when none is given.
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            LogUtil2.debug("volley network result", responseString);
            Iterator responseData = response.headers.entrySet().iterator();

            while (responseData.hasNext()) {
                Map.Entry entry = (Map.Entry) responseData.next();
                // Header names are compared with exact, case-sensitive equals. The check runs
                // before JSON parsing, so a session-expired reply is reported even when its body
                // is not valid JSON. The first matching header stops the scan, and the tracked
                // event records its name, its value and the whole body.
                if (((String) entry.getKey()).equals("passport.login.flag") || ((String) entry.getKey()).equals("sdk.session.timeout")) {
                    LogUtil2.debug(this.getSessionExpiredMessage() + " passport need login");
                    SnEventStatistics.trackErrorEvent(this.getSessionExpiredMessage(), (String) entry.getKey(), "" + (String) entry.getValue(), "" + responseString);
                    this.handleLoginRequired();
                    return Response.error(new NeedLogonError());
                }
            }

            JSONObject jsonObject = new JSONObject(responseString);
            // If responseData exists but holds JSON null, the result is a success with a null
            // value, so the listener must accept null. A body without the key at all still builds
            // a CashierBean.
            return jsonObject.has("responseData") && jsonObject.isNull("responseData") ?
                    Response.success(null, HttpHeaderParser.parseCacheHeaders(response)) :
                    Response.success(new CashierBean(jsonObject), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException encodingException) {
            // Both failure types become ParseError, which the error listener shows as a message.
            return Response.error(new ParseError(encodingException));
        } catch (JSONException jsonException) {
            return Response.error(new ParseError(jsonException));
        }
    }

    /**
     * Joins <code>params</code> into a key=value string separated by '&amp;'.
     */
    private static String encodeParams(Map<String, String> params) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 26419, new Class[]{Map.class}, String.class);
            if (result.isSupported) return (String) result.result;
        }
        // Example: a map holding a=1 and b=2 becomes a=1&b=2, in the map's iteration order. Keys
        // and values are appended exactly as given, and a null or empty map returns null.
        if (params != null && params.size() > 0) {
            StringBuilder encodedParams = new StringBuilder();
            Set<Map.Entry<String, String>> entrySet = params.entrySet();

            for (Iterator iter = entrySet.iterator(); iter.hasNext(); ) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
                        .next();
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(entry.getValue());
                // The separator goes only between entries, so no trailing & is left.
                if (iter.hasNext()) {
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        }

        return null;

    }

    /**
     * Example: /pay with one pair k and a&b gives /pay?k=a%26b. URLEncodedUtils percent-encodes
     * names and values in UTF-8, and the ? is added even when the list is empty.
     */
    private static String buildUrl(String url, List<NameValuePair> params) {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{url, params}, null, changeQuickRedirect, true, 26420, new Class[]{String.class, List.class}, String.class);
            if (result.isSupported) return (String) result.result;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        sb.append(URLEncodedUtils.format(params, "UTF-8"));
        return sb.toString();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26421, new Class[0], Map.class);
            if (result.isSupported) return (Map) result.result;
        }
        HashMap params = new HashMap();
        // Outside that host the map stays empty, so only Volley's default headers go out.
        // User-Agent and eppUserAgent carry the same string.
        if (PayKernelApplication.isEpa()) {
            params.put("User-Agent", SdkHttpUtils.getUserAgent());
            params.put("eppUserAgent", SdkHttpUtils.getUserAgent());
        }
        return params;
    }
}

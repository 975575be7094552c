/*
 * Volley request that sends form-style parameters and turns the JSON reply into a NetResponse. The
 * constructors either join a Map into a raw key=value body or append URL-encoded pairs to a GET
 * URL. All of them pass through the one constructor that sets a 10-second, no-retry policy.
 * parseNetworkResponse first checks the headers for a session-expiry marker, which reports
 * NEEDLOGON and fails the request with NeedLogonError. Otherwise the body is parsed: a null
 * responseData is delivered as a null result, and parse problems become ParseError.
 */
package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.SNPay.SDKResult;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkJsonRequest extends JsonRequest<NetResponse> {
    /**
     * The body is a form string, not JSON, so this replaces the JSON content type that JsonRequest
     * would send; the reply is still read as JSON.
     */
    private static final String formContentType = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");

    @Override
    public String getBodyContentType() {
        return formContentType;
    }

    public SdkJsonRequest(int method, String url, Map<String, String> param,
                          Response.Listener<NetResponse> listener,
                          Response.ErrorListener errorListener) {

        // A null or empty map becomes a null body.
        this(method, url, buildQueryString(param), listener, errorListener);
    }

    public SdkJsonRequest(int method, String url, String param,
                          Response.Listener<NetResponse> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, param, listener, errorListener);
        PayLogger.logDebug("volley request url", url);
        // One attempt with a 10000 ms timeout and zero retries, so the backoff multiplier never
        // takes effect.
        setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    public SdkJsonRequest(String url, Response.Listener<NetResponse> listener,
                          Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, "", listener, errorListener);
    }

    public SdkJsonRequest(String url, List<NameValuePair> paramsList,
                          Response.Listener<NetResponse> listener,
                          Response.ErrorListener errorListener) {
        // Example: "/pay" with pairs a=1 and b="x y" becomes "/pay?a=1&b=x+y"; the "?" is added
        // even when the list is empty.
        this(buildUrl(url, paramsList), listener, errorListener);
    }

    @Override
    protected Response<NetResponse> parseNetworkResponse(NetworkResponse response) {
        Response<NetResponse> result;
        try {
            // Decodes with the charset from Content-Type; Volley's parser falls back to ISO-8859-1
            // when none is given.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            PayLogger.logInfo("volley network result", json);

            // Only the presence of the header counts: any value under either exact name ends
            // parsing here, before the body is read as JSON.
            for (Map.Entry<String, String> entry : response.headers.entrySet()) {
                if (entry.getKey().equals("passport.login.flag") || entry.getKey().equals("sdk.session.timeout")) {
                    String errorTip = json;
                    SnEventStatistics.trackErrorEvent("\u652f\u4ed8\u6536\u94f6\u53f0\u4f1a\u8bdd\u5931\u6548", entry.getKey(), entry.getValue() + "", errorTip + "");
                    notifyNeedLogon();
                    return Response.error(new NeedLogonError());
                }
            }
            JSONObject jsonObject = new JSONObject(json);
            // A body of {"responseData":null} yields a success with a null result, so listeners
            // must accept null; a missing or non-null responseData builds a NetResponse.
            if (jsonObject.has("responseData") && jsonObject.isNull("responseData")) {
                result = Response.success(
                        null, HttpHeaderParser.parseCacheHeaders(response));
            } else {
                NetResponse netResponse = new NetResponse(jsonObject);
                result = Response.success(
                        netResponse, HttpHeaderParser.parseCacheHeaders(response));
            }
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JSONException je) {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    /**
     * Joins entries as key=value with '&' in the map's iteration order, without URL-encoding;
     * {a=1, b=2} gives "a=1&b=2" or "b=2&a=1", depending on the order the map yields.
     */
    private static String buildQueryString(Map<String, String> params) {
        StringBuilder encodedParams = null;
        if (params != null && params.size() > 0) {
            encodedParams = new StringBuilder();
            Set<Entry<String, String>> entrys = params.entrySet();
            Iterator<Entry<String, String>> entryIterator = entrys.iterator();
            while (entryIterator.hasNext()) {
                Entry<String, String> entry = entryIterator.next();
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(entry.getValue());
                // join pairs with '&'
                if (entryIterator.hasNext()) {
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        }
        return null;
    }

    private static String buildUrl(String url, List<NameValuePair> paramsList) {
        StringBuilder urlbuilder = new StringBuilder(url);
        urlbuilder.append("?").append(URLEncodedUtils.format(paramsList, "UTF-8"));
        return urlbuilder.toString();
    }

    private void notifyNeedLogon() {
        // Runs from parseNetworkResponse, which Volley calls on a network dispatcher thread, not
        // on the main thread.
        PayResultUtils.notifyResult(SDKResult.NEEDLOGON);
    }
}

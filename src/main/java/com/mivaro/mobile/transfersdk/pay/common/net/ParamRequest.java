/*
 * Both constructors end in the first. The GET one folds its pairs into the URL and passes no form
 * parameters, so getParams returns null for it. Volley calls parseNetworkResponse on a worker
 * thread, where the session headers are checked before the body is read, and deliverResponse hands
 * the result to the listener; failures go to the error listener given to the superclass.
 */
package com.mivaro.mobile.transfersdk.pay.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * A request of the transfer SDK to its server with form parameters (in the query of a GET, or the body
 * of a POST). The answer's JSON comes back as a NetResponse; an answer whose headers say that the
 * session has ended comes back as a NeedLogonError. Sent once, with a 10 s timeout.
 */
public class ParamRequest extends Request<NetResponse> {
    private final Response.Listener<NetResponse> listener;
    private final Map<String, String> params;

    public ParamRequest(int method, String url, Map<String, String> params,
                        Response.Listener<NetResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    /** A GET whose parameters go in the URL's query. */
    public ParamRequest(String url, List<NameValuePair> params, Response.Listener<NetResponse> listener,
                        Response.ErrorListener errorListener) {
        this(Method.GET, withQuery(url, params), null, listener, errorListener);
    }

    private static String withQuery(String url, List<NameValuePair> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        // A worked case: url "a/b?x=1" with the pair (k, "v w") gives "a/b?x=1&k=v+w"; without a ?
        // the first pair follows a ?, and URLEncoder turns a space into +.
        StringBuilder builder = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        try {
            for (int i = 0; i < params.size(); i++) {
                if (i > 0) {
                    builder.append('&');
                }
                // A null name or value makes URLEncoder.encode throw NullPointerException.
                builder.append(URLEncoder.encode(params.get(i).getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(params.get(i).getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<NetResponse> parseNetworkResponse(NetworkResponse response) {
        // Only the presence of either header counts, not its value, and the body is then not read
        // at all.
        if (response.headers != null && (response.headers.containsKey("passport.login.flag")
                || response.headers.containsKey("sdk.session.timeout"))) {
            return Response.error(new NeedLogonError());
        }
        try {
            // With no charset in the Content-Type, Volley's parseCharset falls back to ISO-8859-1.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONObject json = new JSONObject(body);
            // The whole JSON object goes along so NetResponse can read responseCode, responseMsg
            // and errorHelpLink from the top level; a missing responseData gives null.
            return Response.success(new NetResponse(json, json.opt("responseData")),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetResponse response) {
        // Volley calls this on its delivery thread, the main thread by default, unless the request
        // was cancelled.
        listener.onResponse(response);
    }
}

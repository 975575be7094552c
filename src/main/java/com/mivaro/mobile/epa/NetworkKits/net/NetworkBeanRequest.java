/*
 * A Volley request that decodes the answer's body as one JSON object and delivers it as a
 * NetworkBean to the listener. An optional string body goes out as UTF-8 under a form content
 * type. The headers are whatever map setHeaders last gave. MultipartBeanRequest and
 * NetworkUploadRequest override getBody (and the multipart one also the content type) and keep
 * this parsing and delivery.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A request whose answer is a JSON object, handed on as a NetworkBean. A body is sent as a form
 * ("data=..."); an answer that is no JSON object is a ParseError.
 */
public class NetworkBeanRequest extends Request<NetworkBean> {
    private final Response.Listener<NetworkBean> listener;
    private final String body;
    /**
     * Starts empty, so getHeaders never returns null.
     */
    private Map<String, String> headers = new HashMap<>();

    public NetworkBeanRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    public NetworkBeanRequest(int method, String url, String body, Response.Listener<NetworkBean> listener,
                              Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.body = body;
    }

    public void setHeaders(Map<String, String> headers) {
        // A null map resets the headers to empty. Any other map is kept by reference, so the
        // caller's later changes to it are sent too.
        this.headers = headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        // The same for every method. The body string is not form-encoded here; it is sent as the
        // caller built it.
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        try {
            // A null body means no body at all.
            return body == null ? null : body.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform's default charset.
            return body.getBytes();
        }
    }

    @Override
    protected Response<NetworkBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the answer's Content-Type, and is UTF-8 when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // The cache entry built from the answer's headers lets Volley's disk cache serve a
            // later request when caching is on.
            return Response.success(new NetworkBean(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // A JSON array, plain text or an unknown charset ends here and reaches the error
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(NetworkBean response) {
        // With no listener the answer is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

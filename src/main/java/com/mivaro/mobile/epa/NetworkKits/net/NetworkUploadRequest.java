package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * An upload: the fields are sent as a UTF-8 form body, the JSON answer is handed on as a
 * NetworkBean. A timeout above 0 (ms) is the request's own, with no retry; 0 keeps Volley's
 * default.
 */
public class NetworkUploadRequest extends NetworkBeanRequest {
    private final Map<String, ?> params;

    public NetworkUploadRequest(int method, String url, Map<String, ?> params, int timeout,
                                Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, null, listener, errorListener);
        this.params = params;
        if (timeout > 0) {
            setRetryPolicy(new DefaultRetryPolicy(timeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
            }
            return body.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AuthFailureError("UTF-8 is not supported", e);
        }
    }
}

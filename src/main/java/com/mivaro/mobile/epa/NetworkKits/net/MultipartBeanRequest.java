/*
 * Sends a ready-built OkHttp MultipartBody as a POST through Volley and reuses
 * NetworkBeanRequest's JSON answer handling. The content type and the bytes both come from the
 * same body object, so the boundary in the header matches the one in the bytes.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.io.IOException;

import okhttp3.MultipartBody;
import okio.Buffer;

/**
 * Posts a multipart/form-data body; the JSON answer comes back as a NetworkBean.
 */
public class MultipartBeanRequest extends NetworkBeanRequest {
    private final MultipartBody body;

    public MultipartBeanRequest(String url, MultipartBody body, Response.Listener<NetworkBean> listener,
                                Response.ErrorListener errorListener) {
        // The string body is null because getBody is overridden to write the multipart body
        // instead.
        super(Request.Method.POST, url, null, listener, errorListener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        // This includes the boundary parameter that separates the body's parts.
        return body.contentType().toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return bytesOf(body);
    }

    /** The bytes of a multipart body as they go out. */
    public static byte[] bytesOf(MultipartBody body) throws AuthFailureError {
        // The whole body, files included, is held in memory before it is sent.
        Buffer out = new Buffer();
        try {
            body.writeTo(out);
        } catch (IOException e) {
            // Volley's getBody may throw only AuthFailureError, so a write failure is wrapped in
            // one.
            throw new AuthFailureError("multipart body", e);
        }
        return out.readByteArray();
    }
}

/*
 * Extends QueryRequest with its own multipart body, built once in the constructor from the parts
 * map. Volley then sends that body and its content type instead of form fields.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.MultipartBeanRequest;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the liveness images as multipart/form-data: byte[] values as files, the others as text
 * fields, in the map's order. Headers and answer are a QueryRequest's.
 */
public class UploadRequest extends QueryRequest {
    private final MultipartBody body;

    public UploadRequest(String url, Map<String, Object> parts, Response.Listener<BasicBean> listener,
                         Response.ErrorListener errorListener) {
        // Null params, since getBody is overridden and the form fields are never used.
        super(url, null, listener, errorListener);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            if (part.getValue() instanceof byte[]) {
                // The field name doubles as the file name of the part.
                form.addFormDataPart(part.getKey(), part.getKey(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) part.getValue()));
            } else {
                // Any other value is sent as its string form, so a null value becomes the text
                // "null".
                form.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
            }
        }
        // The map is read only here, so later changes to it are not sent.
        body = form.build();
    }

    @Override
    public String getBodyContentType() {
        // The content type carries the body's boundary, so it must come from this same body
        // object.
        return body.contentType().toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return MultipartBeanRequest.bytesOf(body);
    }
}

package com.mivaro.mobile.epa.primaryrealname.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Uploads the card images and their validity dates as multipart/form-data, in the map's order:
 * byte[] values as image files, the others as text fields.
 */
public class CertImageUploadRequest extends NetworkBeanRequest {
    private final MultipartBody body;

    public CertImageUploadRequest(String url, Map<String, Object> parts, Response.Listener<NetworkBean> listener,
                                  Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, null, listener, errorListener);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            if (part.getValue() instanceof byte[]) {
                form.addFormDataPart(part.getKey(), part.getKey() + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) part.getValue()));
            } else {
                form.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
            }
        }
        body = form.build();
    }

    @Override
    public String getBodyContentType() {
        return body.contentType().toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        Buffer out = new Buffer();
        try {
            body.writeTo(out);
        } catch (IOException e) {
            throw new AuthFailureError("multipart body", e);
        }
        return out.readByteArray();
    }
}

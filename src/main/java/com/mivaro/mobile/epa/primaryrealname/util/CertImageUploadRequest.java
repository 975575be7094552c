/*
 * Builds the multipart body in a static helper that runs while the superclass constructor's
 * arguments are evaluated, so the request's body is fixed once it is constructed.
 */
package com.mivaro.mobile.epa.primaryrealname.util;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.MultipartBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the card images and their validity dates as multipart/form-data, in the map's order:
 * byte[] values as image files, the others as text fields.
 */
public class CertImageUploadRequest extends MultipartBeanRequest {

    public CertImageUploadRequest(String url, Map<String, Object> parts, Response.Listener<NetworkBean> listener,
                                  Response.ErrorListener errorListener) {
        super(url, form(parts), listener, errorListener);
    }

    private static MultipartBody form(Map<String, Object> parts) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            if (part.getValue() instanceof byte[]) {
                // Each image part is named after its key: a key "front" sends a file "front.jpg"
                // typed image/jpeg.
                form.addFormDataPart(part.getKey(), part.getKey() + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), (byte[]) part.getValue()));
            } else {
                // String.valueOf writes a null value as the text "null".
                form.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
            }
        }
        // OkHttp's build() throws IllegalStateException when no part was added, so an empty map
        // fails here.
        return form.build();
    }
}

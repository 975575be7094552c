package com.mivaro.mobile.epa.primaryrealname.util;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Uploads the card images and their validity dates as multipart/form-data, in the map's order:
 * byte[] values as image files, the others as text fields.
 */
public class CertImageUploadRequest extends NetworkBeanRequest {
    private static final String BOUNDARY = "----epaCertBoundary9cV2pQ7zL4xR";
    private final Map<String, Object> parts;

    public CertImageUploadRequest(String url, Map<String, Object> parts, Response.Listener<NetworkBean> listener,
                                  Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, null, listener, errorListener);
        this.parts = parts;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> part : parts.entrySet()) {
                out.write(("--" + BOUNDARY + "\r\n").getBytes("UTF-8"));
                if (part.getValue() instanceof byte[]) {
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + part.getKey()
                            + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                    out.write((byte[]) part.getValue());
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                    out.write(String.valueOf(part.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }
}

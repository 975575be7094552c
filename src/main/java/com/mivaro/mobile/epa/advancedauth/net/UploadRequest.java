package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads the liveness images as multipart/form-data: byte[] values as files, the others as text
 * fields, in the map's order. The JSON answer is handed on as a BasicBean.
 */
public class UploadRequest extends Request<BasicBean> {
    private final String boundary = "----epa" + UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Object> parts;
    private final Response.Listener<BasicBean> listener;

    public UploadRequest(String url, Map<String, Object> parts, Response.Listener<BasicBean> listener,
                         Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.parts = parts;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("eppVersion", AuthConfig.getUserId());
        headerMap.put("terminalType", AuthConfig.getTerminalType());
        headerMap.put("appToken", RiskTokenUtil.getInstance().getToken());
        return headerMap;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> part : parts.entrySet()) {
                out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                if (part.getValue() instanceof byte[]) {
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\"" + part.getKey()
                            + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                    out.write((byte[]) part.getValue());
                } else {
                    out.write(("Content-Disposition: form-data; name=\"" + part.getKey() + "\"\r\n\r\n").getBytes("UTF-8"));
                    out.write(String.valueOf(part.getValue()).getBytes("UTF-8"));
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            throw new AuthFailureError("multipart body", e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<BasicBean> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new BasicBean(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(BasicBean response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

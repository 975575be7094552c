package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.NetworkKits.net.MultipartBeanRequest;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads the liveness images as multipart/form-data: byte[] values as files, the others as text
 * fields, in the map's order. The JSON answer is handed on as a BasicBean.
 */
public class UploadRequest extends Request<BasicBean> {
    private final MultipartBody body;
    private final Response.Listener<BasicBean> listener;

    public UploadRequest(String url, Map<String, Object> parts, Response.Listener<BasicBean> listener,
                         Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> part : parts.entrySet()) {
            if (part.getValue() instanceof byte[]) {
                form.addFormDataPart(part.getKey(), part.getKey(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), (byte[]) part.getValue()));
            } else {
                form.addFormDataPart(part.getKey(), String.valueOf(part.getValue()));
            }
        }
        body = form.build();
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
        return body.contentType().toString();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return MultipartBeanRequest.bytesOf(body);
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

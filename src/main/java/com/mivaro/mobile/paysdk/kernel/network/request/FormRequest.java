package com.mivaro.mobile.paysdk.kernel.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST (or GET) of the kernel whose answer is handed on as text. With the flag set, the
 * answer's "responseContent" is encrypted with the session's client key (AesCipherUtil) and is
 * handed on decrypted, as GFCashierRequest does.
 */
public class FormRequest extends Request<String> {
    private final Map<String, String> params;
    private final Response.Listener<String> listener;
    private boolean flag;

    public FormRequest(int method, String url, Map<String, String> params, Response.Listener<String> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", SdkHttpUtils.getUserAgent());
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String text;
        try {
            text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            text = new String(response.data);
        }
        if (flag) {
            try {
                JSONObject json = new JSONObject(text);
                if (json.has("responseContent")) {
                    text = AesCipherUtil.decrypt(json.getString("responseContent"));
                }
            } catch (JSONException e) {
                // not JSON: handed on as it came
            }
        }
        return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}

/*
 * Volley request that posts form fields to an advanced-auth service. Each send builds headers
 * naming the app version, terminal type and risk token. The body is decoded as JSON into a
 * BasicBean, which goes to the success listener. A body that cannot be read goes to the error
 * listener as a ParseError.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.epa.advancedauth.bean.BasicBean;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A form POST to an advanced-auth service whose JSON answer is handed on as a BasicBean.
 */
public class QueryRequest extends Request<BasicBean> {
    private final Map<String, String> params;
    private final Response.Listener<BasicBean> listener;

    public QueryRequest(String url, Map<String, String> params, Response.Listener<BasicBean> listener,
                        Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // A null map becomes an empty one, so such a request carries no form fields.
        return params == null ? new HashMap<String, String>() : params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Built anew on each call, so a token refreshed between requests is picked up.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("eppVersion", DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()));
        headerMap.put("terminalType", AuthConfig.getTerminalType());
        headerMap.put("appToken", RiskTokenUtil.getInstance().getToken());
        return headerMap;
    }

    @Override
    protected Response<BasicBean> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, with UTF-8 when the header names
            // none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(new BasicBean(new JSONObject(json)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset or a body that is not a JSON object ends here, so the listener
            // never sees a half-read bean.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(BasicBean response) {
        // Without a listener, a successful answer is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}

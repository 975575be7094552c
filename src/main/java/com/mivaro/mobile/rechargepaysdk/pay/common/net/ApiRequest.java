package com.mivaro.mobile.rechargepaysdk.pay.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A request of the recharge SDK to the pay service with form fields. The answer's JSON comes back as
 * a CashierBean; an answer whose headers say that the session has ended comes back as a
 * NeedLogonError. Sent once, with a 10 s timeout.
 */
public class ApiRequest extends Request<CashierBean> {
    private final Response.Listener<CashierBean> listener;
    private final Map<String, String> params;

    public ApiRequest(int method, String url, Map<String, String> params, Response.Listener<CashierBean> listener,
                      Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.params = params;
        setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0f));
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    protected Response<CashierBean> parseNetworkResponse(NetworkResponse response) {
        if (response.headers != null && (response.headers.containsKey("passport.login.flag")
                || response.headers.containsKey("sdk.session.timeout"))) {
            return Response.error(new NeedLogonError());
        }
        try {
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new CashierBean(new JSONObject(body)), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(CashierBean response) {
        listener.onResponse(response);
    }
}

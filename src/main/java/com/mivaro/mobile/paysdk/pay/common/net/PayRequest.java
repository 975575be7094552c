package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import org.apache.http.NameValuePair;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A request of the cashier to the pay server: the kernel's cashier request (form-encoded body or URL
 * query, one try, the session cookies, the answer as a CashierBean).
 */
public class PayRequest extends CashierRequest {

    /** The form fields may be given as any values; each is sent as its text. */
    public PayRequest(int method, String url, Map<String, ?> params,
                      Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, toFields(params), listener, errorListener);
    }

    private static Map<String, String> toFields(Map<String, ?> params) {
        if (params == null) {
            return null;
        }
        Map<String, String> fields = new HashMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            fields.put(entry.getKey(), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
        }
        return fields;
    }

    public PayRequest(String url, List<NameValuePair> params, Response.Listener<CashierBean> listener,
                      Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }
}

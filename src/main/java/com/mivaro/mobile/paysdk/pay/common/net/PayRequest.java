package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.CashierRequest;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import org.apache.http.NameValuePair;

import java.util.List;
import java.util.Map;

/**
 * A request of the cashier to the pay server: the kernel's cashier request (form-encoded body or URL
 * query, one try, the session cookies, the answer as a CashierBean).
 */
public class PayRequest extends CashierRequest {

    public PayRequest(int method, String url, Map<String, String> params,
                      Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }

    public PayRequest(String url, List<NameValuePair> params, Response.Listener<CashierBean> listener,
                      Response.ErrorListener errorListener) {
        super(url, params, listener, errorListener);
    }
}

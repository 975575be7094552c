package com.mivaro.mobile.paysdk.pay.common.net;

import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;

import java.util.Map;

/** The single-click pay requests' form POST (PayRequest under their name). */
public class NetRequest extends PayRequest {

    public NetRequest(int method, String url, Map<String, ?> params,
                      Response.Listener<CashierBean> listener, Response.ErrorListener errorListener) {
        super(method, url, params, listener, errorListener);
    }
}

package com.mivaro.mobile.epa.primaryrealname.net;

import android.app.Activity;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.AccountSession;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the real-name services (GET unless a method is given) whose JSON answer is a NetworkBean; it names the calling
 * application and carries the device's risk token.
 */
public class NetworkRequest extends NetworkBeanRequest {

    public NetworkRequest(Activity activity, String url, Response.Listener<NetworkBean> listener,
                          Response.ErrorListener errorListener) {
        this(activity, Method.GET, url, null, listener, errorListener);
    }

    public NetworkRequest(Activity activity, int method, String url, String body, Response.Listener<NetworkBean> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        Map<String, String> headers = new HashMap<>();
        headers.put("terminalType", AccountSession.getClientTag(activity));
        headers.put("appToken", RiskTokenUtil.getInstance().getToken());
        setHeaders(headers);
    }
}

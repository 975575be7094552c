/*
 * Volley request for the advanced-auth endpoints that passes the body through to the parent
 * unchanged and replaces the HTTP headers with the app version name, the terminal type and the
 * risk token.
 */
package com.mivaro.mobile.epa.advancedauth.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.advancedauth.util.AuthConfig;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;
import java.util.Map;

public class AdvancedAuthRequest extends NetworkBeanRequest {
    public AdvancedAuthRequest(int method, String url, String body, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A fresh map is built and super.getHeaders() is never called, so these three entries are
        // the only headers this request supplies.
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("eppVersion", DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance()));
        headerMap.put("terminalType", AuthConfig.getTerminalType());
        // This is the same risk token that AdvancedAuthService also puts inside the encrypted
        // submitIdCards body.
        headerMap.put("appToken", RiskTokenUtil.getInstance().getToken());
        return headerMap;
    }
}

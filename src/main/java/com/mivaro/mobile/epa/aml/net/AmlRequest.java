/*
 * Volley request for the flow's server calls that attaches channel and risk-token headers to every
 * request.
 */
package com.mivaro.mobile.epa.aml.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.aml.config.AppChannel;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;

import java.util.HashMap;
import java.util.Map;

public class AmlRequest extends NetworkBeanRequest {
    public AmlRequest(String url, Response.Listener<NetworkBean> listener, Response.ErrorListener errorListener) {
        super(url,listener,errorListener);
    }
    @Override
    public Map<String, String> getHeaders() {
        // The map is built fresh on each call, so the current token from RiskTokenUtil is read
        // every time; headers from the superclass are not merged in.
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("terminalType",
                AppChannel.buildChannel(EpaKitsApplication.getInstance().getApplicationContext()));
        headerMap.put("eppVersion", AppChannel.getChannel());
        headerMap.put("apptoken", RiskTokenUtil.getInstance().getToken());
        return headerMap;
    }

}

package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpStack;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResponse;
import java.util.HashMap;
import java.util.Map;

/**
 * Volley's network over the SDK's stack. Each answer becomes a {@link SuningNetResponse} that also
 * holds the request's headers and when the exchange started and ended.
 */
public class SuningNetwork extends BasicNetwork {

    public SuningNetwork(HttpStack httpStack) {
        super(httpStack);
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = System.currentTimeMillis();
        NetworkResponse response = super.performRequest(request);
        long finish = System.currentTimeMillis();
        Map<String, String> requestHeaders = new HashMap<String, String>();
        try {
            requestHeaders.putAll(request.getHeaders());
        } catch (AuthFailureError e) {
            // the stack sent the request, so its headers were readable; nothing else to keep
        }
        return new SuningNetResponse(response.statusCode, response.data, response.headers, response.notModified,
                requestHeaders, start, finish);
    }
}

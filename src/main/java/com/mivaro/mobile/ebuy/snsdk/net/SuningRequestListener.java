package com.mivaro.mobile.ebuy.snsdk.net;

import com.android.volley.Request;
import java.util.Map;

/**
 * Told of each request just before the stack sends it, with the extra headers it will carry.
 */
public interface SuningRequestListener {

    void onPrePerformRequest(Request<?> request, Map<String, String> additionalHeaders);
}

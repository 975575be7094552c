package com.mivaro.sastatistics.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * The upload of one batch: a form POST of the batch's fields, answered with text.
 */
final class SdkUploadRequest extends StringRequest {

    private final Map<String, String> params;

    SdkUploadRequest(StatisticsHttpClient client, String url, Response.Listener<String> listener,
                     Response.ErrorListener errorListener, Map<String, String> params) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}

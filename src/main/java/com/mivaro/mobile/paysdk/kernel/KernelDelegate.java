/*
 * Sends one form POST on the pay queue and reports its outcome through a callback. The bundle
 * supplies the target url and an optional single form field. The Volley listener maps a response
 * to SUCCESS with the body text, and any error to FAILURE with null data.
 */
package com.mivaro.mobile.paysdk.kernel;

import android.os.Bundle;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts the secured field of a bank's card-signing step ("secFieldName" = "secFieldValue") to the
 * bank's redirect page ("url") and hands back the page it answers with (SUCCESS and its HTML), or
 * FAILURE when the page can't be reached.
 */
public class KernelDelegate {
    private static KernelDelegate instance;

    /**
     * Created lazily on first use; synchronized so that concurrent first calls still share one
     * instance.
     */
    public static synchronized KernelDelegate getInstance() {
        if (instance == null) {
            instance = new KernelDelegate();
        }
        return instance;
    }

    public void requestDelegate(Bundle bundle, final DelegateCallback callback) {
        final Map<String, String> params = new HashMap<>();
        String name = bundle.getString("secFieldName");
        // Without a field name the form is empty. With one, a missing value is sent as an empty
        // string, because Bundle.getString's default applies.
        if (name != null) {
            params.put(name, bundle.getString("secFieldValue", ""));
        }
        StringRequest request = new StringRequest(Request.Method.POST, bundle.getString("url"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String html) {
                        callback.onResult(KernelConfig.SDKResult.SUCCESS, html);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error detail is dropped; callers see only FAILURE and null data.
                        callback.onResult(KernelConfig.SDKResult.FAILURE, null);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        RequestQueueManager.getInstance().addToPayQueue(request, this);
    }

    public interface DelegateCallback {
        void onResult(KernelConfig.SDKResult result, String data);
    }
}

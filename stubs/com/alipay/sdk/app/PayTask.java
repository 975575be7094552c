/*
 * Stand-in for the Alipay SDK's PayTask (outside code, not served by any registry). Alipay is not
 * here: a payment is never made, and the answer says so (resultStatus 4000, unpaid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real flow would; returns the unpaid answer for this order string. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        return AuthTask.failure("Alipay is not available: order not paid");
    }
}

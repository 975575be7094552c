/*
 * Stand-in for the Alipay SDK's AuthTask (outside code, not served by any registry). Alipay is not
 * here: sign-in is refused (resultStatus 4000, no auth code).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** Alipay's status for a flow that failed. */
    static final String STATUS_FAILED = "4000";

    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return failure("Alipay is not available: sign-in refused");
    }

    static Map<String, String> failure(String memo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        result.put("memo", memo);
        result.put("result", "");
        return result;
    }
}

package com.zalnera.feedback;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The feedback module's HTTP calls, through xUtils; the callback runs on the main thread.
 */
final class SdkHttpUtils {
    static <T> Callback.Cancelable request(HttpMethod method, RequestParams params, Callback.CommonCallback<T> callback) {
        return x.http().request(method, params, callback);
    }

    private SdkHttpUtils() {
    }
}

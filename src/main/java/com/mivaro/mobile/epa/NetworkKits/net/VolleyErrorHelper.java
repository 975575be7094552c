/*
 * Maps a failed request's VolleyError to a fixed user message. The instanceof checks run in order
 * and the first match wins. Any other error, and a null one, gets the last, general message.
 */
package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * The message shown to the user for a failed request.
 */
public class VolleyErrorHelper {

    public static String getMessage(VolleyError error) {
        // TimeoutError is checked first, so a timeout gets its own message.
        if (error instanceof TimeoutError) {
            return "网络连接超时，请稍后再试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            return "网络连接失败，请检查网络设置";
        } else if (error instanceof AuthFailureError) {
            return "登录已失效，请重新登录";
        } else if (error instanceof ServerError) {
            // This is 0 when the error came with no answer, so the message then ends in "（0）".
            int status = error.networkResponse == null ? 0 : error.networkResponse.statusCode;
            return "服务器开小差了，请稍后再试（" + status + "）";
        } else if (error instanceof ParseError) {
            return "数据解析失败，请稍后再试";
        }
        return "网络异常，请稍后再试";
    }
}

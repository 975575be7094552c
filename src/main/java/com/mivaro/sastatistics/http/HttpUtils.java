package com.mivaro.sastatistics.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mivaro.sastatistics.tools.GsonUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * URL coding of the values the statistics carry, the network's state, and a batch as JSON.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /** UTF-8 URL encoding; "" for null. */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /** UTF-8 URL decoding; the value itself when it is not URL-encoded. */
    public static String decode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The batch's records as a JSON array ("" when there are none).
     */
    public static String toBizJson(int type, List bizInfos) {
        if (bizInfos == null || bizInfos.isEmpty()) {
            return "";
        }
        String json = GsonUtils.toJson(bizInfos);
        return json == null ? "" : json;
    }
}

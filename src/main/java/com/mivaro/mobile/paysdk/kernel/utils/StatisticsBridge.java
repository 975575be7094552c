/*
 * Routes analytics calls to StatisticsProcessor and CloudytraceStatisticsProcessor, and opens URL
 * connections through SNInstrumentation. Only the Activity-level onResume and onPause reach both
 * processors. Fragment calls, path-carrying pauses and custom events go to StatisticsProcessor
 * alone, and custom data goes to CloudytraceStatisticsProcessor alone.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.sastatistics.StatisticsProcessor;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public final class StatisticsBridge {

    public static void setCustomData(String eventId, String eventName, Object eventParams, boolean isLogin) {
        CloudytraceStatisticsProcessor.setCustomData(eventId,eventName,eventParams,isLogin);
    }

    public static void setCustomEvent(String type, String eventName, String eventLabel) {
        StatisticsProcessor.setCustomEvent(type,eventName,eventLabel);
    }

    public static void onResume(Context context, String name) {
        // A null or empty name uses the unnamed overload instead of passing an empty name.
        if(TextUtils.isEmpty(name)) {
            StatisticsProcessor.onResume(context);
        }
        else  {
            StatisticsProcessor.onResume(context, name);
        }
        CloudytraceStatisticsProcessor.onResume(context);
    }

    public static void onFragmentResume(Fragment fragment, String name) {
        if(TextUtils.isEmpty(name)) {
            StatisticsProcessor.onResume(fragment);
        }
        else  {
            StatisticsProcessor.onResume(fragment, name);
        }
    }

    public static void onPause(Context context) {
        // Empty strings fill the name, label, path and next-page slots that onPauseWithPath would
        // supply.
        StatisticsProcessor.onPause(context, "", "", "", "");
        CloudytraceStatisticsProcessor.onPause(context);
    }

    public static void onPauseWithPath(Context context, String name, String pageLabel, String path, String nextName) {
        StatisticsProcessor.onPause(context, name, pageLabel, path, nextName);
    }

    public static void onFragmentPauseWithPath(Fragment fragment, String name, String pageLabel, String path, String nextName) {
        StatisticsProcessor.onPause(fragment, name, pageLabel, path, nextName);
    }

    public static void onFragmentPause(Fragment fragment) {
        StatisticsProcessor.onPause(fragment, "", "", "", "");
    }

    public static URLConnection openConnection(URL url) throws IOException {
        // A null url returns null without calling the library, so callers must handle a null
        // connection.
        return url == null ? null : SNInstrumentation.openConnection(url);
    }

    public static URLConnection openConnectionWithProxy(URL url, Proxy proxy) throws IOException {
        // A null url or null proxy returns null; an IOException from the library is passed on to
        // the caller.
        return url != null && proxy != null ? SNInstrumentation.openConnection(url, proxy) : null;
    }
}

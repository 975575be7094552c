package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * Sends an ad's tracking urls. A url that the third-party monitor SDK reports (see
 * {@link AdMonitor}) is left to it; every other url is requested directly. Callers run it off the
 * main thread.
 */
public class VastTracker {

    private static final long TIMEOUT = 10000L;

    /** The urls in a tracking string, which may hold several separated by white space. */
    public static String[] splitTrackingUrls(String tracking) {
        if (TextUtils.isEmpty(tracking) || TextUtils.isEmpty(tracking.trim())) {
            return new String[0];
        }
        return tracking.trim().split("\\s+");
    }

    public static void sendTracking(Context context, String tracking, String sdkMonitor,
            boolean isClick) {
        for (String url : splitTrackingUrls(tracking)) {
            if (sdkMonitor != null && AdMonitor.sendMonitor(context, sdkMonitor, url, isClick)) {
                continue;
            }
            LogUtils.debug("adlog: send tracking " + url);
            HttpClient2.get(url, TIMEOUT, TIMEOUT);
        }
    }

    /** A start event's tracking, which also names the media file that was played. */
    public static void sendTracking(Context context, String tracking, String sdkMonitor,
            boolean isClick, String mediaFileUrl) {
        LogUtils.debug("adlog: start tracking of media file " + mediaFileUrl);
        sendTracking(context, tracking, sdkMonitor, isClick);
    }
}

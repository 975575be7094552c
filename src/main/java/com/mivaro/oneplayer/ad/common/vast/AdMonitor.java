package com.mivaro.oneplayer.ad.common.vast;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * Monitor ad clicks, impressions, etc.
 *
 */
public class AdMonitor {
    public static boolean initialized = false;

    /**
     * Initializes the MMA monitor SDK once.
     *
     * @param context Context used to initialize the SDK.
     */
    public static void initMmaSdk(Context context) {
        if (!initialized) {
            LogUtils.debug("adslog: init mma sdk");
            com.b.a.b.a.a(context, "http://ads.example/mma/sdkconfig.xml");
            initialized = true;
        }
    }

    /**
     *
     * @param context
     *            Context used by the Miaozhen SDK.
     * @param sdkMonitor
     *            Third-party monitor url string.
     * @param clickTrackingUrl
     *            Click tracking url string.
     * @param isClick
     *            True to report a click, false to report an impression. Only
     *            used for AdMaster tracking urls.
     * @return If sendMonitor ok(may be effective).
     */
    public static boolean sendMonitor(Context context, String sdkMonitor,
            String clickTrackingUrl, boolean isClick) {
        boolean result = false;
        if (!TextUtils.isEmpty(clickTrackingUrl)) {
            if (sdkMonitor == null) {
                // 没有第三方监测
                result = true;
            } else {
                LogUtils.debug("adlog: clickTrackingUrl sdkMonitor:" + sdkMonitor + "---" + clickTrackingUrl);
                if (clickTrackingUrl.contains("admaster")) {
                    if (sdkMonitor.contains("admaster") || sdkMonitor.contains("miaozhen")) {
                        if (isClick) {
                            com.b.a.b.a.onClick(sdkMonitor);
                            result = true;
                        } else {
                            com.b.a.b.a.a(sdkMonitor);
                            result = true;
                        }
                    }
                } else if (clickTrackingUrl.contains("miaozhen")) {
                    if (sdkMonitor.contains("miaozhen")) {
                        com.d.a.d.a(context.getApplicationContext(), sdkMonitor);
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}

/*
 * Sends custom analytics data and click events through StatisticsBridge, but only after
 * KernelConfig is initialized. The three track methods fill one map with status "1", "2" or "3"
 * plus cost or error fields, and send it under the event name "SNmobile4". trackClick shapes its
 * label by Ebuy mode and merchant number.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

import java.util.HashMap;
import java.util.Map;

public class SnEventStatistics {
    public static void trackEvent(String module) {
        // A plain event, with zero cost and empty error fields.
        sendStatistic("1", module, 0L, "", "", "", "");
    }

    public static void trackEventWithCost(String module, long cost) {
        sendStatistic("2", module, cost, "", "", "", "");
    }

    public static void trackErrorEvent(String module, String errorMsg, String errorCode, String errorMsgDetails) {
        // Only error events carry the router IP.
        sendStatistic("3", module, 0L, errorMsg, errorCode, errorMsgDetails, DeviceInfoUtil2.getRouterIp());
    }

    private static void sendStatistic(String callState, String module, long cost, String extend, String errorCode, String errorDetails, String routerIP) {
        if (KernelConfig.isInitialized()) {
            Map<String, Object> infoMap = new HashMap<>();
            infoMap.put("estatus", callState);
            infoMap.put("emodule", module);
            infoMap.put("ecost", cost);
            infoMap.put("", extend);
            infoMap.put("eerrcode", errorCode);
            infoMap.put("eerrdetail", errorDetails);
            infoMap.put("erouterip", routerIP);
            StatisticsBridge.setCustomData("", "SNmobile4", infoMap, true);
        }
    }

    public static void trackClick(String type, String event) {
        if (KernelConfig.isInitialized()) {
            if (PayKernelApplication.isEbuy()) {
                // In Ebuy mode, only events containing "/" are sent, each with its last character
                // dropped: "pay/done/" becomes "pay/done", and "a/b" becomes "a/".
                if (event.contains("/")) {
                    event = event.substring(0, event.length() - 1);
                    KernelLog.logErrorWithTag("----SnStatisticUtils---setCustomEventOnClick--", event);
                    StatisticsBridge.setCustomEvent("click",type, event);
                }
            } else  if (!TextUtils.isEmpty(PayKernelApplication.getMerchantNo())) {
                    // Otherwise, with a merchant number, label "open" and merchant "M1" become
                    // "open$@$M1", and "$@$clickdetail" is appended to the type. Without a
                    // merchant number nothing is sent.
                    event = event + "$@$" + PayKernelApplication.getMerchantNo();
                    StatisticsBridge.setCustomEvent("click",type + "$@$clickdetail", event);
             }
        }
    }
}

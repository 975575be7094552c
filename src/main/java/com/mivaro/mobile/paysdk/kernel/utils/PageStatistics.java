/*
 * Reports page and fragment resume and pause events to analytics through StatisticsBridge, but
 * only after KernelConfig is initialized. The naming depends on PayKernelApplication.isEbuy(). In
 * that mode, names containing "-" are dropped and pause events carry a built path. Otherwise,
 * resume names get a "-merchantNo" suffix when a merchant number exists, and pause uses the plain
 * bridge calls. The Activity and Fragment variants repeat the same rules, so a change to one needs
 * the same change in the other.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class PageStatistics {
    public static void onPageResume(Context context, String eventName) {
        if (KernelConfig.isInitialized()) {
            // In Ebuy mode a name containing "-", such as "Pay-1", is not reported at all.
            if (PayKernelApplication.isEbuy() && eventName.contains("-")) {
                return;
            } else {
                // For example, "Cashier" with merchant number "M1" is reported as "Cashier-M1".
                // The else branch logs the name and passes it on unchanged.
                if (!TextUtils.isEmpty(PayKernelApplication.getMerchantNo()) && !PayKernelApplication.isEbuy()) {
                    eventName = eventName + "-" + PayKernelApplication.getMerchantNo();
                    StatisticsBridge.onResume(context, eventName);
                } else {
                    KernelLog.logErrorWithTag("----StatisticUtil---onResume--", eventName);
                    StatisticsBridge.onResume(context, eventName);
                }
            }
        }
    }

    public static void onFragmentResume(Fragment fragment, String eventName) {
        if (KernelConfig.isInitialized()) {
            if (PayKernelApplication.isEbuy() && eventName.contains("-")) {
                return;
            } else {
                if (!TextUtils.isEmpty(PayKernelApplication.getMerchantNo()) && !PayKernelApplication.isEbuy()) {
                    eventName = eventName + "-" + PayKernelApplication.getMerchantNo();
                    StatisticsBridge.onFragmentResume(fragment, eventName);
                } else {
                    KernelLog.logErrorWithTag("----StatisticUtil---onResume--", eventName);
                    StatisticsBridge.onFragmentResume(fragment, eventName);
                }

            }
        }
    }

    public static void onPagePause(Context context, String tag, String nextPageName) {
        if (KernelConfig.isInitialized()) {
            // Set only in Ebuy mode, where it selects the pause call that carries a path.
            boolean isSasdkCall = false;
            String pathName = tag;
            if(PayKernelApplication.isEbuy()) {
                if(tag.contains("-")) {
                    return;
                }
                pathName = getPathName(tag);
                isSasdkCall = true;
            }
            // Logs the built path in Ebuy mode and the raw tag otherwise.
            KernelLog.logErrorWithTag("----StatisticUtil---onPause--", pathName);
            if(isSasdkCall) {
                // Passes the tag as the page name, an empty page label, the built path and the
                // next page name.
                StatisticsBridge.onPauseWithPath(context, tag, "", pathName, nextPageName);
            }
            else {
                // Outside Ebuy mode, tag and nextPageName are not passed on.
                StatisticsBridge.onPause(context);
            }
        }
    }

    public static void onFragmentPause(Fragment fragment, String tag, String nextPageName) {
        if (KernelConfig.isInitialized()) {
            boolean isSasdkCall = false;
            String pathName = tag;
            if(PayKernelApplication.isEbuy()) {
                if(tag.contains("-")) {
                    return;
                }
                pathName = getPathName(tag);
                isSasdkCall = true;
            }
            KernelLog.logErrorWithTag("----StatisticUtil---onPause--", pathName);
            if(isSasdkCall) {
                StatisticsBridge.onFragmentPauseWithPath(fragment, tag, "", pathName, nextPageName);
            }
            else {
                StatisticsBridge.onFragmentPause(fragment);
            }
        }
    }


    /**
     * Fits the name into a fixed seven-part dash template; for example, "Home" gives
     * "10001-null-null-Home-null-null-null". Names containing "-" have already returned in the
     * callers, so the name fills exactly one part.
     */
    private static String getPathName(String name) {
        KernelLog.logErrorWithTag("----StatisticUtil---getPathName--", name + "");
        return "10001-null-null-" + name + "-null-null-null";
    }
}

package com.mivaro.mobile.paysdk.kernel.utils;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;

public class PageStatistics {
    public static void onPageResume(Context context, String eventName) {
        if (KernelConfig.isInitialized()) {
            if (PayKernelApplication.isEbuy() && eventName.contains("-")) {
                return;
            } else {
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
                StatisticsBridge.onPauseWithPath(context, tag, "", pathName, nextPageName);
            }
            else {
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


    private static String getPathName(String name) {
        KernelLog.logErrorWithTag("----StatisticUtil---getPathName--", name + "");
        return "10001-null-null-" + name + "-null-null-null";
    }

    // The cashier's names: a page (screen or fragment) starts and ends (issue 9).

    public static void onPageStart(Fragment fragment, String eventName) {
        onFragmentResume(fragment, eventName);
    }

    public static void onPageStart(android.app.Activity activity, String eventName) {
        onPageResume(activity, eventName);
    }

    public static void onResume(Fragment fragment, String eventName) {
        onFragmentResume(fragment, eventName);
    }

    public static void onPageEnd(Fragment fragment, String tag, String nextPageName) {
        onFragmentPause(fragment, tag, nextPageName);
    }

    public static void onPageEnd(android.app.Activity activity, String tag, String nextPageName) {
        onPagePause(activity, tag, nextPageName);
    }

    public static void onPause(Fragment fragment, String tag, String nextPageName) {
        onFragmentPause(fragment, tag, nextPageName);
    }

    public static void onPageResume(Fragment fragment, String eventName) {
        onFragmentResume(fragment, eventName);
    }

    public static void onPagePause(Fragment fragment, String tag, String nextPageName) {
        onFragmentPause(fragment, tag, nextPageName);
    }
}

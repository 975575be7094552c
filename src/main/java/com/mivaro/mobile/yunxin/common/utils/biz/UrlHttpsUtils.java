/*
 * Two URL helpers. One passes a URL string through the URL filter held by the SuningCaller
 * singleton and falls back to the input whenever filtering is not possible. The other decides
 * whether a URL points at a short-link host, using a host list picked by the SuningUrl.ENVIRONMENT
 * setting.
 */
package com.mivaro.mobile.yunxin.common.utils.biz;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.net.URL;

/**
 * url请求过滤工具类
 */

public class UrlHttpsUtils {
    private static final String TAG = "UrlUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSuningFilterUrl(String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, null,
                changeQuickRedirect, true, 41214,
                new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The source is returned unchanged when it is null or empty, when no filter is set, when
        // the filter returns null, or when new URL or the filter throws. For example, "shop/item"
        // has no protocol, so new URL throws MalformedURLException, which is caught and logged.
        SuningLog.i(TAG, "_fun#getSuningFilterUrl source:" + source);
        String filter = source;
        try {
            if (!TextUtils.isEmpty(source)) {
                SuningHurlStack.UrlFilter urlFilter = SuningCaller.getInstance().getTaskUrlFilter();
                if (urlFilter != null) {
                    URL url = urlFilter.performFiltering(new URL(source));
                    if (url != null) {
                        filter = url.toString();
                        SuningLog.i(TAG, "_fun#getSuningFilterUrl filter:" + filter.toString());
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getSuningFilterUrl:" + e);
        }
        return filter;
    }

    /**
     * 是否短链
     */
    public static boolean isShortUrl(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null,
                changeQuickRedirect, true, 41215,
                new Class[]{String.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The environment is compared case-insensitively, so "SIT" and "sit" pick the same list;
        // any value other than sit, pre or prd leaves the result false for every URL.
        boolean isSuningShort = false;
        if (!TextUtils.isEmpty(url)) {
            if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("sit")) {
                isSuningShort = url.contains("//tsit.testshop.example/") ||
                        url.contains("//t.cn/") ||
                        url.contains("//dwz.cn/") ||
                        url.contains("//msit.testshop.example/dl/") ||
                        url.contains("//msit.testshop.example/t/") ||
                        url.contains("//masit.testshop.example/") ||
                        url.contains("//codesit.testshop-cn.example/") ||
                        url.contains("//codesit.testshop.example/");
            } else if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("pre")) {
                isSuningShort = url.contains("//tpre.testshop.example/") ||
                        url.contains("//t.cn/") ||
                        url.contains("//dwz.cn/") ||
                        url.contains("//mpre.testshop.example/dl/") ||
                        url.contains("//mpre.testshop.example/t/") ||
                        url.contains("//mapre.testshop.example/") ||
                        url.contains("//codepre.testshop-cn.example/") ||
                        url.contains("//codepre.testshop.example/");
            } else if (SuningUrl.ENVIRONMENT.equalsIgnoreCase("prd")) {
                isSuningShort = url.contains("//t.shop-cn.example/") ||
                        url.contains("//t.cn/") ||
                        url.contains("//dwz.cn/") ||
                        url.contains("//m.shop.example/dl/") ||
                        url.contains("//m.shop.example/t/") ||
                        url.contains("//ma.shop.example/") ||
                        url.contains("//code.shop.example/") ||
                        url.contains("//code.shop-cn.example/");
            }
        }
        return isSuningShort;
    }
}

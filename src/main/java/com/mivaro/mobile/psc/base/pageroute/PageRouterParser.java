/*
 * Turns a route string into a navigation. An empty string opens home. A string with a
 * snstoreTypeCode or adTypeCode parameter goes to DefaultPageRouter with the extracted code and
 * the whole string. A full web address opens as a web page, and anything else opens home. One
 * lazily created, stateless instance serves all callers.
 */
package com.mivaro.mobile.psc.base.pageroute;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.PscPageNavigator;

/**
 * pagerouter中心路由解析类 参数解析跳转
 */

public class PageRouterParser {

    private static PageRouterParser instance;


    private PageRouterParser() {

    }

    /**
     * The second null check, made under the class lock, keeps two threads that both saw null from
     * creating two instances.
     */
    public static PageRouterParser getInstance() {
        if (instance == null) {
            synchronized (PageRouterParser.class) {
                if (instance == null)
                    instance = new PageRouterParser();
            }
        }
        return instance;
    }

    /**
     * 解析跳转
     */
    public void parseAndRoute(Context context, String url) {
        // Null counts as empty here.
        if (TextUtils.isEmpty(url)) {
            new PscPageNavigator(context).openHome();
        } else {
            SuningLog.e("PageRouterParase------------------------" + url);
            url = url.trim();
            // This is checked before adTypeCode, so a string that has both parameters routes by
            // store type.
            if (url.contains("snstoreTypeCode=")) {
                // Example: "...?snstoreTypeCode=12&extId=5" gives the tail "12&extId=5", which is
                // cut at the first '&' to "12". If the parameter ends the string, split drops the
                // empty tail, so the array has one element and the code stays empty.
                String[] arr = url.split("snstoreTypeCode=");
                String storeTypeCode = "";
                if (arr.length > 1) {
                    storeTypeCode = arr[1];
                    int index = storeTypeCode.indexOf("&");
                    if (index != -1) {
                        storeTypeCode = storeTypeCode.substring(0, index);
                    } else {
                        storeTypeCode = arr[1].substring(0);
                    }
                }
                new DefaultPageRouter(context).routeByStoreType(storeTypeCode, url);

            } else if (url.contains("adTypeCode=")) {

                String[] arr = url.split("adTypeCode=");
                String adTypeCode = "";
                if (arr.length > 1) {
                    adTypeCode = arr[1];
                    int index = adTypeCode.indexOf("&");
                    if (index != -1) {
                        adTypeCode = adTypeCode.substring(0, index);
                    } else {
                        adTypeCode = arr[1].substring(0);
                    }
                }
                new DefaultPageRouter(context).routeByAdType(adTypeCode, url);

            } else {
                // The pattern must match the whole trimmed string, not just a part of it.
                if (Patterns.WEB_URL.matcher(url).matches()) {
                    // web链接跳转
                    new PscPageNavigator(context).openWebPage(url);
                } else {
                    new PscPageNavigator(context).openHome();
                }
            }

        }
    }


}

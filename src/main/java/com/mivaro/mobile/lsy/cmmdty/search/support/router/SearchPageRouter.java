/*
 * Lazily creates and holds one router. It reads the snstoreTypeCode value out of a link and passes
 * the code and the trimmed link to PageRouter. Other web links are opened directly, and anything
 * else falls back to openPage1006.
 */
package com.mivaro.mobile.lsy.cmmdty.search.support.router;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;

public class SearchPageRouter {
    private static SearchPageRouter instance;

    private SearchPageRouter() {
    }

    public static SearchPageRouter getInstance() {
        // The lock is taken only while no instance exists yet. The second check stops two threads
        // from each creating one.
        if (instance == null) {
            synchronized (SearchPageRouter.class) {
                if (instance == null) {
                    instance = new SearchPageRouter();
                }
            }
        }
        return instance;
    }

    public void route(Context context, String url) {
        // A null context opens nothing.
        if (null == context) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            new SearchNavigator(context).openPage1006();
        } else {
            SuningLog.e("SearchPageRouterParase------------------------" + url);
            url = url.trim();
            if (url.contains("snstoreTypeCode=")) {
                String http_skip_type = "";
                String[] urlparams = url.split("snstoreTypeCode=");
                // For example, "a?snstoreTypeCode=1004&k=v" gives code 1004. With no '&', the rest
                // of the link is the code. A marker at the very end leaves the code empty, so
                // PageRouter opens its default page.
                if (urlparams.length > 1) {
                    if (urlparams[1].indexOf("&") != -1) {
                        http_skip_type = urlparams[1].substring(0,
                                urlparams[1].indexOf("&"));
                    } else {
                        http_skip_type = urlparams[1].substring(0);
                    }
                }
                new PageRouter(context).route(http_skip_type, url);
            } else if (Patterns.WEB_URL.matcher(url).matches()) {
                new SearchNavigator(context).openWebUrl(url);
            } else {
                new SearchNavigator(context).openPage1006();
            }
        }
    }
}

/*
 * Turns a text link into a navigation action. An empty link opens the home page. A link carrying
 * snstoreTypeCode= or adTypeCode= goes to a new DefaultPageRouter (a UrlRouter). A full web URL
 * opens as a titled web page, and anything else falls back to home. route and navigateWithElement
 * are thin overloads that funnel into navigate, filling in an empty element name and a null
 * bundle. The class is a lazily built singleton shared through getInstance, and each method first
 * offers its call to PatchProxy, returning the patch's result instead when one is supported.
 */
package com.mivaro.mobile.psc.base.pageroute;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.util.UrlParams;

public class PageRouter {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static PageRouter instance = null;

    private PageRouter() {

    }

    public static PageRouter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 30447, new Class[0], PageRouter.class);
        if (result.isSupported) {
            return (PageRouter) result.result;
        }
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (PageRouter.class) {
                if (instance == null) {
                    instance = new PageRouter();
                }
            }
        }
        return instance;
    }

    public void route(Context context, String link) {
        if (PatchProxy.proxy(new Object[]{context, link}, this, changeQuickRedirect, false, 30448, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        navigateWithElement(context, link, "");
    }

    public void navigateWithElement(Context context, String link, String elementName) {
        if (PatchProxy.proxy(new Object[]{context, link, elementName}, this, changeQuickRedirect, false, 30449, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        navigate(context, link, elementName, null);
    }

    public void navigate(Context context, String link, String from, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{context, link, from, bundle}, this, changeQuickRedirect, false, 30450, new Class[]{Context.class, String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null caller context falls back to the application context, so the navigators below get
        // one to start from.
        if(context == null){
            context = SuningApplication.getInstance().getApplication().getApplicationContext();
        }

        if (TextUtils.isEmpty(link)) {
            new PscPageNavigator(context).openHome();
            return;
        }
        SuningLog.e("PageRouterParase------------------------" + link);
        // Trimming happens after the empty check, so a link of only spaces passes it, becomes ""
        // here, fails both contains tests and the web-URL match, and ends at openHome in the last
        // branch.
        link = link.trim();
        // The type code is the text after the first snstoreTypeCode= up to the next '&', or to the
        // end; e.g. "x?snstoreTypeCode=12&a=1" gives "12". If the key ends the link, split drops
        // the trailing empty piece, arrays has one element and resultParam stays "".
        if (link.contains("snstoreTypeCode=")) {
            String resultParam = "";
            String[] arrays = link.split("snstoreTypeCode=");
            if (arrays.length > 1) {
                int andPos = arrays[1].indexOf("&");
                if (andPos != -1) {
                    resultParam = arrays[1].substring(0, andPos);
                } else {
                    resultParam = arrays[1].substring(0);
                }
            }

            UrlRouter router = new DefaultPageRouter(context);
            // Without an element name the caller's bundle is passed on; with one, a fresh bundle
            // holding only ELEMENTNAME is sent instead and the caller's bundle is not forwarded.
            if (GeneralUtils.isNullOrZeroLenght(from)) {
                router.routeUrlWithBundle(resultParam, link, bundle);
            } else {
                Bundle fromBundle = new Bundle();
                fromBundle.putString("ELEMENTNAME", from);
                router.routeUrlWithBundle(resultParam, link, fromBundle);
            }

        } else if (link.contains("adTypeCode=")) {
            // Reached only when snstoreTypeCode= is absent, so that key wins when a link holds
            // both; the ad type code is cut out the same way as above.
            String resultParam = "";
            String[] arrays = link.split("adTypeCode=");
            if (arrays.length > 1) {
                int andPos = arrays[1].indexOf("&");
                if (andPos != -1) {
                    resultParam = arrays[1].substring(0, andPos);
                } else {
                    resultParam = arrays[1].substring(0);
                }
            }
            String ecsId = null;
            // The ad id is the link's adId parameter, and stays null when parsing yields no bundle
            // or the key is missing.
            Bundle params = UrlParams.parseParams(link);
            if (params != null) {
                ecsId = params.getString("adId");
            }
            UrlRouter router = new DefaultPageRouter(context);
            router.routeAdType(resultParam, ecsId);
        } else if (Patterns.WEB_URL.matcher(link).matches()) {
            // Only a link that matches the platform web-URL pattern in full opens as a web page;
            // other text goes home.
            new PscPageNavigator(context).openWebPageWithTitle(link);
        } else {
            new PscPageNavigator(context).openHome();
        }
    }

}

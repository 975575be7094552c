/*
 * Maps integer route paths to ordered lists of handlers and dispatches ad type codes to them.
 * routeByAdType derives a path from the code, then dispatchRoute runs the ad bundle rewrite and
 * tries that path's handlers; codes with no positive path go to the fallback router, which is
 * given the same handler map. Each dispatch failure is reported through BPSTools.fail with a
 * reason string.
 */
package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.ebuy.snsdk.statistics.BPSTools;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 页面路由跳转
 **/
public class PageRouter {
    private HashMap<Integer, List<PageRouteHandler>> routeHandlers;
    private FallbackPageRouter fallbackRouter;

    public PageRouter() {
        routeHandlers = new HashMap<>();
        fallbackRouter = new ModuleFallbackRouter(routeHandlers);
    }

    public void addRouteHandler(Integer path, PageRouteHandler routeHandler) {
        if (routeHandlers == null) {
            throw new RuntimeException("mPRers is not init");
        }

        // Handlers for one path keep their registration order, which is the order dispatchRoute
        // tries them; adding the same handler twice puts it in the list twice.
        if (routeHandlers.containsKey(path)) {
            List<PageRouteHandler> handlers = routeHandlers.get(path);
            handlers.add(routeHandler);
        } else {
            List<PageRouteHandler> handlers = new ArrayList<>();
            handlers.add(routeHandler);
            routeHandlers.put(path, handlers);
        }
    }

    public boolean dispatchRoute(Context context, int source, int path, int adTypeCode, Bundle bundle) {
        boolean isRouterHandle = false;

        // The rewrite only changes bundle entries; the adTypeCode argument handed to each handler
        // is still the value the caller passed.
        bundle = AdBundleHelper.processAdBundle(context, bundle);

        if (routeHandlers.containsKey(path)) {
            List<PageRouteHandler> handlers = routeHandlers.get(path);

            if (handlers != null) {
                int size = handlers.size();

                // The first handler returning true ends the loop; if none does, the result is
                // false and a failure is reported.
                for (int i = 0; i < size; i++) {
                    PageRouteHandler routeHandler = handlers.get(i);
                    isRouterHandle = routeHandler.route(context, source, adTypeCode, bundle);

                    if (isRouterHandle) {
                        break;
                    }
                }

                if (!isRouterHandle) {
                    BPSTools.fail(context, context.getApplicationContext().getString(R.string.emodule_page_route), "", "", "prer handle fail");
                }
            } else {
                BPSTools.fail(context, context.getApplicationContext().getString(R.string.emodule_page_route), "", "", "prer is null");
            }
        } else {
            BPSTools.fail(context, context.getApplicationContext().getString(R.string.emodule_page_route), "", "", "not contains prer");
        }
        return isRouterHandle;
    }

    /**
     * 根据adTypeCode路由
     *
     * @param self       context
     * @param source     来源
     * @param adTypeCode adTypeCode
     * @param b          Bundle
     */
    public boolean routeByAdType(Context self, int source, int adTypeCode, Bundle b) {
        boolean isRouterHandle = false;

        if (b == null) {
            b = new Bundle();
        }
        // Source is written into the bundle, creating one if needed, so handlers and the fallback
        // can read it from there as well as from the argument.
        b.putInt(PageRouteHandler.KEY_SOURCE, source);

        int path = -1;
        String typeCode = String.valueOf(adTypeCode);

        if (TextUtils.isEmpty(typeCode)) {
            SuningLog.e("adTypeCode is illegal");
            BPSTools.fail(self, self.getApplicationContext().getString(R.string.emodule_page_route), "", "", "adTypeCode is illegal");
        } else {
            typeCode = typeCode.trim();

            // 六位的adTypeCode取前两位作为路由路径
            if (typeCode.length() == 6) {
                path = Integer.valueOf(typeCode.substring(0, 2));
            } else {
                if (fallbackRouter != null) {
                    path = fallbackRouter.getRoutePath(adTypeCode);
                }
            }

            if (path > 0) {
                isRouterHandle = dispatchRoute(self, source, path, adTypeCode, b);
            } else {
                // No positive path: the fallback router takes the request with adId from the
                // bundle, or an empty string, and the call is reported as handled whatever it
                // does.
                if (fallbackRouter != null) {
                    String adId = "";

                    if (b != null && b.containsKey(PageRouteHandler.KEY_ADID)) {
                        adId = b.getString(PageRouteHandler.KEY_ADID);
                    }

                    fallbackRouter.route(self, source, adTypeCode, adId, b);
                    isRouterHandle = true;
                } else {
                    BPSTools.fail(self, self.getApplicationContext().getString(R.string.emodule_page_route), "", "", "I4PageRouter is null");
                }
            }
        }
        return isRouterHandle;
    }
}

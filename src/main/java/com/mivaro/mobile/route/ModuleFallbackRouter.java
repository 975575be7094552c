package com.mivaro.mobile.route;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * 非六位adTypeCode的路由：代码不带路由路径，依次交给各模块登记的路由处理，第一个接受的打开页面
 */
class ModuleFallbackRouter implements FallbackPageRouter {

    private final Map<Integer, List<PageRouteHandler>> routeHandlers;

    ModuleFallbackRouter(Map<Integer, List<PageRouteHandler>> routeHandlers) {
        this.routeHandlers = routeHandlers;
    }

    /**
     * With one module's routers registered (the app's start registers the member module's), a code goes to that
     * module's path, where dispatchRoute offers it to them and reports a code that none takes; with several, -1 lets
     * route offer it to each module in turn.
     */
    @Override
    public int getRoutePath(int adTypeCode) {
        return routeHandlers.size() == 1 ? routeHandlers.keySet().iterator().next() : -1;
    }

    @Override
    public void route(Context context, int source, int adTypeCode, String adId, Bundle bundle) {
        for (List<PageRouteHandler> handlers : routeHandlers.values()) {
            for (PageRouteHandler handler : handlers) {
                if (handler.route(context, source, adTypeCode, bundle)) {
                    return;
                }
            }
        }
    }
}

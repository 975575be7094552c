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

    @Override
    public int getRoutePath(int adTypeCode) {
        return -1;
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

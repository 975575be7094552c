/*
 * Central registry whose constructor publishes itself as the static instance that BaseModule's
 * helpers reach. It owns a PageRouter for page ids and a ServiceRegistry built from the given
 * services, plus a map of modules keyed by simple class name. Modules join through registerModule,
 * which sets their route id before init so that their registerPageRouter calls use it.
 */
package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.route.PageRouteHandler;
import com.mivaro.mobile.route.PageRouter;
import com.mivaro.mobile.service.ServiceListener;
import com.mivaro.mobile.service.ServiceRegistry;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.service.ebuy.service.base.SuningService;

import java.util.HashMap;
import java.util.Map;

/**
 * 通过ModuleManager，统一接管页面路由与服务操作。
 */
public abstract class ModuleManager {
    private static String TAG = "ModuleManager";
    private SuningDBHelper databaseHelper;
    private Application application;
    protected PageRouter pageDispatcher;
    private ServiceRegistry serviceDispatcher;
    protected Map<String, BaseModule> modules;
    /**
     * The instance is null until the first construction, and each later construction replaces it.
     */
    private static ModuleManager instance;

    static ModuleManager getInstance() {
        return instance;
    }

    /**
     * The application's start creates the one manager, with the application, its database helper
     * and its services; from then on the modules reach them through BaseModule.
     */
    protected ModuleManager(Application application, SuningDBHelper databaseHelper,
                            Map<String, ? extends ServiceListener> services) {
        this.application = application;
        this.databaseHelper = databaseHelper;
        pageDispatcher = new PageRouter();
        serviceDispatcher = new ServiceRegistry(services);
        modules = new HashMap<>();
        // The instance is published last, after this class's own fields are set.
        instance = this;
    }

    /**
     * 注册模块组件：按类名登记，页面路由登记在routeId下（BaseModule.init）
     */
    public void registerModule(BaseModule module, int routeId) {
        // setPRId must precede init, because registerPageRouter reads getPRId during init. Two
        // modules with the same simple name leave only the later one in the map, although both
        // have run init.
        module.setPRId(routeId);
        modules.put(module.getClass().getSimpleName(), module);
        module.init(this);
    }

    public SuningDBHelper getDatabaseHelper() {
        return databaseHelper;
    }

    BaseModule getModule(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            // Unlike BaseModule.getModule, which filters empty names first, this method throws
            // instead of returning null.
            throw new RuntimeException("module name is null");
        }
        // An unknown name yields null.
        return modules.containsKey(moduleName) ? modules.get(moduleName) : null;
    }

    /**
     * 模块组件注册页面路由
     *
     * @param handler 路由呈现句柄 *
     */
    public void registerPageRouter(BaseModule module, PageRouteHandler handler) {
        if (handler == null) {
            throw new RuntimeException("pageRouter is null");
        }
        if (module == null) {
            throw new RuntimeException("module is null");
        }
        // The handler is filed under the module's route id as set by registerModule.
        pageDispatcher.addRouteHandler(module.getPRId(), handler);
    }

    /**
     * 页面路由
     *
     * @param context 提供Activity显示的上下文对象
     * @param from    来源ID
     * @param pageId
     * @return
     */
    boolean routePage(Context context, int from, int pageId, Bundle bundle) {
        // A false result makes BaseModule.pageRouter fall back to the callback or the default
        // page.
        return pageDispatcher.routeByAdType(context, from, pageId, bundle);
    }

    /**
     * 提供服务
     *
     * @param id 服务Id
     * @return 服务对象
     */
    public SuningService getService(String id) {
        return serviceDispatcher.getService(id);
    }

    boolean serve(Context context, String serviceId, String serviceName, Bundle bundle) {
        return serviceDispatcher.serve(context, serviceId, serviceName, bundle);
    }

    Application getApplication() {
        return application;
    }
}

/*
 * Base for feature modules registered in the ModuleManager singleton. The static helpers reach
 * that singleton and log, then return null, when none has been created. Every pageRouter overload
 * ends in the int version, which routes through the manager and records statistics. On a failed
 * route it either calls the caller's callback or falls back to a default page.
 * ModuleManager.registerModule sets the route id first and then calls init.
 */
package com.mivaro.mobile.module;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.R;
import com.mivaro.mobile.components.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.statistics.BPSTools;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.Map;

/**
 * 模块组件。页面路由与服务接口由{@link ModuleManager}进行统一管理。<br>
 * <p/>
 * 对于单个组件来说，需要实现页面路由的注册<br>
 * ，路由操作由{@link #pageRouter(Context, int, int, Bundle)}
 * 、 {@link #serve(Context, String, String, Bundle)}进行实现
 */
public abstract class BaseModule {
    private static String TAG = "Module";
    /**
     * Route id assigned by registerModule before init, so registerPageRouter can file this
     * module's handler under it.
     */
    private int prId;

    /**
     * Runs first in init; a handler passed to ModuleManager.registerPageRouter(this, ...) here is
     * stored under the id already set by setPRId.
     */
    protected abstract void registerRouter(ModuleManager manager);

    /**
     * Routes are registered before the database listener hook runs.
     */
    void init(ModuleManager mm) {
        registerRouter(mm);
        addDatabaseListener(mm.getDatabaseHelper());
    }

    void setPRId(int id) {
        prId = id;
    }

    int getPRId() {
        return prId;
    }

    /**
     * The lookup key is the module's simple class name as stored by registerModule. An empty name
     * is caught here, because the manager's getModule would throw on it.
     */
    protected static final BaseModule getModule(String name) {
        BaseModule module = null;
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
        } else if (TextUtils.isEmpty(name)) {
            SuningLog.e(TAG, "moduleName is null");
        } else {
            module = mm.getModule(name);
        }
        return module;
    }

    /**
     * 页面路由。该方法将路由请求分发到应用中对应的组件，比如Login组件，
     * 通过登陆页面相关信息在组件中找到对应的呈现页。 该方法是页面路由时同步返回的， 通过该方法调用，使得页面路由充分统一， *
     * 方便进行统一管理
     *
     * @param context 提供Activity显示的上下文对象
     * @param from    来源
     * @param pageId  页面ID
     */
    public static final void pageRouter(final Context context, int from, String pageId, Bundle bundle) {
        pageRouter(context, from, pageId, bundle, null);
    }

    /**
     * A page id that is not an integer, for example "abc", is logged and returned from without
     * routing, callback or statistics.
     */
    public static final void pageRouter(final Context context, int from, String pageId, Bundle bundle, final PageRouteCallback handler) {
        int key = 0;
        try {
            key = Integer.valueOf(pageId);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
            return;
        }
        pageRouter(context, from, key, bundle, handler);
    }

    public static final void pageRouter(Context context, int from, int pageId, Bundle bundle) {
        pageRouter(context, from, pageId, bundle, null);
    }

    /**
     * A statistics start is recorded on every call, but a fail is recorded only when the manager
     * is missing. On a route failure the callback, if given, replaces the default page. Neither
     * failure path records success.
     */
    public static final void pageRouter(Context context, int from, int pageId, Bundle bundle, final PageRouteCallback bundleProvider) {
        BPSTools.start(context, context.getApplicationContext().getString(R.string.emodule_page_route));
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            BPSTools.fail(context, context.getApplicationContext().getString(R.string.emodule_page_route), "", "", "moduleManager is null");
            SuningLog.e(TAG, "moduleManager is null");
            //route module
        } else if (!mm.routePage(context, from, pageId, bundle)) {
            if (bundleProvider != null) {
                bundleProvider.onRouteFailed(from, pageId, bundle);
            } else {
                startDefaultPage(context, from, mm, bundle);
            }
        } else {
            if (bundleProvider != null) {
                bundleProvider.onRouted(from, pageId, bundle);
            }
            Map<String, BaseModule> modules = mm.modules;
            // The registered module count is the only value passed to the success statistic; it is
            // 0 when the map is null.
            int modulesSize = modules == null ? 0 : modules.size(); //Only for statistics
            BPSTools.success(context, context.getApplicationContext().getString(R.string.emodule_page_route), modulesSize);
        }
    }

    private static void startDefaultPage(Context context, int from, ModuleManager mm, Bundle bundle) {
        SuningToaster.showMessage(context, context.getApplicationContext().getString(R.string.barcode_activity_over));
        // This is the same page id startHome uses. Its result is ignored, so if it also fails to
        // route nothing further happens.
        mm.routePage(context, from, 100001, bundle);
    }

    /**
     * 该接口用于模块间提供服务，比如LoginService用于获取当前用户的登录状态。
     *
     * @param serviceId 服务接口Id
     * @return 服务调用结果
     */
    public boolean serve(Context context, String serviceId, String serviceName, Bundle bundle) {
        // The call is delegated through the manager to its ServiceRegistry.
        return ModuleManager.getInstance().serve(context, serviceId, serviceName, bundle);
    }

    /**
     * Returns null when no manager has been constructed yet.
     */
    public static final SuningService getService(String name) {
        SuningService service = null;
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
        } else {
            service = mm.getService(name);
        }
        return service;
    }

    /**
     * Empty hook that init calls with the manager's database helper after registerRouter.
     */
    protected void addDatabaseListener(SuningDBHelper helper) {
    }

    public final SuningDBHelper getDatabaseHelper() {
        SuningDBHelper helper = null;
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
        } else {
            helper = mm.getDatabaseHelper();
        }
        return helper;
    }

    public static final Application getApplication() {
        Application application = null;
        ModuleManager mm = ModuleManager.getInstance();
        if (mm == null) {
            SuningLog.e(TAG, "moduleManager is null");
        } else {
            application = mm.getApplication();
        }
        return application;
    }

    public static SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    public static DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    public static NetConnectService getNetConnectService() {
        return (NetConnectService) getService("net_connect");
    }

    public static UserService getUserService() {
        return (UserService) getService("user");
    }

    /**
     * Note that the transaction service is registered under the key "shop_cart"; the other keys
     * match SuningBaseFragment's accessors.
     */
    public static TransactionService getTransactionService() {
        return (TransactionService) getService("shop_cart");
    }

    public static LocationService getLocationService() {
        return (LocationService) getService("location");
    }
}

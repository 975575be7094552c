/*
 * Collects module configurations by name and, when the application is created, loads each one's
 * strings and UOMBeans into the shared caches and runs its onInit. It also forwards bundle
 * dispatch requests to a single listener and declines every serve request. A module must be
 * registered before onApplicationCreate to take part.
 */
package com.mivaro.mobile.lsy.base.init;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.mobile.lsy.base.config.StringCache;
import com.mivaro.mobile.lsy.base.config.UomCache;
import com.mivaro.mobile.lsy.base.bean.UOMBean;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块注册管理
 */
public class ModuleRegistry implements ServiceModule {

    private HashMap<String, ModuleConfig> modules = new HashMap<>();
    private BundleDispatcher listener;

    public void registerModule(String moduleName, ModuleConfig config) {
        // The first config registered under a name wins and later ones are ignored, as are any
        // calls made after onApplicationExit sets the map to null.
        if (modules != null && !modules.containsKey(moduleName)) {
            modules.put(moduleName, config);
        }
    }

    /**
     * 设置Bundle分发回调
     *
     * @param dispatcher 分发回调
     */
    public void setListener(BundleDispatcher dispatcher) {
        this.listener = dispatcher;
    }

    public void dispatch(Context ctx, String host, Bundle bundle) {
        if (listener != null) {
            listener.dispatch(ctx, host, bundle);
        }
    }

    @Override
    public boolean serve(Context ctx, String type, Bundle params, ServiceCallback callback) {
        return false;
    }

    @Override
    public void onApplicationCreate(SNApplication application) {
        // HashMap order is unspecified, so modules initialise in no fixed order, and a later
        // module's putAll overwrites a same-key value from an earlier one.
        for (Map.Entry<String, ModuleConfig> config : modules.entrySet()) {
            ModuleConfig c = config.getValue();
            if (c != null) {
                registerStringParams(c.getStringParams());
                registerUomBeans(c.getUomBeans());
                c.onInit();
            }
        }
    }

    public void registerStringParams(HashMap<String, String> params) {
        if (params != null) {
            StringCache.values.putAll(params);
        }
    }

    public void registerUomBeans(HashMap<String, UOMBean> uomBeans) {
        if (uomBeans != null) {
            UomCache.uomCache.putAll(uomBeans);
        }
    }

    @Override
    public void onApplicationExit(SNApplication application) {
        modules = null;
    }
}

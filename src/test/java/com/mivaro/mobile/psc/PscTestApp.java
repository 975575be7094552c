package com.mivaro.mobile.psc;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bridge.LifecycleDispatcher;
import com.mivaro.mobile.lsy.base.init.ModuleRegistry;
import com.mivaro.mobile.lsy.base.service.setting.SettingService;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.psc.base.route.RouteHandler;
import com.mivaro.mobile.service.ServiceListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The app class for tests of psc screens: six of SuningApplication's start steps (those named in initParam); not the
 * others, among them those that stop at values the first commit hides (the statistics channel, the first signed
 * request; README, the start).
 * Of the module manager's step it sets what that step sets (the manager, the bridges' context, the module caches,
 * the route dispatcher, the services' start) but for the setting service's switch request.
 */
public class PscTestApp extends SuningApplication {
    @Override
    public void initParam() {
        try {
            for (String step : new String[] {"initUrl", "initSuningCaller", "initDB", "initDeviceSessionId",
                    "initService", "initHW"}) {
                invoke(step);
            }
            initModules();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void invoke(String step) throws ReflectiveOperationException {
        Method method = SuningApplication.class.getDeclaredMethod(step);
        method.setAccessible(true);
        method.invoke(this);
    }

    /** initModuleManager without SettingService's onApplicationCreate (its request's sign stops). */
    @SuppressWarnings("unchecked")
    private void initModules() throws ReflectiveOperationException {
        new ModuleManager(this, getSuningDBHelper()) {
        };
        BridgeHub.getInstance().setContext(this);
        ModuleRegistry module = BridgeHub.getInstance().getModuleBridge();
        Field moduleField = SuningApplication.class.getDeclaredField("module");
        moduleField.setAccessible(true);
        moduleField.set(this, module);
        invoke("moduleCacheSync");
        module.setBundleDispatcher((context, route, bundle) -> new RouteHandler().dispatch(context, route, bundle));
        Field listeners = LifecycleDispatcher.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        for (ServiceListener listener : new ArrayList<>((List<ServiceListener>) listeners.get(LifecycleDispatcher.getInstance()))) {
            if (!(listener instanceof SettingService)) {
                listener.onApplicationCreate(this);
            }
        }
    }
}

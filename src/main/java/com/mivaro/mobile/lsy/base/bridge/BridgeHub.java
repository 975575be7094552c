/*
 * Keeps one name-to-bridge map with two entries, a ServiceRegistry under "service" and a
 * ModuleRegistry under "module". Both are created when the instance is first requested. Each
 * registry is also added to LifecycleDispatcher, so it receives application create and exit
 * events. Callers fetch bridges by name or through the two typed shortcuts, and can keep an
 * application Context here.
 */
package com.mivaro.mobile.lsy.base.bridge;

import android.content.Context;

import com.mivaro.mobile.lsy.base.init.ModuleRegistry;
import com.mivaro.mobile.lsy.base.service.ServiceRegistry;
import com.mivaro.mobile.service.ServiceListener;

import java.util.HashMap;

public class BridgeHub {

    private HashMap<String, ServiceListener> bridges;

    private static BridgeHub instance;

    private Context context;

    /**
     * Both bridges are registered before getInstance returns, so the typed getters always find
     * their entries.
     */
    private BridgeHub() {
        bridges = new HashMap<>();
        registerServiceBridge();
        registerModuleBridge();
    }

    public static BridgeHub getInstance() {
        if (instance == null) {
            instance = new BridgeHub();
        }
        return instance;
    }

    /**
     * Until this is called, getContext returns null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    // 注册Service桥接者
    private void registerServiceBridge() {
        ServiceRegistry serviceRegistry = new ServiceRegistry();
        bridges.put("service", serviceRegistry);

        LifecycleDispatcher.getInstance().addListener(serviceRegistry);
    }

    // 注册Module桥接者
    private void registerModuleBridge() {
        ModuleRegistry moduleRegistry = new ModuleRegistry();
        bridges.put("module", moduleRegistry);

        LifecycleDispatcher.getInstance().addListener(moduleRegistry);
    }

    /**
     * An unknown name throws NullPointerException. The cast is unchecked, so a name paired with
     * the wrong type fails only where the caller assigns the result.
     */
    public <V extends ServiceListener> V getBridge(String name) {
        V bridge = (V) bridges.get(name);
        if (bridge == null) {
            throw new NullPointerException("-no defined bridge-");
        } else {
            return bridge;
        }
    }

    public ServiceRegistry getServiceBridge() {
        return getBridge("service");
    }

    public ModuleRegistry getModuleBridge() {
        return getBridge("module");
    }

    public Context getContext() {
        return context;
    }
}

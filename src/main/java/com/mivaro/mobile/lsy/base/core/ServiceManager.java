/*
 * A single shared registry that hands each registered ServiceListener to LifecycleDispatcher's
 * shared instance; it keeps no list of its own.
 */
package com.mivaro.mobile.lsy.base.core;

import com.mivaro.mobile.lsy.base.bridge.LifecycleDispatcher;
import com.mivaro.mobile.service.ServiceListener;

/**
 * 描述：服务登记处：登记的服务随应用生命周期收到创建与退出（由 LifecycleDispatcher 分发）
 */
public final class ServiceManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ServiceManager INSTANCE = new ServiceManager();

    private ServiceManager() {
    }

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void register(ServiceListener service) {
        LifecycleDispatcher.getInstance().addListener(service);
    }
}

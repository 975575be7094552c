package com.mivaro.mobile.lsy.base.app;

import android.content.Context;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.init.ModuleRegistry;

/**
 * 描述：应用上下文：应用的 Context 与页面路由（按页面编号打开页面，见 ModuleRegistry）
 */
public class AppContext {

    private static final AppContext INSTANCE = new AppContext();

    protected AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /** The application's context, as the application handed it to BridgeHub. */
    public Context getContext() {
        return BridgeHub.getInstance().getContext();
    }

    public ModuleRegistry getPageRouter() {
        return BridgeHub.getInstance().getModuleBridge();
    }

    public ModuleRegistry getRouter() {
        return getPageRouter();
    }
}

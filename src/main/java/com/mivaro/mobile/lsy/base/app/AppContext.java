package com.mivaro.mobile.lsy.base.app;

import android.content.Context;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.init.ModuleRegistry;
import com.mivaro.mobile.lsy.base.service.user.UserService2;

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

    /** The account service: the user, the stores and the session. */
    public UserService2 getServices() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }

    /** The account service, by the other names the app asks for the user and its session with. */
    public UserService2 getUserManager() {
        return getServices();
    }

    public UserService2 getApplicationService() {
        return getServices();
    }
}

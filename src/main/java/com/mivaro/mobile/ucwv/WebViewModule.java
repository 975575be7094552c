package com.mivaro.mobile.ucwv;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.module.RouterModule;

/**
 * The web view's module: through it the web view reaches the host application, its services and
 * the page router. The pages that it opens are routed by the modules that own them, so it adds no
 * route of its own.
 */
public class WebViewModule extends RouterModule {

    public static BaseModule getInstance() {
        return getModule(WebViewModule.class.getSimpleName());
    }

    @Override
    protected void registerRouter(ModuleManager manager) {
    }
}

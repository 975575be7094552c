/*
 * Process-wide singleton whose getDataCenter looks up the account service through BridgeHub's
 * service bridge on every call, returning the same object AppContext.getServices does.
 */
package com.mivaro.mobile.lsy.base.app;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.service.user.UserService2;

/**
 * 描述：应用的数据入口：用户的偏好与会话由账号服务（UserService2）保存
 */
public final class LsyApp {

    private static final LsyApp INSTANCE = new LsyApp();

    private LsyApp() {
    }

    public static LsyApp getInstance() {
        return INSTANCE;
    }

    public UserService2 getDataCenter() {
        return BridgeHub.getInstance().getServiceBridge().getAccountService();
    }
}

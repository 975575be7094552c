package com.mivaro.mobile.lsy.base.service.user.util;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

/**
 * 描述：用户信息工具
 */
public final class UserUtils {

    private UserUtils() {
    }

    /** Asks the server for the logged-in user's information again (the account service's user-info query). */
    public static void refresh() {
        BridgeHub.getInstance().getServiceBridge().getAccountService().queryUserInfo();
    }
}

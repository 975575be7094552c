/*
 * Looks up a string resource by id through BridgeHub's shared context, so callers need no Context
 * of their own.
 */
package com.mivaro.mobile.lsy.login.utils;

import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

/**
 * 描述：在没有页面的地方（请求任务里）取文案：用应用的 Context
 */
public final class StringResolver {

    private StringResolver() {
    }

    public static String getString(int resId) {
        return BridgeHub.getInstance().getContext().getString(resId);
    }
}

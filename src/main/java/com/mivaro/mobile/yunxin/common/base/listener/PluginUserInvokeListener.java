package com.mivaro.mobile.yunxin.common.base.listener;

import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;

/**
 * Answers a request for the logged-in user. fail() tells whether the failure was handled;
 * by default it is not.
 */
public abstract class PluginUserInvokeListener {
    public abstract void sucess(YXUserInfo userInfo);

    public boolean fail() {
        return false;
    }
}

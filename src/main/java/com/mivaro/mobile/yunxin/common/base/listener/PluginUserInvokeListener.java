package com.mivaro.mobile.yunxin.common.base.listener;

import com.mivaro.mobile.yunxin.common.bean.YXUserInfo;

/**
 * Answers a request for the logged-in user.
 */
public interface PluginUserInvokeListener {
    void sucess(YXUserInfo userInfo);

    void fail();
}

/*
 * Picks the request that fetches the current login's details, chosen by the app type. Each request
 * gets an empty parameter list.
 */
package com.mivaro.mobile.lsy.login.common;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetTask;
import com.mivaro.mobile.lsy.login.register.account.MallLoginTask;
import com.mivaro.mobile.lsy.login.register.account.MasterLoginTask;
import com.mivaro.mobile.lsy.login.register.account.PosLoginTask;

import java.util.ArrayList;

/**
 * 描述：按应用类型取登录信息的请求（登录后凭 Cookie 查询，不另带参数）：masterplus 用星河账号，b2cpos 用 POS 账号，
 * 其余用商城账号
 */
public class LoginTaskFactory {

    /**
     * The literal is compared first, so a null appType is safe and falls through to the mall
     * request, as does any unknown type.
     */
    public BaseNetTask createQueryLoginInfoTask() {
        if ("masterplus".equals(AppConfig.appType)) {
            return new MasterLoginTask(new ArrayList<NameValuePair>());
        }
        if ("b2cpos".equals(AppConfig.appType)) {
            return new PosLoginTask(new ArrayList<NameValuePair>());
        }
        return new MallLoginTask(new ArrayList<NameValuePair>());
    }
}

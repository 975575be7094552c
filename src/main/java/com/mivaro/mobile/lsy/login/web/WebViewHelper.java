/*
 * Keeps the one context given at construction and forwards each URL to the application's page
 * router; nothing else is kept between calls.
 */
package com.mivaro.mobile.lsy.login.web;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.lsy.base.app.AppContext;

/**
 * 描述：登录流程里打开网页（账号安全校验等）：经页面路由打开应用的网页页（页面编号 1001，参数 url）
 */
public class WebViewHelper {

    private static final String PAGE_WEB_VIEW = "1001";

    private final Context context;

    public WebViewHelper(Context context) {
        this.context = context;
    }

    public void openUrl(String url) {
        // A null context or a null or empty URL makes the call a no-op, so nothing is dispatched.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        AppContext.getInstance().getPageRouter().dispatch(context, PAGE_WEB_VIEW, bundle);
    }
}

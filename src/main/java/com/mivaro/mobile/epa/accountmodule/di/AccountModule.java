/*
 * Dagger module that keeps one process-wide application Context in a static field; a null
 * constructor argument leaves the earlier value.
 */
package com.mivaro.mobile.epa.accountmodule.di;

import android.content.Context;

import dagger.Module;

/**
 * 用来保存账户中心需要的上下文信息
 */

@Module
public class AccountModule {

    private static Context appContext;

    public AccountModule(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}

/*
 * Captures the app version and device details once, when the application is created, and formats
 * them into semicolon-separated strings. onApplicationCreate must run before getDeviceInfo,
 * getAppInfo or getOsVersion, because until then the fields hold 0 and null. It answers no serve
 * request and does nothing on exit.
 */
package com.mivaro.mobile.lsy.base.service;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.common.config.AppConfig;
import com.mivaro.mobile.lsy.base.core.ApplicationService;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;

import java.util.Locale;

/**
 * Lsy的基础服务
 *
 */
public class DeviceAppInfo implements ApplicationService {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances, initialised from AppConfig; getAppInfo puts it first.
     */
    public static String appTag = AppConfig.APP_TAG;
    public int versionCode;
    public String versionName;
    public String language;
    public String model;
    public String osVersion;

    @Override
    public void onApplicationCreate(SNApplication application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 10312, new Class[]{SNApplication.class}, Void.TYPE).isSupported) {
            return;
        }
        Application app = application.getApplication();
        // Package info is looked up twice, once per field; if the package name is not found, both
        // fall back to -1 and "0.00".
        try {
            versionCode = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            versionName = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
            versionCode = -1;
            versionName = "0.00";
        }
        // Read outside the try, so language, model and OS release are set even when the version
        // lookup fails.
        language = Locale.getDefault().getLanguage();
        model = Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public String getDeviceInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10313, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // E.g. model M1, osVersion 12 and language en give "M1;Android 12;en"; before
        // onApplicationCreate each part prints as null.
        return model + ";Android " + osVersion + ";" + language;
    }

    public String getAppInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10314, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // E.g. versionName 2.1 and versionCode 21 give APP_TAG;2.1;21, while a failed lookup ends
        // in ;0.00;-1.
        return appTag + ";" + versionName + ";" + versionCode;
    }

    public String getOsVersion() {
        return osVersion;
    }

    @Override
    public void onApplicationExit(SNApplication application) {

    }

    @Override
    public boolean serve(Context context, String serviceName, Bundle bundle, ServiceCallback callback) {
        // Returns false for every request; this service handles no named calls.
        return false;
    }
}

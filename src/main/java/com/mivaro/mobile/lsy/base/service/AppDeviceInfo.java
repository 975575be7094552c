/*
 * Collects the app's version and the device's model, OS release and language once, in
 * onApplicationCreate, and formats them as semicolon-separated strings. onApplicationCreate must
 * run before getSystemInfo or getAppInfo; until then those strings hold null for the text fields
 * and 0 for the version code.
 */
package com.mivaro.mobile.lsy.base.service;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.bridge.ServiceModule;
import com.mivaro.mobile.service.ServiceCallback;
import com.mivaro.service.ebuy.SNApplication;

import java.util.Locale;

/**
 * APP信息类
 */
public class AppDeviceInfo implements ServiceModule {
    /**
     * Replaced by the constructor argument; it becomes the first part of getAppInfo.
     */
    private String channel = ChannelType.mallChannel;
    public int versionCode;
    public String versionName;
    public String model;
    public String language;
    public String osRelease;

    /**
     * 构造方法
     *
     * @param channel 不同渠道,构造方法传参不同
     */
    public AppDeviceInfo(String channel) {
        this.channel = channel;
    }

    @Override
    public void onApplicationCreate(SNApplication app) {
        Application application = app.getApplication();
        try {
            // Both values come from this app's own package info with flags 0, read in two separate
            // lookups.
            versionCode = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionCode;
            versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(this, e);
            // If the package lookup fails, -1 and "0.00" stand in, so getAppInfo still yields a
            // full string.
            versionCode = -1;
            versionName = "0.00";
        }
        language = Locale.getDefault().getLanguage();
        model = Build.MODEL;
        osRelease = Build.VERSION.RELEASE;
    }

    /**
     * 获取系统信息
     *
     * @return 系统信息, model;Android osRelease;language
     */
    public String getSystemInfo() {
        // For example, model "M1", release "13" and language "en" give "M1;Android 13;en".
        return model + ";Android " + osRelease + ";" + language;
    }

    /**
     * 获取App信息
     *
     * @return App信息，channel;versionName;versionCode
     */
    public String getAppInfo() {
        // For example, channel "c", version "2.1" and code 21 give "c;2.1;21".
        return channel + ";" + versionName + ";" + versionCode;
    }

    @Override
    public boolean serve(Context context, String face, Bundle params, ServiceCallback callback) {
        // Always false, whatever the face or params.
        return false;
    }

    @Override
    public void onApplicationExit(SNApplication app) {
    }
}

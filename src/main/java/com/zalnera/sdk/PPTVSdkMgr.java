package com.zalnera.sdk;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.AppInfo;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.zalnera.transform.GlobalParam;
import com.zalnera.videoplayer.utils.LogUtils;

/**
 * The video SDK's set-up: the host's user info (channel as "tunnel", terminal category), where
 * its logs go, and the app information every play starts from.
 */
public class PPTVSdkMgr {
    private static final PPTVSdkMgr INSTANCE = new PPTVSdkMgr();

    private boolean inited;
    private AppInfo globalAppInfo = new AppInfo();

    public static PPTVSdkMgr getInstance() {
        return INSTANCE;
    }

    /**
     * userInfo is a query string ("tunnel=3018&terminalCategory=19"). The host passes no config
     * or player config, and the set-up reads none.
     */
    public synchronized void init(Context context, String config, String userInfo, String playerConfig, String logPath) {
        if (!TextUtils.isEmpty(userInfo)) {
            Uri values = Uri.parse("?" + userInfo);
            String tunnel = values.getQueryParameter("tunnel");
            if (!TextUtils.isEmpty(tunnel)) {
                GlobalParam.sChannel = tunnel;
                AppConfig.setChannel(tunnel);
            }
            String terminalCategory = values.getQueryParameter("terminalCategory");
            if (!TextUtils.isEmpty(terminalCategory)) {
                GlobalParam.sTerminalCategory = ValueUtils.parseInt(terminalCategory);
            }
        }
        if (!TextUtils.isEmpty(logPath)) {
            BipHelper.s_logPath = logPath;
        }
        inited = true;
        LogUtils.info("PPTVSdkMgr init: " + userInfo);
    }

    /** Init with what the host left unset, for a view built before the host's init. */
    public void autoInited(Context context) {
        init(context, null, null, null, null);
    }

    public synchronized void unit(Context context) {
        inited = false;
    }

    public synchronized boolean isInited() {
        return inited;
    }

    public synchronized AppInfo getGlobalAppInfo() {
        return globalAppInfo;
    }

    public synchronized void updateAppInfo(AppInfo appInfo) {
        if (appInfo != null) {
            globalAppInfo = appInfo;
            // The player's config answers for the current app from what is registered there.
            AppConfig.registerAppInfo(appInfo);
        }
    }
}

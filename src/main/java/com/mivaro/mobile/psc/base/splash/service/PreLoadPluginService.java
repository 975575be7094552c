/*
 * Preloads two dynamic-load plugins on the IntentService worker thread and then starts a service
 * inside one of them. For each intent it may first clear the old plugin cache. It then loads the
 * wallet and yunxin plugin APKs derived from their .so names. Only after both loads does it ask
 * DLPluginManager to start the yunxin ChatService.
 */
package com.mivaro.mobile.psc.base.splash.service;

import android.app.IntentService;
import android.content.Intent;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

public class PreLoadPluginService extends IntentService {
    private final static String TAG = PreLoadPluginService.class.getSimpleName();
    /**
     * Kept between intents: a null intent leaves the previous value in place, while a non-null
     * intent without the extra resets it to false.
     */
    private boolean mClearOldCache = false;

    public PreLoadPluginService() {
        super("InitialService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        SuningLog.i(this, "start PluginService Service");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SuningLog.i(this, "destory Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SuningLog.i(this, "onHandleIntent() PluginService Service");
        preparePlugins(intent);
        startYunxinService();
    }

    /**
     * @param intent
     * @Description 预加载插件 钱包和云信
     */
    private void preparePlugins(Intent intent) {
        if (null != intent) {
            mClearOldCache = intent.getBooleanExtra("clearPluginOldCache", false);
        }
        SuningLog.i(this, "plugin() mClearPluginOldCache: " + mClearOldCache);
        if (mClearOldCache) {
            //更新插件
            DLPluginManager.getInstance(getApplicationContext()).clearPluginOldCache();
        }

        //加载钱包
        loadPluginApk("libcom_suning_store_wallet.apk");

        //加载云信
        loadPluginApk("libcom_suning_store_yunxin.apk");
    }

    /**
     * 启动云信插件service
     */
    private void startYunxinService() {
        SuningLog.d(this, "startService start ");
        DLPluginManager dlPluginManager = DLPluginManager.getInstance(getApplicationContext());
        // The target is named only by plugin package and class strings, which must match what the
        // loaded yunxin plugin contains.
        DLIntent dlIntent = new DLIntent();
        dlIntent.setPluginPackage("com.mivaro.mobile.yunxin");
        dlIntent.setPluginClass("com.mivaro.mobile.yunxin.service.ChatService");
        dlPluginManager.startPluginService(getApplicationContext(), dlIntent);
        SuningLog.d(this, "startService end ");
    }

    /**
     * Asks DLPluginManager to turn a bundled .so file name into the APK path that loadApk accepts.
     */
    private String soToApkPath(final String soName) {
        return DLPluginManager.getInstance(this).soToApk(this, soName);
    }

    /**
     * @param soName
     * @Description 加载插件apk
     */
    public void loadPluginApk(final String soName) {
        DLPluginManager.getInstance(this).loadApk(soToApkPath(soName));
    }
}

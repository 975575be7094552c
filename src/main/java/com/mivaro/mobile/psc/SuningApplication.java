/*
 * Sets up the whole app process: on start it installs MultiDex, records itself as the shared
 * instance, reads the build environment from manifest meta-data and then, only in the main
 * process, configures networking, database, statistics, device fingerprint, services, payment
 * SDKs, screen metrics, modules and push in a fixed order. The environment string in
 * AppConfig.environment and the flag SuningLog.logEnabled, both set first by initUrl, are read by
 * nearly every later step, so initUrl must stay ahead of them. Services are held in two maps that
 * getService and getHomeService look up by key and that exit walks again to shut them down before
 * the process is killed. Push registration and notification clicks feed PushEvent posts and page
 * routing.
 */
package com.mivaro.mobile.psc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.mivaro.dnscache.SNDnsProcessor;
import com.mivaro.event.EventBus;
import com.mivaro.fpinterface.DeviceFp;
import com.mivaro.fpinterface.DeviceFpInter;
import com.mivaro.fpinterface.FpInitCallback;
import com.mivaro.fpinterface.FpTokenCallback;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlConnector;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.statistics.StatisticsHook;
import com.mivaro.mobile.ebuy.snsdk.statistics.StatisticsHookManager;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.kits.common.Environment_Config.NetType;
import com.mivaro.mobile.epa.kits.common.SourceConfig.SourceType;
import com.mivaro.mobile.epa.purchaseloan.PurchaseLoanManager;
import com.mivaro.mobile.ebuy.member.MemberModule;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bridge.LifecycleDispatcher;
import com.mivaro.mobile.lsy.login.flow.LoginManager;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.config.channel.ChannelType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.init.BundleDispatcher;
import com.mivaro.mobile.lsy.base.init.ModuleRegistry;
import com.mivaro.mobile.module.ModuleManager;
import com.mivaro.mobile.module.RouterModule;
import com.mivaro.mobile.lsy.base.service.setting.SwitchHelper;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.statistics.CloudytraceStatisticsImpl;
import com.mivaro.mobile.lsy.base.statistics.SAStatisticsImpl;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.base.util.ChannelUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.CmmdtyDetailConfig;
import com.mivaro.mobile.lsy.cmmdty.search.SearchConfig;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.config.AccessApp;
import com.mivaro.mobile.paysdk.pay.config.ConfigCashier;
import com.mivaro.mobile.psc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.psc.base.route.RouteHandler;
import com.mivaro.mobile.psc.base.splash.odin.OdinUtils;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.base.webview.jsplugin.GoodsPlugin;
import com.mivaro.mobile.psc.base.webview.jsplugin.WebAppPlugin;
import com.mivaro.mobile.psc.base.webview.ui.UCCoreInitializer;
import com.mivaro.mobile.psc.common.constants.AppKeyConfig;
import com.mivaro.mobile.psc.common.constants.ErrorCodeMap;
import com.mivaro.mobile.psc.common.constants.FilteredImageConnector;
import com.mivaro.mobile.psc.common.constants.HttpsUrlFilter;
import com.mivaro.mobile.psc.common.constants.UomBeanMap;
import com.mivaro.mobile.psc.common.event.PushEvent;
import com.mivaro.mobile.psc.common.session.AppInfo;
import com.mivaro.mobile.psc.common.session.ModuleLifecycle;
import com.mivaro.mobile.psc.common.session.UserSessionManager;
import com.mivaro.mobile.psc.common.database.DatabaseHelper;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.rechargepaysdk.pay.config.RechargeSdkConfig;
import com.mivaro.mobile.transfersdk.pay.config.SdkConfig;
import com.mivaro.mobile.ucwv.WebViewModule;
import com.mivaro.mobile.ucwv.model.PluginExposeModel;
import com.mivaro.mobile.ucwv.ui.PluginExposeManager;
import com.mivaro.mobile.vfast.config.EnvConfig;
import com.mivaro.mobile.vfast.dao.NativeResourceDao;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.service.ebuy.SNApplication;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.base.SuningEvent;
import com.mivaro.service.ebuy.service.base.SuningService;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.location.LocationService;
import com.mivaro.service.ebuy.service.sale.SaleService;
import com.mivaro.service.ebuy.service.statistics.StatisticsManager;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;
import com.mivaro.service.ebuy.service.system.NetConnectService;
import com.mivaro.service.ebuy.service.transaction.TransactionService;
import com.mivaro.service.ebuy.service.user.UserService;
import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.SNInstrumentation;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.GalveDorReceiver;
import com.galvedor.lib.bean.YxAppInfo;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.meizu.GalveDorMZMessageReceiver;
import com.galvedor.lib.inter.YxGatherInfoReceiver;
import com.galvedor.lib.umeng.GalveDorMessageReceiver;
import com.galvedor.lib.umeng.GalveDorRegisterResultReceiver;
import com.galvedor.lib.utils.YxLogUtils;
import com.galvedor.lib.xiaomi.GalveDorMiMessageReceiver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 全局的application 做初始化全局单例服务，页面路由/切换/生命周期等管理，及对外提供各种服务接口
 */
public class SuningApplication extends Application implements SNApplication {
    /**
     * Log tag, also used by the push callbacks below.
     */
    private static final String TAG = SuningApplication.class.getSimpleName();
    /**
     * Set in onCreate before any initializer runs, so getInstance returns null only before
     * onCreate.
     */
    private static SuningApplication instance;
    /**
     * Filled asynchronously by the DeviceFp init callback; requestToken does nothing while it is
     * still null.
     */
    private static DeviceFpInter mFpInter = null;
    /**
     * Created only on the main-process path of initParam, so getImageLoader returns null in the
     * other processes.
     */
    private ImageLoader mImageLoader;
    /**
     * Keyed by the strings used in initSuningService; the typed getters below cast the values
     * looked up here.
     */
    private Map<String, SuningService> serviceMap;
    /**
     * Second service table, filled by initPscService and detached in exit; it shares the key
     * "device_info" with serviceMap but is a separate map, reached through getHomeService.
     */
    private Map<String, ModuleLifecycle> pscServiceMap;
    private SuningDBHelper databaseHelper;
    /**
     * Module bridge taken from BridgeHub in initModuleManager; registerMoudle and moduleCacheSync
     * use it, so they must run after that assignment.
     */
    private ModuleRegistry module;
    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    static final public SuningApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install needs the base context that super.attachBaseContext has just attached,
        // and it has to run before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    //屏幕高度
    private int SCREEN_H = 0;
    //屏幕宽度
    private int SCREEN_W = 0;
    //屏幕密度
    private float DENSITY;
    /**
     * Becomes true only when the main-process branch of initParam finishes; it stays false in the
     * processes that isRemoteProcess detects.
     */
    private boolean initComp = false;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so that initDB, initVfast and initYuXinConfig, which read the static
        // instance, see this object.
        instance = this;
        //初始化SuningSP
        SuningSP.init(instance);

        if (!"debug_all".equals("release")) {
            // SuningSP is initialized on the line above, ahead of every initializer in initParam.
            initParam();
        }
    }

    public boolean isInitComp() {
        return initComp;
    }

    /**
     * 设置当前需要引用的环境参数
     * @param appEnv
     */
    public void invokeEnv(String appEnv, String buildType) {
        // Only updates AppConfig, SuningUrl and the log flag; SDKs already set up by initParam
        // keep the environment they were given until they are initialized again.
        AppConfig.setEnvironment(appEnv);
        SuningUrl.initEnvironment(appEnv);

        SuningLog.logEnabled = !"".equals(appEnv) || "debug".equalsIgnoreCase(buildType);
    }

    /**
     * Order matters: initModuleConfig and initUrl run in every process, while everything after the
     * process check reads AppConfig.environment or SuningLog.logEnabled. initDB and initService
     * must run before initModuleManager, which passes databaseHelper and serviceMap to
     * ModuleManager.
     */
    public void initParam() {
        initModuleConfig();
        initUrl();
        // In the remote, push and other side processes only the channel and environment settings
        // are applied, and initComp stays false.
        if (isRemoteProcess()) {
            SuningLog.w(this, "remote/push process");
        } else {
            mImageLoader = new ImageLoader(this);

            //H5
            addWebViewPlugins();
            initSuningCaller();
            //数据库初始化
            initDB();

            initialStatistics();

            initDeviceSessionId();

            initService();

            initPaySdk();

            //添加activity生命周期管理
            registerActivityLifecycleCallbacks(ActivityTracker.getInstance());

            UCCoreInitializer.initUCCore(this);

            //获取屏幕宽高和密度
            initHW();

            initPurchaseLoanSDK();

            //配置模块化公共key等
            initModuleManager();

            //推送-云信
            initGalveDor();
            initComp = true;
        }
    }

    /**
     * 获取当前的activity
     * @return
     */
    public static Activity getNowActivity() {
        // The most recently added tracked activity is taken as the current one; the result is null
        // when the list is null or empty.
        if (GeneralUtils.isNotNullOrZeroSize(ActivityTracker.activities)) {
            return ActivityTracker.activities.get(ActivityTracker.activities.size() - 1);
        }
        return null;
    }

    /**
     * 添加H5插件
     */
    private void addWebViewPlugins() {
        // Each PluginExposeModel binds a JavaScript-side name to a plugin class; ClientInfo and
        // BaseApi are both served by WebAppPlugin.
        List<PluginExposeModel> pluginsMapList = new ArrayList<>();

        pluginsMapList.add(new PluginExposeModel("ClientInfo", WebAppPlugin.class));
        pluginsMapList.add(new PluginExposeModel("BaseApi", WebAppPlugin.class));
        pluginsMapList.add(new PluginExposeModel("Goods", GoodsPlugin.class));
        PluginExposeManager.newInstance().setPluginClazzes(pluginsMapList);

        // The user agent suffix carries the version code twice. For example, code 120 with name
        // 3.2.0 gives ";SNEBUY-APP;SNEBUY-APP 120;SNCLIENT-WAP;mall;3.2.0;120;".
        PluginExposeManager.setSelfishUA(";SNEBUY-APP;SNEBUY-APP " + ApkUtils.getVersionCode(this)
                + ";SNCLIENT-WAP;mall;" + ApkUtils.getVersionName(this)
                + ";" + ApkUtils.getVersionCode(this) + ";");
    }

    /**
     * 配置网络请求框架参数
     */
    private void initSuningCaller() {
        // Captured as a final local so the connector created below sees the switch value from
        // initialization time, even if the switch changes later.
        final boolean httpsDnsEnabled = SwitchHelper.isHttpsDnsEnabled();
        //配置AppKey
        if (SuningLog.logEnabled) {
            // 测试环境
            AppKeyConfig.appKey = "";
        } else {
            // 正式环境
            AppKeyConfig.appKey = "";
        }
        // The key is chosen from SuningLog.logEnabled, which initUrl has already set.
        // SNDnsProcessor must be set up before the connector below asks it for the OkHttp3 DNS.
        SNDnsProcessor.Init(this, AppKeyConfig.appKey, httpsDnsEnabled, SuningLog.logEnabled);

        //获取请求客户端
        SuningCaller suningCaller = SuningCaller.getInstance();
        // Built from the version name, version code, OS release, default language and device
        // model, for example "...;mall;3.2.0;120;SNCLIENT; Android 9; en; Pixel 3)
        // AppleWebKit/...".
        String userAgent = "Mozilla/5.0(" + "Linux; U;" + "mall" + ";" + ApkUtils.getVersionName(this) + ";"
                + ApkUtils.getVersionCode(this) + ";SNCLIENT; Android " + Build.VERSION.RELEASE +
                "; " + Locale.getDefault().getLanguage() + "; " + Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
        suningCaller.init(instance, userAgent);
        suningCaller.setDebug(false);
        suningCaller.addPublicCookie("channel", ChannelUtils.getChannelName(this));
        // Every connection the caller opens, whether HttpURLConnection or OkHttp3 builder and
        // call, is routed through SNInstrumentation.
        suningCaller.setHurlConnector(new SuningHurlConnector() {
            @Override
            public HttpURLConnection createConnection(URL url) throws IOException {
                return (HttpURLConnection) SNInstrumentation.openConnection(url);
            }

            @Override
            public OkHttpClient.Builder createOk3Builder() {
                // When HTTPS DNS is switched off, null is passed, so no DNS from SNDnsProcessor is
                // handed to the OkHttp builder.
                return SNInstrumentation.newBuilder3(httpsDnsEnabled ? SNDnsProcessor.getHttpDnsForOkhttp3() : null);
            }

            @Override
            public Call createOkCall(OkHttpClient okhttpClient, Request request) {
                return SNInstrumentation.newCall3(okhttpClient, request);
            }
        });
        // The statistics hook sends WebView loads and URL connections through SNInstrumentation as
        // well, and passes custom data to CloudytraceStatisticsProcessor with its last flag fixed
        // to true.
        StatisticsHookManager.getInstance().setHook(new StatisticsHook() {
            @Override
            public void loadUrl(WebView view, String url) {
                SNInstrumentation.loadUrl(view, url);
            }

            @Override
            public HttpURLConnection openConnection(URL url) throws IOException {
                return (HttpURLConnection) SNInstrumentation.openConnection(url);
            }

            @Override
            public void setCustomData(String key, String s1, Object o1, boolean b1) {
                CloudytraceStatisticsProcessor.setCustomData(key, s1, o1, b1, true);
            }
        });
        List<String> whiteHosts = new ArrayList<>();
        whiteHosts.add("app.mall.example");
        whiteHosts.add("");
        // Installs the first host list as an HTTPS filter; later calls to updSuningCaller replace
        // it.
        updSuningCaller(true, whiteHosts);

    }

    /**
     * 初始化FpInstance
     */
    private void initDeviceSessionId() {
        // The local id is sent as the _device_session_id cookie only when it is non-empty;
        // otherwise no such cookie is added.
        final String deviceId = OdinUtils.getLocalOdinId();
        if (!TextUtils.isEmpty(deviceId)) {
            SuningCaller.getInstance().addPublicCookie("_device_session_id", deviceId);
        }
        // PRD is the default; only the listed environment names switch it, for example "prexg"
        // gives PREN.
        DeviceFp.ENV fpEnv = DeviceFp.ENV.PRD;
        if ("".equalsIgnoreCase(AppConfig.environment)) {
            fpEnv = DeviceFp.ENV.PRE;
        } else if ("".equalsIgnoreCase(AppConfig.environment)) {
            fpEnv = DeviceFp.ENV.SIT;
        } else if ("prexg".equalsIgnoreCase(AppConfig.environment)) {
            fpEnv = DeviceFp.ENV.PREN;
        }
        // Init is asynchronous. Only after onSuccess delivers a non-null instance is mFpInter
        // stored and the first token fetched, and only a non-empty token becomes the dfpToken
        // cookie. Both failure paths report the error through StatisticsReporter.
        DeviceFp.init(this, new FpInitCallback() {
            @Override
            public void onSuccess(DeviceFpInter instance) {
                if (null != instance) {
                    mFpInter = instance;
                    instance.getToken(new FpTokenCallback() {
                        @Override
                        public void onSuccess(String token) {
                            if (!TextUtils.isEmpty(token)) {
                                SuningLog.d(TAG, "SuningApplication中获取token成功--------->");
                                SuningCaller.getInstance().addPublicCookie("dfpToken", token);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            StatisticsReporter.reportTokenError(error);
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                StatisticsReporter.reportTokenError(error);
            }
        }, "", fpEnv, null);
    }

    /**
     * 配置服务白名单
     *
     * @param isHttps
     * @param pwd
     */
    synchronized public void updSuningCaller(boolean isHttps, List<String> pwd) {
        // One filter object is shared by the network caller and the image loader, so both apply
        // the same HTTPS flag and host list.
        HttpsUrlFilter httpsUrlFilter = new HttpsUrlFilter(isHttps, pwd);
        SuningCaller suningCaller = SuningCaller.getInstance();
        suningCaller.setTaskUrlFilter(httpsUrlFilter);
        ImageLoader.setNetConnector(new FilteredImageConnector(httpsUrlFilter));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 设置环境参数
     */
    private void initUrl() {
        // Stays null if the package lookup fails, which leads to the production branch below.
        ApplicationInfo info = null;
        try {
            PackageManager pm = getPackageManager();
            info = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        if (null != info && null != info.metaData) {
            String envService = info.metaData.getString("ENV_SERVICE");
            String envClient = info.metaData.getString("ENV_CLIENT");
            // With ENV_SERVICE equal to "all" nothing is set here, so the environment and log flag
            // keep whatever value they had, for example one given later through invokeEnv.
            if (!"all".equals(envService)) {
                // One of the three listed values, such as "prexg", is used as the environment and
                // turns logging on. Any other value falls back to "prd" URLs, with logging on only
                // when ENV_CLIENT is "debug" in any letter case.
                if ("".equals(envService)
                        || "".equals(envService)
                        || "prexg".equals(envService)) {
                    AppConfig.setEnvironment(envService);
                    SuningUrl.initEnvironment(envService);
                    SuningLog.logEnabled = true;
                } else {
                    AppConfig.setEnvironment("");
                    SuningUrl.initEnvironment("prd");
                    SuningLog.logEnabled = "debug".equalsIgnoreCase(envClient);
                }
            }
        } else {
            // With no meta-data at all, production URLs are used and logging is off.
            AppConfig.setEnvironment("");
            SuningUrl.initEnvironment("prd");
            SuningLog.logEnabled = false;
        }
    }

    private void initCookie() {
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().removeAllCookie();
    }


    private void initDB() {
        // Uses the static instance set in onCreate and schema version 1; DatabaseHelper is
        // registered as a callback on the shared helper.
        databaseHelper = SuningDBHelper.getInstance(this.instance, 1);
        databaseHelper.addDbHelperCallback(DatabaseHelper.getInstance());
        AuthorityManager.init(instance.getApplicationContext());
        // vfast is pointed at the same helper that getSuningDBHelper returns.
        initVfast(databaseHelper);
    }

    public static void initVfast(SuningDBHelper databaseHelper) {
        //vfast数据库初始化
        NativeResourceDao.setDbHelper(databaseHelper);
        // Copies AppConfig.environment at call time, so initUrl or invokeEnv must have set it
        // before this call.
        EnvConfig.setEnvironment(AppConfig.environment);
    }

    /**
     * 初始化服务
     */
    private void initService() {
        initSuningService();
        initPscService();
        // lsy的基础服务，随后在initModuleManager中收到onApplicationCreate
        AppContext.getInstance().getServiceManager();
        // the splash's auto-login (LoginManager.autoLogin2) hears the passport's answer as a UserEvent
        LoginManager.getInstance().init(this);
    }

    private void initSuningService() {
        // The keys here are the ones getService and the typed getters look up; an unknown key
        // returns null.
        serviceMap = new HashMap<String, SuningService>();
        serviceMap.put("location", new LocationService());
        serviceMap.put("user", new UserService());
        serviceMap.put("device_info", new DeviceInfoService());
        serviceMap.put("SALE", new SaleService());
        serviceMap.put("net_connect", new NetConnectService());

        // HashMap iteration order is not defined, so these services get onApplicationCreate in no
        // fixed order and must not rely on one another having started.
        Set<Map.Entry<String, SuningService>> set = serviceMap.entrySet();
        Iterator<java.util.Map.Entry<String, SuningService>> iterator = set.iterator();
        while (iterator.hasNext()) {
            java.util.Map.Entry<String, SuningService> map = iterator.next();
            map.getValue().onApplicationCreate(this);
        }
        // The listener is installed on the shared SuningCaller and sees every task failure with
        // its SuningNetError.
        SuningCaller.getInstance().setOnTaskErrorListener(new SuningCaller.OnTaskErrorListener() {
            @Override
            public <T> void onTaskError(SuningNetTask<T> task, SuningNetError netError) {
                if (netError != null) {
                    if (netError.errorType == 3) {
                    }
                }
            }
        });
    }

    private void initPscService() {
        // These lifecycle objects receive attach here and detach in exit; AppInfo is returned by
        // getPSCDeviceInfoService.
        pscServiceMap = new HashMap<String, ModuleLifecycle>();
        pscServiceMap.put("account_info", new UserSessionManager());
        pscServiceMap.put("device_info", new AppInfo());

        // As with serviceMap, attach order follows HashMap iteration and is not defined.
        Set<Map.Entry<String, ModuleLifecycle>> set = pscServiceMap.entrySet();
        Iterator<Map.Entry<String, ModuleLifecycle>> iterator = set.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ModuleLifecycle> map = iterator.next();
            map.getValue().attach(this);
        }
    }

    private void initPaySdk() {
        // The cashier, transfer and recharge SDKs each have their own CashierApplication and
        // config singleton, and each is given the same context, access app, debug flag and
        // environment.
        CashierApplication.setmContext(this);
        com.mivaro.mobile.transfersdk.pay.CashierApplication.setmContext(this);
        com.mivaro.mobile.rechargepaysdk.pay.CashierApplication.setmContext(this);
        ConfigCashier sdkConfig = ConfigCashier.getInstance();
        SdkConfig txsdkConfig = SdkConfig.getInstance();
        RechargeSdkConfig rechargeConfig = RechargeSdkConfig.getInstance();
        sdkConfig.setAccessApp(AccessApp.SNEG);
        txsdkConfig.setAccessApp(com.mivaro.mobile.transfersdk.pay.config.AccessApp.SNEG);
        rechargeConfig.setAccessApp(com.mivaro.mobile.rechargepaysdk.pay.config.AccessApp.SNEG);
        // The debug flag follows SuningLog.logEnabled as set by initUrl.
        sdkConfig.setDebuggable(SuningLog.logEnabled);
        txsdkConfig.setDebuggable(SuningLog.logEnabled);
        rechargeConfig.setDebuggable(SuningLog.logEnabled);

        // Picks the SDK environment from AppConfig.environment; "prexg" is passed on unchanged to
        // all three SDKs.
        if (AppConfig.environment.equals("")) {
            sdkConfig.setEnvironment("");
            txsdkConfig.setEnvironment("");
            rechargeConfig.setEnvironment("");
        } else if (AppConfig.environment.equals("")) {
            sdkConfig.setEnvironment("");
            txsdkConfig.setEnvironment("");
            rechargeConfig.setEnvironment("");
        } else if (AppConfig.environment.equals("prexg")) {
            sdkConfig.setEnvironment("prexg");
            txsdkConfig.setEnvironment("prexg");
            rechargeConfig.setEnvironment("prexg");
        } else {
            sdkConfig.setEnvironment("");
            txsdkConfig.setEnvironment("");
            rechargeConfig.setEnvironment("");
        }
    }

    /**
     * 退出程序
     */
    public void exit() {
        postEvent(new ExitAppEvent());

        LifecycleDispatcher.getInstance().onApplicationExit(this);

        Set<Map.Entry<String, SuningService>> set = serviceMap.entrySet();
        Iterator<java.util.Map.Entry<String, SuningService>> iterator = set.iterator();
        while (iterator.hasNext()) {
            java.util.Map.Entry<String, SuningService> map = iterator.next();
            map.getValue().onApplicationExit(this);
        }

        Set<Map.Entry<String, ModuleLifecycle>> set1 = pscServiceMap.entrySet();
        Iterator<Map.Entry<String, ModuleLifecycle>> iterator1 = set1.iterator();
        while (iterator1.hasNext()) {
            Map.Entry<String, ModuleLifecycle> map = iterator1.next();
            map.getValue().detach(this);
        }

        OdinUtils.clearOdinData();
        // new Handler() binds to the calling thread's Looper, so exit must be called from a thread
        // that has one. Closing the database and ending the process wait 300 ms, so messages
        // already queued on that Looper run first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                destory();
            }
        }, 300);
    }

    private final void destory() {
        databaseHelper.close();
        // Ends the whole process, so nothing after destory runs.
        System.exit(0);
    }

    public void initialStatistics() {
        // The two statistics implementations are registered by class before initStatistics starts
        // them.
        StatisticsManager sm = StatisticsManager.getInstance();
        sm.buildSAStatistics(SAStatisticsImpl.class);
        sm.buildCTStatistics(CloudytraceStatisticsImpl.class);
        sm.initStatistics(this);
    }

    /**
     * Goes through EventBusProvider for SuningEvent types; PushEvent instead goes through
     * EventBus.getDefault in eventPost.
     */
    public void registerEvent(EventBusSubscriber subscriber) {
        EventBusProvider.register(subscriber);
    }

    public void unregisterEvent(EventBusSubscriber subscriber) {
        EventBusProvider.unregister(subscriber);
    }

    public void postEvent(SuningEvent event) {
        EventBusProvider.postEvent(event);
    }

    public SuningService getService(String service) {
        return serviceMap.get(service);
    }

    /**
     * Looks up pscServiceMap, not serviceMap, so the key "device_info" returns the AppInfo rather
     * than the DeviceInfoService.
     */
    public ModuleLifecycle getHomeService(String service) {
        return pscServiceMap.get(service);
    }


    @Override
    public DeviceInfoService getDeviceInfoService() {
        return (DeviceInfoService) getService("device_info");
    }

    @Override
    public NetConnectService getNetConnectService() {
        return (NetConnectService) getService("net_connect");
    }

    public AppInfo getPSCDeviceInfoService() {
        return (AppInfo) getHomeService("device_info");
    }

    public UserService2 getPSCUserService() {
        // Comes from the BridgeHub service bridge, not from either local map.
        return BridgeHub.getInstance().getServiceBridge().getUserService();
    }

    @Override
    public SuningDBHelper getSuningDBHelper() {
        return databaseHelper;
    }

    @Override
    public TransactionService getTransactionService() {
        // Always returns null; no TransactionService is put in serviceMap.
        return null;
    }

    public SuningDBHelper getDataBaseHelper() {
        return databaseHelper;
    }

    @Override
    public Application getApplication() {
        return this;
    }

    @Override
    public int getProcessState() {
        return 0;
    }

    @Override
    public UserService getUserService() {
        return (UserService) getService("user");
    }

    @Override
    public LocationService getLocationService() {
        return (LocationService) getService("location");
    }

    @Override
    public SaleService getSaleService() {
        return (SaleService) getService("SALE");
    }

    /**
     * Screen values stay 0 until initHW runs, and it never runs in the processes that
     * isRemoteProcess detects.
     */
    public int getSCREEN_H() {
        return SCREEN_H;
    }

    public int getSCREEN_W() {
        return SCREEN_W;
    }

    public float getDENSITY() {
        return DENSITY;
    }

    /**
     * 获取屏幕宽高和密度
     */
    private void initHW() {
        // getSystemService with WINDOW_SERVICE on the application context gives the default
        // display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        SCREEN_W = dm.widthPixels;
        SCREEN_H = dm.heightPixels;
        DENSITY = dm.density;
        // Stores the sizes in portrait terms, width being the shorter side: a 1920x1080 landscape
        // reading is saved as W=1080 and H=1920.
        if (SCREEN_W > SCREEN_H) {
            int temp = SCREEN_H;
            SCREEN_H = SCREEN_W;
            SCREEN_W = temp;
        }
    }

    private void initPurchaseLoanSDK() {
        // PRD is the default; "prexg" selects PREXG, and the other listed names select SIT or
        // PREJB.
        NetType netType = NetType.PRD;
        if (AppConfig.environment.equals("")) {
            netType = NetType.SIT;
        } else if (AppConfig.environment.equals("")) {
            netType = NetType.PREJB;
        } else if (AppConfig.environment.equals("prexg")) {
            netType = NetType.PREXG;
        }

        // The app name comes from the string resource; the builder singleton is configured once
        // and built here.
        PurchaseLoanManager.Builder.INSTANCE
                .withApplication(this)
                .withRiskInfoAppId("")
                .withAppId("")
                .withAppName(getString(R.string.app_name))
                .withAppVersion("1.0.0")
                .withNetType(netType)
                .withSourceType(SourceType.SN_ANDROID)
                .withMerchantInfo("")
                .build();
    }

    private void initModuleConfig() {
        // Runs in every process, before the process check in initParam.
        ChannelType.mallChannel = "mall";
    }

    private void initModuleManager() {
        // Receives databaseHelper and serviceMap, so initDB and initService must have run first.
        ModuleManager moduleManager = new ModuleManager(this, databaseHelper, serviceMap) {
        };
        moduleManager.registerModule(new MemberModule(), RouterModule.PAGE_ROUTER_ID_MEMBER);
        moduleManager.registerModule(new WebViewModule(), RouterModule.PAGE_ROUTER_ID_WEBVIEW);
        // The context must be set before getModuleBridge is asked for the bridge used below.
        BridgeHub.getInstance().setContext(this);
        module = BridgeHub.getInstance().getModuleBridge();
        moduleCacheSync();
        // Each route dispatched by a module builds a new RouteHandler that receives the context,
        // route and bundle.
        module.setListener(new BundleDispatcher() {
            @Override
            public void dispatch(Context context, String route, Bundle bundle) {
                RouteHandler handler = new RouteHandler();
                handler.dispatch(context, route, bundle);
            }
        });
        // Called last, so modules get onApplicationCreate only after their configs, error codes,
        // UOM beans and dispatcher are registered.
        LifecycleDispatcher.getInstance().onApplicationCreate(this);
    }

    private void registerMoudle() {
        // Registers the detail and search configs under their keys on the module bridge; module
        // must already be assigned.
        module.registerModule("", new CmmdtyDetailConfig());
        module.registerModule("SEARCH", new SearchConfig());
    }

    //组件化数据同步
    private void moduleCacheSync() {
        registerMoudle();
        // Shares the app's error-code strings and UOM bean maps with the module layer.
        module.registerStringParams(ErrorCodeMap.errorCodes);
        module.registerUomBeans(UomBeanMap.uomBeans);
    }

    /**
     * 判断当前进程是否为主进程以外的远程/推送等进程
     */
    private boolean isRemoteProcess() {
        // Finds this process's entry by pid. The main process, named exactly after the package,
        // gives false; a name equal to the package plus one of the listed suffixes gives true. For
        // example "com.mivaro.mobile.psc:push" returns true, while an unlisted suffix such as
        // ":web" returns false and gets full init.
        int myPid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) getSystemService(ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        // A null or empty process list counts as the main process, so full initialization runs.
        if (processes != null && !processes.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (myPid == processInfo.pid) {
                    String packageName = getPackageName();
                    if (packageName.equals(processInfo.processName)) {
                        return false;
                    }
                    String remoteProcess = packageName + ":remote";
                    String pushProcess = packageName + ":push";
                    String channelProcess = packageName + ":channel";
                    String pluginProcess = packageName + ":plugin";
                    String coreServiceProcess = packageName + ":CoreService";
                    String otherProcess = packageName + "";
                    if (!remoteProcess.equals(processInfo.processName)
                            && !pushProcess.equals(processInfo.processName)
                            && !channelProcess.equals(processInfo.processName)
                            && !pluginProcess.equals(processInfo.processName)
                            && !coreServiceProcess.equals(processInfo.processName)
                            && !otherProcess.equals(processInfo.processName)) {
                        // A matching pid with an unlisted name is skipped, and the loop ends with
                        // false.
                        continue;
                    }
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public static void requestToken() {
        // Does nothing until DeviceFp init has succeeded. Unlike the first fetch, a token returned
        // here is set as the cookie without an emptiness check.
        if (null != mFpInter) {
            mFpInter.getToken(new FpTokenCallback() {
                @Override
                public void onSuccess(String token) {
                    SuningCaller.getInstance().addPublicCookie("dfpToken", token);
                }

                @Override
                public void onFail(String error) {
                    StatisticsReporter.reportTokenError(error);
                }
            });
        }
    }

    /**
     * Sets the push environment and log flag before registering push, then fills the YunXin config
     * that reads the push token and category.
     */
    private void initGalveDor(){
        //云信环境配置
        if (AppConfig.environment.equals("prexg")) {
            GalveDorManager.setEnvConfig("");
        } else if (AppConfig.environment.equals("")) {
            GalveDorManager.setEnvConfig("");
        } else if (AppConfig.environment.equals("")) {
            GalveDorManager.setEnvConfig("");
        } else {
            GalveDorManager.setEnvConfig("");
        }
        //   云信日志
        GalveDorManager.setLogDebug(SuningLog.logEnabled);
        //   初始化推送
        initPush();
        //   初始化云信配置
        initYuXinConfig();
    }

    private void initPush() {
        // Registration is asynchronous. On success the device token, push category and app version
        // are sent through appInfoYXGather, and each result is posted as a PushEvent. On failure
        // nothing is done.
        GalveDorManager.initPush(this, new GalveDorRegisterResultReceiver() {
            @Override
            public void onPushRegisterSuccess(String deviceToken) {
                YxLogUtils.i(TAG, "" + deviceToken);
                eventPost("推送注册成功，deviceToken = " + deviceToken);
                YxAppInfo info = new YxAppInfo.Builder("", GalveDorManager.getDevicePushCategory(), deviceToken)
                        .appVersion(ApkUtils.getVersionName(getApplicationContext())).build();
                GalveDorManager.appInfoYXGather(getBaseContext(), info, new YxGatherInfoReceiver() {
                    @Override
                    public void onGatherInfoSuccess(String info) {
                        YxLogUtils.i(TAG, "" + info);
                        eventPost("" + info);
                    }

                    @Override
                    public void onGatherInfoFailure(String info) {
                        YxLogUtils.i(TAG, "" + info);
                        eventPost("" + info);
                    }
                });
            }

            @Override
            public void onPushRegisterFailure(String code, String info) {

            }
        });
        // Receivers are set right after registration is started, not inside its success callback.
        setPushConfig();
        setPushCallBack();
    }

    /**
     * 处理通知消息逻辑
     */
    private void setPushCallBack() {
        // No notification receiver is installed when the push category is 3.
        if(3 != GalveDorManager.getDevicePushCategory()) {
            GalveDorManager.setPushReceiver(new GalveDorReceiver() {
                @Override
                public void onMessageReceive(Context context, YxMessage message) {
                }

                @Override
                public Notification onNotification(Context context, YxMessage message) {
                    //  如需修改通知消息样式，根据message设置notification
                    return null;
                }

                /**
                 * @param message 通知消息
                 */
                @Override
                public void onNotificationClicked(Context context, YxMessage message) {
                    //   消息跳转页面处理
                    if (GeneralUtils.isNotNull(message) && GeneralUtils.isNotNullOrZeroLenght(message.action)) {
                        // An action containing "snstoreTypeCode=" is routed by store type, using
                        // the code YunXinUtils extracts from it; any other action is opened as a
                        // web page. A null message or empty action is ignored.
                        if (message.action.contains("snstoreTypeCode=")) {
                            new DefaultPageRouter(context).routeByStoreType(YunXinUtils.getSnstoreTypeCode(message.action), message.action);
                        } else {
                            new AppNavigator(context).openWebView(message.action);
                        }
                    }
                }
            });
        }
    }

    private void setPushConfig() {
        // Each category value gets its own receiver type: 2, 4 and 0 are handled, and any other
        // value installs none. Every handler logs and posts the message text as a PushEvent.
        switch (GalveDorManager.getDevicePushCategory()) {
            case 2:
                GalveDorManager.setGalveDorMiMessageReceiver(new GalveDorMiMessageReceiver() {
                    @Override
                    public void onMessageReceive(Context context, YxMessage message) {
                        YxLogUtils.i(TAG, "" + message.toString());
                        eventPost("小米透传消息：" + message.toString());
                    }

                    @Override
                    public void onNotificationClicked(Context context, YxMessage message) {
                        YxLogUtils.i(TAG, "" + message.toString());
                        eventPost("小米通知栏消息：" + message.toString());
                    }
                });
                break;
            case 4:
                GalveDorManager.setGalveDorMZMessageReceiver(new GalveDorMZMessageReceiver() {
                    @Override
                    public void onMessageReceive(Context context, YxMessage message) {
                        YxLogUtils.i(TAG, "" + message.toString());
                        eventPost("" + message.toString());
                    }

                    @Override
                    public void onNotificationClicked(Context context, YxMessage message) {
                        YxLogUtils.i(TAG, "" + message.toString());
                        eventPost("" + message.toString());
                    }
                });
                break;
            case 0:
                GalveDorManager.setYXCustomMessageReceiver(new GalveDorMessageReceiver() {
                    /**
                     * @param context       SDK 为开发者提供一个 Context，用以处理一些任务。
                     * @param umengMessage 收到的消息
                     */
                    @Override
                    public void onMessageReceive(Context context, YxMessage umengMessage) {
                        YxLogUtils.i(TAG, "");
                        eventPost("" + umengMessage.toString());
                    }

                    /**
                     * @param context       SDK 为开发者提供一个 Context，用以处理一些任务。
                     * @param umengMessage  收到的消息
                     */
                    @Override
                    public Notification onNotification(Context context, YxMessage umengMessage) {
                        //  如需修改通知消息样式，根据message设置notification
                        return null;
                    }

                    /**
                     * @param context       SDK 为开发者提供一个 Context，用以处理一些任务。
                     * @param umengMessage 收到的消息
                     */
                    @Override
                    public void onActionReceive(Context context, YxMessage umengMessage) {
                        YxLogUtils.i(TAG, "");
                        eventPost("" + umengMessage.toString());
                    }
                });
                break;
            default:
                break;
        }
    }

    private void eventPost(String content) {
        // Each call posts a new PushEvent holding the given text to the default EventBus.
        EventBus.getDefault().post(new PushEvent(content));
    }

    private void initYuXinConfig(){
        YunXinConfig.yunXinConfigBean.setConfigAppName("");
        YunXinConfig.yunXinConfigBean.setConfigAppPackage("com.mivaro.mobile.psc");
        YunXinConfig.yunXinConfigBean.setConfigAppInitialActivity("com.mivaro.mobile.psc.base.splash.ui.InitialActivity");
        YunXinConfig.yunXinConfigBean.setConfigAppMainActivity("com.mivaro.mobile.psc.base.entrance.ui.MainActivity");
        YunXinConfig.yunXinConfigBean.setConfigAppVariant("");
        YunXinConfig.yunXinConfigBean.setConfigAppModel("snsc-mobile");
        YunXinConfig.yunXinConfigBean.setAppEnvService(null);
        YunXinConfig.yunXinConfigBean.setAppEnvClient(null);
        YunXinConfig.yunXinConfigBean.setAppCode("");
        // The token and category are read once, at this call; a token that arrives later is not
        // copied into the bean here.
        YunXinConfig.yunXinConfigBean.setPushToken(GalveDorManager.getCurrentToken(instance));
        YunXinConfig.yunXinConfigBean.setPushTokenType(GalveDorManager.getDevicePushCategory());
        YunXinConfig.yunXinConfigBean.setNotifyLargeIcon(R.mipmap.icon);
        YunXinConfig.yunXinConfigBean.setNotifySmallIcon(R.mipmap.icon);
        YunXinConfig.yunXinConfigBean.setSecretKey(AppConfig.secretKey);
        YunXinConfig.yunXinConfigBean.setNickName("");
        // Fills the static YunXin bean and sets the static application references that
        // YunXinDepend and YXUserService read.
        YunXinConfig.yunXinConfigBean.setConfigPluginName("libcom_suning_psc_yunxin.apk");

        YunXinDepend.mContext = this;
        YXUserService.application = this;
    }
}

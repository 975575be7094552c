/*
 * Static entry point of the statistics SDK. init() creates the singleton, whose constructor makes
 * the Build; the host configures that Build and calls start(context), which creates the shared
 * config and service and registers the lifecycle tracker. Nearly every other static method
 * forwards to service or config and silently does nothing while that reference is still null.
 * Calls made before start are therefore dropped rather than queued. Events are tagged NATIVE or H5
 * to mark whether they came from native code or from a web page.
 */
package com.mivaro.sastatistics;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.sastatistics.h5parse.JSBridgeWebChromeClient;
import com.mivaro.sastatistics.http.SendResultCallback;
import com.mivaro.sastatistics.tools.Logger;
import com.mivaro.sastatistics.tools.StatisticsConfig;
import com.mivaro.sastatistics.tools.StatisticsService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * SDK接入处理类
 */
public class StatisticsProcessor {
    /**
     * Volatile so the double-checked lock in getInstance never hands another thread a partly built
     * instance.
     */
    private static volatile StatisticsProcessor instance;
    public static final String NATIVE = "native";
    public static final String H5 = "h5";
    /**
     * Config and service stay null until Build.start runs. Service is package-private so the
     * lifecycle tracker can call it directly.
     */
    private static StatisticsConfig config;
    private static Build build;
    static StatisticsService service;

    /**
     * Runs once per process because of the singleton, so every init() call returns the same Build.
     */
    private StatisticsProcessor() {
        build = new Build();
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test stops two racing threads from both constructing it.
     */
    private static StatisticsProcessor getInstance() {
        if (instance == null) {
            synchronized (StatisticsProcessor.class) {
                if (instance == null) {
                    instance = new StatisticsProcessor();
                }
            }
        }
        return instance;
    }

    public static void clearExposureCache() {
        if (service != null) {
            service.clearExposureFilters();
        }
    }

    /**
     * 通过Build去start, build职责分离
     *
     * @return Build
     */
    public static Build init() {
        Logger.c("StatisticsProcessor", "Build init()");
        // Called only for its side effect of creating the Build; the returned Build still needs
        // start(context) before any event is recorded.
        getInstance();
        return build;
    }

    /**
     * @param map 设置上报事件
     */
    public static void onPageInfo(Map<String, String> map) {
        if (service != null) {
            // The map is sent only when it is non-null and has a non-empty "curl" entry; anything
            // else is dropped.
            if (map != null && !TextUtils.isEmpty(map.get("curl"))) {
                service.sendExtraInfo(map);
            }
        }
    }

    /**
     * Fragment and Context pause overloads all tag the event NATIVE; the shorter forms pass null
     * for the page map.
     */
    public static void onPause(Fragment fragment, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias) {
        if (service != null) {
            service.onFragmentPause(fragment, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, null);
        }
    }

    public static void onPause(Fragment fragment, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias, Map<String, String> pagePv) {
        if (service != null) {
            service.onFragmentPause(fragment, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, pagePv);
        }
    }

    public static void onPause(Context context, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias) {
        if (service != null) {
            service.onActivityPause(context, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, null);
        }
    }

    public static void onPause(Context context, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias, Map<String, String> pagePv) {
        if (service != null) {
            service.onActivityPause(context, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, pagePv);
        }
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias) {
        if (service != null) {
            service.onFragmentPause(fragment, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, null);
        }
    }

    public static void onPause(android.support.v4.app.Fragment fragment, String originalCurl, String pre_originalCurl, String curlAlias, String pre_curlAlias, Map<String, String> pagePv) {
        if (service != null) {
            service.onFragmentPause(fragment, originalCurl, pre_originalCurl, curlAlias, pre_curlAlias, NATIVE, pagePv);
        }
    }

    /**
     * The shorter resume overloads fill the missing alias, original curl and page map with null.
     */
    public static void onResume(Fragment fragment) {
        if (service != null) {
            service.onFragmentResume(fragment, null, null, null);
        }
    }

    public static void onResume(Fragment fragment, String curlAlias) {
        if (service != null) {
            service.onFragmentResume(fragment, curlAlias, null, null);
        }
    }

    public static void onResume(Fragment fragment, String curlAlias, String originalCurl, Map<String, String> pagePv) {
        if (service != null) {
            service.onFragmentResume(fragment, curlAlias, originalCurl, pagePv);
        }
    }

    public static void onResume(Context context) {
        if (service != null) {
            service.onActivityResume(context, null, null, null);
        }
    }

    public static void onResume(Context context, String curlAlias) {
        if (service != null) {
            service.onActivityResume(context, curlAlias, null, null);
        }
    }

    public static void onResume(Context context, String curlAlias, String originalCurl, Map<String, String> pagePv) {
        if (service != null) {
            service.onActivityResume(context, curlAlias, originalCurl, pagePv);
        }
    }

    public static void onResume(android.support.v4.app.Fragment fragment) {
        if (service != null) {
            service.onFragmentResume(fragment, null, null, null);
        }
    }

    public static void onResume(android.support.v4.app.Fragment fragment, String curlAlias) {
        if (service != null) {
            service.onFragmentResume(fragment, curlAlias, null, null);
        }
    }

    public static void onResume(android.support.v4.app.Fragment fragment, String curlAlias, String originalCurl, Map<String, String> pagePv) {
        if (service != null) {
            service.onFragmentResume(fragment, curlAlias, originalCurl, pagePv);
        }
    }


    /**
     * Returns false before start, so the prompt is reported as not consumed by the SDK.
     */
    public static boolean onSDkJSPromt(String url, String message) {
        if (service != null) {
            return service.onJsPrompt(url, message);
        }
        return false;
    }

    @Deprecated
    public static void reNamePageName(Fragment fragment, String pageName) {
        if (service != null) {
            service.onPageStart(fragment, pageName);
        }
    }

    @Deprecated
    public static void reNamePageName(Context context, String pageName) {
        if (service != null) {
            service.onPageStart(context, pageName);
        }
    }

    @Deprecated
    public static void reNamePageName(android.support.v4.app.Fragment fragment, String pageName) {
        if (service != null) {
            service.onPageStart(fragment, pageName);
        }
    }

    /**
     * 注册Bridge
     */
    public static void registerBridge(Context context, WebView mWebView, WebChromeClient customWebChromeClient) {
        // Unlike most methods here, this works without start: it replaces any WebViewClient
        // already set and uses JSBridgeWebChromeClient only when no custom chrome client is given.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView));
        if (customWebChromeClient == null) {
            mWebView.setWebChromeClient(new JSBridgeWebChromeClient());
        } else {
            mWebView.setWebChromeClient(customWebChromeClient);
        }
    }

    @Deprecated
    public static void sendInfo(int adtype) {
    }

    /**
     * 设置广告类型
     *
     * @param adtype 类型
     */
    public static void setADtype(Map<String, String> adtype) {
        if (service != null) {
            // A null or empty map is ignored, so an earlier ad type is not cleared by this call.
            if (adtype != null && !adtype.isEmpty()) {
                service.setAdType(adtype);
            }
        }

    }

    /**
     * 推广渠道
     *
     * @param groups 数组，有顺序
     */
    public static void setAdvertSource(String... groups) {
        if (service != null) {
            // The varargs array is passed on in caller order; with no arguments it is an empty
            // array.
            service.setGroupInfo(groups);
        }
    }

    public static void setCellPhoneType(String cellPhoneType) {
        if (service != null) {
            service.setChannel(cellPhoneType);
        }
    }
    @Deprecated
    public static void setClickEvent(Map<String, String> map) {
        if (service != null) {
            // Forwards as a custom map event named "click", and only when the map has at least one
            // entry.
            if (map != null && map.size() > 0) {
                service.sendCustomEventMap("click", map, NATIVE);
            }

        }
    }


    /**
     * 设置自定义事件
     *
     * @param command 自定字段名
     * @param key 字段key 以$@$分割
     * @param value 字段value 以$@$分割
     */
    public static void setCustomEvent(String command, String key, String value) {
        if (service != null) {
            // Null key or value becomes an empty string so the split below cannot fail on null.
            if (value == null) {
                value = "";
            }
            if (key == null) {
                key = "";
            }

            // Splits on the literal "$@$", with $ escaped for the regex: "a$@$b" gives ["a","b"],
            // and trailing empty parts are dropped, so "a$@$" gives ["a"]. Keys and values may
            // therefore end up with different lengths.
            String[] keys = key.split("\\$@\\$");
            String[] values = value.split("\\$@\\$");
            service.sendCustomEventArrays(command, keys, values, NATIVE);
        }
    }

    /**
     * 设置自定义事件
     *
     * @param key   字段名
     * @param value 字段value
     */
    public static void setCustomEvent(String key, Map<String, String> value) {
        if (service != null) {
            service.sendCustomEventMap(key, value, NATIVE);
        }
    }

    public static void setExitTime(Context context,String curlAlias) {
        if (service != null) {
            // Only the alias reaches the service; the context argument is not used.
            service.endSession(curlAlias);
        }
    }

    @Deprecated
    public static void setExporeEvent(Map<String, String> map) {
        if (service != null) {
            if (map != null && map.size() > 0) {
                // Same rule as setClickEvent, under the event name "exposure".
                service.sendCustomEventMap("exposure", map, NATIVE);
            }
        }
    }

    /**
     * 配置广告投放引擎渠道参数
     */
    public static void setExtToken(String extToken ) {
        if (service != null) {
            service.setSource(extToken);
        }
    }

    public static void setH5CustomEvent(String key, Map<String, String> value) {
        if (service != null) {
            service.sendCustomEventMap(key, value, H5);
        }
    }

    public static void setH5Order(String orderCode, String payMenKeyCode) {
        if (service != null) {
            // Same path as setOrder but tagged H5.
            service.sendOrderEvent(orderCode, payMenKeyCode, H5);
        }
    }

    public static void setH5Search(String searchValue, String cateValue, String brandValue, String shopValue, String sortValue, String priceValue, String filterValue, String type) {

        if (service != null) {
            // Always passes a new, empty extra map, unlike the nine-argument setSearch.
            service.sendSearchEvent(searchValue, cateValue, brandValue, shopValue, sortValue, priceValue, filterValue, type, new HashMap(), H5);
        }
    }

    public static void setHttpsSwitch(int switchCode) {
        // Acts only after start has created config; before that the value is lost, so
        // Build.setHttpsSwitch is the way to set it at startup.
        if (config != null) {
            config.setHttpsSwitch(switchCode);
        }
    }

    /**
     * 地理位置
     *
     * @param province 地理位置 [省份]
     * @param city     [城市]
     * @param district [区域]
     * @param street   街区
     * @param lat      [纬度]
     * @param lon      [经度]
     */
    public static void setLocation(String province, String city, String district, String street, String lat, String lon) {
        if (service != null) {
            // The six location fields are handed to sendPayEvent in the same order.
            service.sendPayEvent(province, city, district, street, lat, lon);
        }

    }

    /**
     * 客户端新用户覆盖
     */
    public static void setLoginName(String loginName) {
        if (service != null) {
            service.setLoginAccount(loginName);
        }
    }

    /**
     * 退出登陆清除用户信息
     */
    public static void setLogout() {
        if (service != null) {
            // Logout is carried out by asking the service to refresh its system info.
            service.refreshSysInfo();
        }
    }

    public static void setMembershipNumber(String membershipNumber) {
        if (service != null) {
            service.setCityCode(membershipNumber);
        }
    }

    public static void setOrder(String orderCode, String payMenKeyCode) {
        if (service != null) {
            service.sendOrderEvent(orderCode, payMenKeyCode, NATIVE);
        }
    }

    /**
     * 播放事件
     * */
    public static void setPlay(Map<String, String> metadata, Map<String, String> extra) {
        if (service != null) {
            service.sendPlayInfo(metadata, extra);
        }
    }

    public static void setPreviousVersionName(String previousVersionName) {
        if (service != null) {
            service.setDeviceId(previousVersionName);
        }
    }

    /**
     * 注册埋点
     * */
    public static void setRegistr(String shopId) {
        if (service != null) {
            service.sendRegisterEvent(shopId);
        }
    }
    /**
     * 配置手机内部数据{@link StatisticsService#setAppVersion(String)}
     */

    public static void setResv(String string) {
        if (service != null) {
            service.setAppVersion(string);
        }
    }

    public static void setSearch(String searchValue, String cateValue, String brandValue, String shopValue, String sortValue, String priceValue, String filterValue, String type) {

        if (service != null) {
            // Same as the H5 variant apart from the NATIVE tag, again with a new, empty extra map.
            service.sendSearchEvent(searchValue, cateValue, brandValue, shopValue, sortValue, priceValue, filterValue, type, new HashMap(), NATIVE);
        }
    }

    public static void setSearch(String searchValue, String cateValue, String brandValue, String shopValue, String sortValue, String priceValue, String filterValue, String type,Map<String,String> searchExtra) {

        if (service != null) {
            service.sendSearchEvent(searchValue, cateValue, brandValue, shopValue, sortValue, priceValue, filterValue, type, searchExtra, NATIVE);
        }
    }


    /**
     * 设置SDK中定义的一些系统信息
     *
     * @param map 系统信息
     */
    public static void setSysExtra(Map<String, String> map) {
        if (service != null) {
            service.setDeviceInfo(map);
        }
    }

    /**
     * 实时发送
     *
     * @param cb        发送的回调
     * @param groupName 自事件名
     * @param command   自定字段名
     * @param key       字段名 以$@$分割
     * @param value     字段值 以$@$分割
     */
    public static void setTimelyCustomEvent(SendResultCallback cb, String groupName, String command, String key, String value) {
        if (service != null) {
            if (value == null) {
                value = "";
            }
            if (key == null) {
                key = "";
            }
            // Uses the same "$@$" splitting as setCustomEvent but sends through sendBatchEvent
            // with the callback. Before start this returns without calling cb at all.
            String[] keys = key.split("\\$@\\$");
            String[] values = value.split("\\$@\\$");
            service.sendBatchEvent(groupName, command, keys, values, cb);
        }
    }

    /**
     * 配置实时发送模式
     */
    public static void setTimelySendMode(int minute) {
        if (config != null) {
            // Stored in config, so it has no effect if called before start.
            config.setTimelySendMode(minute);
        }
    }

    public static void setUrlsitOrprd(int urlsitOrprd) {
        if (config != null) {
            config.setUrlSiteEnvironment(urlsitOrprd);
        }
    }

    /**
     * 设置控件名称
     *
     * @param view 对应控件
     * @param vid  控件名称
     */
    public static void setViewAttributes(View view, String vid, Map<String, String> value) {
        if (service != null) {
            service.trackViewWithParams(view, vid, value);
        }

    }

    /**
     * 设置控件名称
     *
     * @param view 对应控件
     * @param vid  控件名称
     */
    public static void setViewName(View view, String vid) {
        if (service != null) {
            service.trackView(view, vid);
        }

    }

    /**
     * 设置当前visit UI
     *
     * @param flag false 表示离开Activity，true表示进入Activity
     */
    public static void setVisitUI(Context context, boolean flag) {
        if (config != null) {
            // Only an Activity context can be tracked; any other context is logged and ignored.
            // Passing true adds the activity to config and false removes it.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) {
                Logger.d("StatisticsProcessor", "visit UI don't instanceof activity");
                return;
            }
            if (flag) {
                config.addActivity(activity);
            } else {
                config.removeActivity(activity);
            }
        }

    }

    public static void setVoiceFile(File f, String size) {
        if (service != null) {
            service.setVoiceFile(f, size);
        }
    }

    @Deprecated
    public static void stop(Context context) {
    }

    /**
     * Builder holding startup settings: debug off, H5 page views off, environment and HTTPS codes
     * 1, and an empty app key. Setters return this so calls can be chained before start.
     */
    public static class Build {
        private boolean isDebug;
        private String channel;
        private boolean isEnableLocation = true;
        private int prdorsit = 1;
        private int httpCode = 1;
        private String appKey = "";
        private boolean hasH5PV = false;
        private ActivityLifecycleTracker mActivityLifecycleCallbacks;
        public Build() {
            // One tracker per Build, so repeated start calls reuse the same callbacks object.
            mActivityLifecycleCallbacks = new ActivityLifecycleTracker(this);
        }


        public Build enableDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Build enableH5PV(boolean isDebug) {
            // Despite the parameter name, this sets hasH5PV, which start passes to
            // StatisticsConfig.setJsBridgeDebug.
            this.hasH5PV = isDebug;
            return this;
        }

        /**
         * 注册定位
         */
        @Deprecated
        public Build enableLocation(boolean isEnableLocation) {
            this.isEnableLocation = isEnableLocation;
            return this;
        }

        public Build setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Build setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Build setHttpsSwitch(int switchCode) {
            this.httpCode = switchCode;
            return this;
        }

        public Build setUrlsitOrprd(int urlSit) {
            this.prdorsit = urlSit;
            return this;
        }

        /**
         * Order matters here: config is created and filled before the service is created, and the
         * service exists before the tracker is registered, because the tracker calls service on
         * every activity start.
         */
        public void start(final Context context) {
            Logger.c("StatisticsProcessor", "SDK start()");
            // With a null context nothing is initialized, so config and service stay null and the
            // static methods keep doing nothing.
            if (context == null) {
                Logger.e("StatisticsProcessor", "context is null ,can't start service");
                return;
            }
            config = StatisticsConfig.getInstance(context);
            StatisticsConfig.setDebugMode(isDebug);
            StatisticsConfig.setJsBridgeDebug(hasH5PV);
            config.setAppKey(appKey);
            config.setHttpsSwitch(httpCode);
            config.setUrlSiteEnvironment(prdorsit);
            service = StatisticsService.getInstance(context);
            // The channel is passed as is, so it is null when setChannel was never called.
            service.setUserId(channel);
            Application application= (Application) context.getApplicationContext();
            // Unregistering first makes a repeated start register the tracker only once, so
            // activity starts are not counted twice.
            application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
            application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
        }
    }


}

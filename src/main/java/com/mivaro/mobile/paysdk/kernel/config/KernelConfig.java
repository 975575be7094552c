/*
 * Holds process-wide SDK settings in static fields, plus a table that maps full request URLs to
 * statistics event names and ids. setEnvironment is the entry point. Its first call marks the
 * kernel initialized, stores the environment, builds the URL table from EnvironmentConfig's
 * service URL and sets the network type. Unless the app runs in ebuy mode, that first call also
 * initializes SecurityConfig. A later call with a different environment updates EnvironmentConfig
 * first, then rebuilds the table and reapplies the network type, in that order, so the table picks
 * up the new base URL. getApiPoint returns null until the table has been built.
 */
package com.mivaro.mobile.paysdk.kernel.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.SecurityConfig;
import com.mivaro.mobile.paysdk.kernel.utils.SnEventStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

public class KernelConfig {
    public static ChangeQuickRedirect patchRedirect;
    //记录是否已经初始化了一次，在setEnvironment()中检查，不能多次被初始化
    private static Boolean initialized = false;
    /**
     * Only stored and returned by setDebugMode/isDebugMode; nothing in this class changes
     * behaviour on it.
     */
    private static boolean debugMode = false;
    private static boolean testEnv = false;
    /**
     * Starts as "prd", so getEnvironment returns "prd" before any setEnvironment call, and a later
     * call compares against this value.
     */
    private static String environment = "prd";
    private static boolean offlineMode = false;
    public static boolean enableLog = false;
    public static String merchantId = "1058";
    public static String apiVersion = "2.0";
    /** The IFAA protocol version that the cashier's requests send (the API version). */
    public static String protocolVersion = apiVersion;
    /**
     * Copies the reference held by apiVersion at class initialization; reassigning apiVersion
     * afterwards does not change this field.
     */
    public static String ifaaVersion = apiVersion;
    /**
     * Static initializers run in textual order, so INSTANCE exists before getInstance can be
     * called.
     */
    private static final KernelConfig INSTANCE = new KernelConfig();
    public static String appVersion = "1.0.0";
    /** The kernel's version as the servers see it: the SDK version and the build version (SDKBuildVersion). */
    public static String sdkVersion = appVersion;
    /**
     * Starts with the same "1.0.0" value that appVersion holds at class initialization.
     */
    public static String appId = appVersion;

    /**
     * Null until initApiPoints first runs; each rebuild replaces the whole map instead of editing
     * it.
     */
    private static Map<String, ApiPoint> apiPoints;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Setting this back to false makes the next setEnvironment call repeat the full first-time
     * setup, including SecurityConfig.init.
     */
    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    public static boolean isOfflineMode() {
        return offlineMode;
    }

    public static void setOfflineMode(boolean offlineMode) {
        KernelConfig.offlineMode = offlineMode;
    }

    /**
     * SDK环境
     */
    public static void setEnvironment(String env) {
        if (PatchProxy.proxy(new Object[]{env}, null, patchRedirect, true, 25838, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil2.debug("KernelConfig", "setEnvironment-------environment:" + env);
        // The statistics call is wrapped so that a tracking failure can never stop environment
        // setup.
        try {
            SnEventStatistics.trackErrorEvent("PaySwitchBean", "getPaySwitchBean", "", "getPaySwitchBean选择的：" + env + "---是否初始化：" + initialized);
        } catch (Exception exception) {

        }

        // Later calls only switch the environment, and only when it differs, rebuilding the api
        // point table. The security setup from the first call is kept.
        if (initialized) {
            // Repeating the current environment does nothing beyond the log and tracking calls
            // above.
            if (!environment.equals(env)) {
                environment = env;
                EnvironmentConfig.getInstance().setEnvironment(env);
                initApiPoints();
                applyNetEnvironment(env);
                LogUtil2.info("KernelConfig", "updateEnvironment-------environment:" + env);
            }
            return;
        }
        // The flag is set before the table and network setup, so if either throws, later calls
        // take the update path above and skip SecurityConfig.
        initialized = true;
        environment = env;

        //拿到api的eventId
        initApiPoints();

        //配网路环境
        applyNetEnvironment(env);
        // SecurityConfig is initialized only outside ebuy mode and only on the first call.
        if (!PayKernelApplication.isEbuy()) {
            SecurityConfig.init(PayKernelApplication.getInstance());
        }
    }

    private static void applyNetEnvironment(String env) {
        if (PatchProxy.proxy(new Object[]{env}, null, patchRedirect, true, 25839, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // env must be non-null; it is upper-cased before NetType.fromString receives it, so "prd"
        // arrives as "PRD".
        Environment_Config.initNetWord(Environment_Config.NetType.fromString(env.toUpperCase()));
    }

    public static String getEnvironment() {
        return environment;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    // Maps request URLs to their statistics event name and id
    private static void initApiPoints() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 25840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keys are the service URL joined with a path, and lookups in getApiPoint must pass that
        // exact full string. A URL with a trailing "?" or query text does not match. Several paths
        // share one event name but each has its own event id.
        apiPoints = new HashMap();

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "showNewCashier/sdkShowNewCashierAndCoupons.do",
                new ApiPoint("支付_易付宝_收银台主页面加载", "epppay-show-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "showNewCashier/sdkDeposit2ShowNewCashier.do",
                new ApiPoint("支付_易付宝_收银台主页面加载", "epppay-show-20003"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "frontCashier/showCashier.do",
                new ApiPoint("支付_易付宝_收银台主页面加载", "epppay-show-20004"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "frontCashier/addCard.do",
                new ApiPoint("支付_易付宝_卡BIN校验", "epppay-show-20005"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "pays/submitPays.do",
                new ApiPoint("支付_易付宝_确认支付", "epppay-pay-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "sdkSendSms/sendSms.do",
                new ApiPoint("支付_易付宝_重发短信验证码", "epppay-sms-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "pays/validateSmsAndPays.do",
                new ApiPoint("支付_易付宝_校验短信验证码", "epppay-smspay-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "creditPay/queryCreditInfo.do",
                new ApiPoint("支付_易付宝_分期列表加载", "epppay-rateQuery-20001"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "loanPay/queryLoanInfo.do",
                new ApiPoint("支付_易付宝_分期列表加载", "epppay-rateQuery-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "card/quickPayCheckNewCardBin.do",
                new ApiPoint("支付_易付宝_卡BIN校验", "epppay-addcard-20002"));
        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "sdkSendSms/sendQuickPaySms.do",
                new ApiPoint("支付_易付宝_重发短信验证码", "epppay-signsms-20002"));
        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "pays/signQuickPays.do",
                new ApiPoint("支付_易付宝_签约并支付", "epppay-signPay-20002"));

        apiPoints.put(EnvironmentConfig.getInstance().sdkServiceUrl + "standardCashier/addCard.do",
                new ApiPoint("支付_易付宝_添卡入口", "epppay-addPayCard-20002"));
    }

    /**
     * Returns null both before the first setEnvironment call and for any URL not in the table.
     */
    public static ApiPoint getApiPoint(String api) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{api}, null, patchRedirect, true, 25841, new Class[]{String.class}, ApiPoint.class);
        if (result.isSupported) {
            return (ApiPoint) result.result;
        }
        if (apiPoints != null) {
            return apiPoints.get(api);
        }
        return null;
    }

    /**
     * Pairs a statistics event name with its id; the constructor is package-private, so only this
     * package creates entries.
     */
    public static class ApiPoint {
        String name;
        String eventId;

        ApiPoint(String name, String eventId) {
            this.name = name;
            this.eventId = eventId;
        }

        public String getName() {
            return name;
        }

        public String getEventId() {
            return eventId;
        }
    }

    /**
     * The five outcomes the SDK can report to its caller.
     */
    public enum SDKResult {

        /**
         * 成功
         */
        SUCCESS,

        /**
         * 失败
         */
        FAILURE,

        /**
         * 中断
         */
        ABORT,

        /**
         * 需要登录
         */
        NEEDLOGON,

        /**
         * 错误
         */
        ERROR;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Eagerly created singleton; the static configuration does not depend on it, but
     * isPlainPassword is an instance method.
     */
    public static KernelConfig getInstance() {
        return INSTANCE;
    }

    /** Passwords are typed in plain fields (the server turned the safe keyboard off). */
    public boolean isPlainPassword() {
        // Inverts ConfigManager's keyboard flag and reads it on each call rather than caching it.
        return !ConfigManager.getInstance().isSupportSecurityKeyboard();
    }
}

/*
 * A single StatisticsService collects telemetry records into in-memory queues, stores them on
 * disk, and hands them to upload tasks. init turns on logging and posts StatisticsInitTask to a
 * private handler thread. runPostInit then calls initOther, which writes device and app fields to
 * LocalStorage, sets the static initialized flag, installs a crash handler, and starts fetching
 * sampling settings and sending leftover data. Recording methods check checkEnabled and the
 * sampling settings before they cache a record or post a task. Sending is driven by a 30-second
 * timer, lifecycle callbacks or sendMessage, and each ends in sendAllData. sendAllData queues one
 * ReportTask per queue name on ioExecutor, and buildQueueData turns a queue tag into a payload
 * tagged with sys_data. setContext must run before anything that reads appContext, and ioExecutor
 * must be set before fetchSamplingRate, sendRemainData or sendData run.
 */
package com.mivaro.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.mivaro.maa.GlobalContext;
import com.mivaro.statistics.beans.AcsBean;
import com.mivaro.statistics.beans.DataBean;
import com.mivaro.statistics.beans.ModuleStartBean;
import com.mivaro.statistics.beans.PerfBean;
import com.mivaro.statistics.beans.SysDataEntry;
import com.mivaro.statistics.collector.ErrorCollector;
import com.mivaro.statistics.common.AppInfoUtils;
import com.mivaro.statistics.common.DeviceInfo2;
import com.mivaro.statistics.common.FeatureSwitch;
import com.mivaro.statistics.common.InitHelper;
import com.mivaro.statistics.common.LimitedList;
import com.mivaro.statistics.common.RuntimeMonitor;
import com.mivaro.statistics.core.StatisticsInitializer;
import com.mivaro.statistics.http.HttpClient2;
import com.mivaro.statistics.sampling.ConfigSettings;
import com.mivaro.statistics.sampling.QueueNames;
import com.mivaro.statistics.tools.DataStore;
import com.mivaro.statistics.tools.FlushGuard;
import com.mivaro.statistics.tools.ForegroundMonitor;
import com.mivaro.statistics.tools.LocalStorage;
import com.mivaro.statistics.tools.LocationUtils2;
import com.mivaro.statistics.tools.Logger;
import com.mivaro.statistics.tools.RootDetector;
import com.mivaro.statistics.tools.StatisticsUtils;
import com.mivaro.statistics.tools.WebViewMonitor;
import com.mivaro.statistics.upload.SendDataTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class StatisticsService implements StatisticsInitializer.LifecycleCallback {

    /**
     * The lazily created singleton returned by getInstance.
     */
    private static StatisticsService instance;
    /**
     * The message code sent by the timer. MainHandler ignores the code, so any message it receives
     * triggers sendAllData.
     */
    static final int TIMER_MESSAGE = 1;
    /**
     * 30 * 1000 = 30000 ms, so the timer fires every 30 seconds.
     */
    static final long TIMER_INTERVAL = 30 * 1000;
    /**
     * Set by setContext. initOther, getLocalStorage and fetchSamplingRate read it without checking
     * for null.
     */
    static Context appContext; // 全局上下文
    /**
     * Only markInitialized sets this to true. checkEnabled fails until then, and init rejects a
     * new configuration once it is true.
     */
    static boolean initialized = false; // 是否已初始化环境
    private final String logTag = "StatisticsService";
    ExecutorService uploadExecutor;
    ExecutorService ioExecutor;
    CloudytraceListener cloudListener;
    ManuallySpecifyListener manualListener;
    /**
     * A PrefStore built once in the constructor and posted to the handler thread on every
     * onEnterForeground.
     */
    private Runnable foregroundTask;
    /**
     * Posted to the handler thread on every onEnterBackground. The same instance is reused each
     * time.
     */
    private Runnable backgroundTask;
    /**
     * Starts empty. initOther replaces it with StatisticsUtils.getDeviceIdentifier.
     */
    String sessionId;
    String accountId;
    String tagValue;
    String appKey;
    String channel;
    String serverType;
    String landType;
    public String connectType; // 链接类型
    long startTime;
    boolean ready;
    boolean collectEnabled; // 默认采集数据
    boolean autoSendEnabled; // 自动上传数据
    boolean debugEnabled; // 默认非调试模式
    boolean crashCollect;
    private HttpClient2 httpClient;
    private ConfigSettings samplingConfig; // 采样配置
    private LocalStorage localStorage;
    /**
     * Decides whether runPostInit starts LocationUtils2.startLocating.
     */
    boolean configured;
    /**
     * Built once from LocalStorage by getSysInfo. Later calls refresh only part of it.
     */
    private SysDataEntry sysInfo;
    /**
     * Static, so every use shares one thread named statistics:Main, started on the first
     * getMainHandler call.
     */
    private static HandlerThread handlerThread;
    private static MainHandler mainHandler;
    private final long delayMillis = 1000;
    /**
     * 1024 * 1024 * 50 = 52,428,800 bytes. setMaxLogSize clamps negative values to 0.
     */
    private long maxLogSize = 1024 * 1024 * 50;
    /* 埋点数据列表 */
    final List<String> customDataList = Collections.synchronizedList(new ArrayList<String>()); // 自定义数据列表
    /**
     * Each queue is a synchronized wrapper, so callers on any thread can add records while
     * buildQueueData passes the list to StatisticsUtils.drainList on the I/O side.
     */
    final List<String> businessErrorList = Collections.synchronizedList(new ArrayList<String>()); // 业务异常
    /**
     * Sent under the sendQueueBusiJson tag and wrapped as businessDataList.
     */
    final List<JSONObject> businessJsonList = Collections.synchronizedList(new ArrayList<JSONObject>()); // 业务异常;使用json格式
    final List<DataBean> dataBeanList = Collections.synchronizedList(new ArrayList<DataBean>());
    final List<String> fstList = Collections.synchronizedList(new ArrayList<String>());
    final List<PerfBean> perfList = Collections.synchronizedList(new ArrayList<PerfBean>()); // 性能数据
    final List<AcsBean> acsList = Collections.synchronizedList(new ArrayList<AcsBean>());
    /**
     * Holds at most 50 module-start records. moduleStart is the only writer in this class.
     */
    final LimitedList<ModuleStartBean> moduleCache = new LimitedList<ModuleStartBean>(50); //模块启动时，缓存调用的模块信息
    /**
     * Sent under the sendQueueMiniProgramError tag and wrapped as miniProgramErrorDataList.
     */
    final List<JSONObject> miniProgramErrorList = Collections.synchronizedList(new ArrayList<JSONObject>());// 小程序业务异常上报列表

    /**
     * A static route to the private buildQueueData. It gives the same result per tag, including
     * null for tags that have nothing to send.
     */
    static Map<String, Object> collectQueueData(StatisticsService service, String tag) {
        return service.buildQueueData(tag);
    }

    /**
     * Always returns true, so it can be used inside an expression. It is the only place that sets
     * initialized.
     */
    static boolean markInitialized() {
        initialized = true;
        return true;
    }

    /**
     * Defaults before any configuration: collection, auto send and crash collection are on, debug
     * is off, and identifiers are empty strings rather than null.
     */
    private StatisticsService() {
        sessionId = "";
        accountId = "";
        tagValue = "";
        startTime = 0;
        connectType = DeviceInfo2.ConnectTypes.DEFAULT;
        landType = "G";
        collectEnabled = true;
        autoSendEnabled = true;
        debugEnabled = false;
        crashCollect = true;
        configured = false;
        appKey = "";
        channel = "";
        foregroundTask = new PrefStore(this);
        backgroundTask = new BackgroundTask(this);
        new FlushGuard();
    }

    /**
     * Double-checked creation locked on the class, so concurrent first callers share one instance.
     */
    public static StatisticsService getInstance() {
        if (instance == null) {
            synchronized (StatisticsService.class) {
                if (instance == null) {
                    instance = new StatisticsService();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK基本数据
     *
     * @param build Builder配置项
     */
    final synchronized void init(final CloudytraceStatisticsProcessor.Build build) {
        // initialized becomes true only in markInitialized, during runPostInit. A second call made
        // before that has run still passes this check.
        if (initialized) {
            Logger.debug(logTag, "拒绝二次配置环境");
            return;
        }

        // Applied right away, so log lines from the posted init task already follow the debug
        // setting.
        Logger.logEnabled = build.isDebug;
        // The rest of setup runs later on the handler thread, so init returns before configuration
        // is done.
        getMainHandler().post(new StatisticsInitTask(this, build));
    }

    /**
     * 设置服务类型
     *
     * @param serverType 类型
     */
    final void setServerType(int serverType) {
        // Stored as a decimal string, so 2 becomes "2". getServerType falls back to the stored
        // value when this field is empty.
        this.serverType = String.valueOf(serverType);
    }

    /**
     * 自定义数据采集
     *
     * @param customTag      自定义标签
     * @param describe       描述信息
     * @param ext            扩展数据
     * @param safeLevel      安全等级
     * @param probability    是否需要按照概率上传
     * @param immediateClear 发送后是否立即清除缓存
     */
    public final void setCustomData(String customTag, String describe, String ext, Object safeLevel, boolean probability, boolean immediateClear) {
        // 检查是否允许采集数据
        if (!checkEnabled()) return;

        // 需要按照概率上传数据
        if (probability && StatisticsUtils.randomInt(100) > getSamplingConfig().getCustomSamplingRate()) {
            // Reached only when randomInt(100) is above the custom sampling rate. With a rate of
            // 30, a draw of 31 drops the record and a draw of 30 keeps it. Calls with probability
            // false skip the draw.
            Logger.info("setCustomData", "概率性失败！当前采样率：" + getSamplingConfig().getCustomSamplingRate());
            return;
        }
        // CustomDataTask builds and stores the record on the handler thread, so the data is queued
        // after this method returns.
        getMainHandler().post(new CustomDataTask(this, customTag, describe, ext, safeLevel, immediateClear));
    }

    /**
     * 业务模块启动打点
     *
     * @param moduleName 当前模块名
     * @param requestURL 当前模块访问网址
     */
    final String moduleStart(String moduleName, String requestURL) {
        // null is the result of every rejected case below. A caller gets an id only when the start
        // was cached.
        String uuid = null;
        // 检查是否采集数据
        if (!checkEnabled()) {
            return uuid;
        }

        // Only strategy 1 records module starts. checkEnabled has already rejected strategy 0, so
        // any other value reaches this warning.
        boolean isCollectModule = getSamplingConfig().getCollectionStrategy() == 1; // 采样总开关为1时才记录模块启动
        if (!isCollectModule) {
            Logger.warn("moduleStart", "模块启动生成失败！采样总开关为:" + getSamplingConfig().getCollectionStrategy());
            return uuid;
        }

        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(requestURL)) {
            Logger.warn("moduleStart", "moduleName、requestURL不能为空");
            return uuid;
        }

        // A fresh random id for this start. It is both cached in the record and returned to the
        // caller.
        uuid = UUID.randomUUID().toString();
        // The URL is cached Base64-encoded, together with the current time.
        ModuleStartBean moduleStartBean = new ModuleStartBean(moduleName
                , StatisticsUtils.base64EncodeString(requestURL), StatisticsUtils.getCurrentTime(), uuid);
        moduleCache.add(moduleStartBean);
        Logger.info("moduleStart", "id:" + uuid + ",moduleName:" + moduleName + ",requestURL:" + requestURL);
        return uuid;
    }

    /**
     * 判断正常日志是否需要采集
     * 根据配置的采样采集率进行判断
     *
     * @return 是否进行采样
     */
    final boolean shouldCollectNormalLog() {
        // Any positive rate means collect. The rate is not used as a probability here, so 1 and
        // 100 both give true.
        boolean flag = getSamplingConfig().getLogSamp() > 0;
        Logger.verbose("正常日志文件采样率：" + getSamplingConfig().getLogSamp() + "，是否采集: " + (flag ? "采集" : "不采"));
        return flag;
    }

    /**
     * 判断紧急日志是否需要采集数据
     *
     * @return boolean是否进行采集日志
     */
    final boolean shouldCollectUrgentLog() {
        // Same rule as for normal logs: only a rate of 0 or less stops collection.
        boolean flag = getSamplingConfig().getUrgentLogSamp() > 0;
        Logger.verbose("紧急日志文件采样率：" + getSamplingConfig().getUrgentLogSamp() + "，是否采集: " + (flag ? "采集" : "不采"));
        return flag;
    }

    /**
     * 获取应用appKey
     *
     * @return appKey
     */
    public final String getAppKey() {
        return appKey;
    }

    /**
     * 是否已配置
     *
     * @return boolean
     */
    public final boolean isConfigured() {
        return configured;
    }

    /**
     * The rest of the start, on the I/O executor: device and app fields, the crash handler, the
     * open-run mark, the location, the settings, and what the last run kept.
     */
    static void runPostInit(final StatisticsService service) {
        // Order matters. initOther runs before markInitialized, so its own checkEnabled call sees
        // initialized false on a first start. sendRemainData below needs the flag to be set.
        initOther(service);
        markInitialized();
        if (service.isCrashCollect()) {
            // The earlier default handler is kept so the crash still reaches it after this one has
            // run.
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    // The crash is recorded first, then flushData writes every queue to DataStore.
                    // flushData blocks for about a second before the earlier handler is called.
                    ErrorCollector.addCrash(thread, error);
                    service.flushData();
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
        PrefStore.markRunOpen();
        if (service.isConfigured()) {
            LocationUtils2.startLocating();
        }
        // Both calls are gated by feature switches and network checks. Either may do nothing
        // without affecting the other.
        service.fetchSamplingRate();
        service.sendRemainData();
    }

    /**
     * Every TIMER_INTERVAL the handler thread sends all queues, while auto send is on.
     */
    static void initTimers() {
        // Starts a runnable that reschedules itself on the handler thread. The first tick comes 30
        // seconds after this call.
        final Handler handler = getInstance().getMainHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Auto send is checked at each tick, so turning it off only skips ticks and does
                // not stop the chain.
                if (getInstance().isAutoSendEnabled()) {
                    getInstance().sendMessage(TIMER_MESSAGE);
                }
                // Rescheduled whether or not a message was sent. Each extra call of initTimers
                // starts another independent chain.
                handler.postDelayed(this, TIMER_INTERVAL);
            }
        }, TIMER_INTERVAL);
    }

    public static void setContext(Context tmpContext) {
        // Rejects null up front, because the code that reads appContext does not check it.
        if (tmpContext == null) {
            throw new RuntimeException("context can not be null");
        }

        StatisticsService.appContext = tmpContext;
    }

    public static Context getContext() {
        return appContext;
    }

    /***
     * 获取本地存储
     * @return LocalStorage
     */
    public final LocalStorage getLocalStorage() {
        // Lazily created with appContext, so setContext must run before the first call. The lock
        // is class-wide.
        if (localStorage == null) {
            synchronized (LocalStorage.class) {
                if (localStorage == null) {
                    localStorage = new LocalStorage(appContext);
                }
            }
        }
        return localStorage;
    }

    /**
     * 获取采样配置
     *
     * @return samplingConfig
     */
    public final ConfigSettings getSamplingConfig() {
        // Created lazily and passed this service. checkEnabled and the sampling checks all go
        // through this getter.
        if (samplingConfig == null) {
            synchronized (ConfigSettings.class) {
                if (samplingConfig == null) {
                    samplingConfig = new ConfigSettings(this);
                }
            }
        }
        return samplingConfig;
    }

    public final HttpClient2 getHttpClient() {
        if (httpClient == null) {
            synchronized (HttpClient2.class) {
                if (httpClient == null) {
                    // Built with the appKey value current at the first call. Changing appKey
                    // afterwards does not rebuild the client.
                    httpClient = new HttpClient2(appKey);
                }
            }
        }
        return httpClient;
    }

    /**
     * 获取采集数据开关标识
     *
     * @return boolean 数据采集开关
     */
    public final boolean isCollectEnabled() {
        return collectEnabled;
    }

    public final boolean isAutoSendEnabled() {
        return autoSendEnabled;
    }

    /**
     * debug模式
     *
     * @return boolean 是否开启debug模式
     */
    public final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * 崩溃采集标识
     *
     * @return boolean 崩溃数据采集开关
     */
    public final boolean isCrashCollect() {
        return crashCollect;
    }

    /**
     * 获取服务器类型
     *
     * @return serverType
     */
    public final String getServerType() {
        // A null or empty value falls back to the stored sysServerType, defaulting to "1". The
        // result is cached in the field.
        if (TextUtils.isEmpty(serverType)) {
            serverType = getLocalStorage().getString("sysServerType", "1");
        }
        return serverType;
    }

    /**
     * 获取手动监听
     *
     * @return manualListener
     */
    public final ManuallySpecifyListener getManualListener() {
        return manualListener;
    }

    /**
     * 返回页面会话唯一ID
     *
     * @return sessionId
     */
    public final String getSessionId() {
        return this.sessionId;
    }

    /**
     * 获取应用用户id
     *
     * @return accountId
     */
    public final String getAccountId() {
        return this.accountId;
    }

    /**
     * 最大日志文件存放大小，负数按0处理
     *
     * @param size 文件大小
     */
    final void setMaxLogSize(long size) {
        if (size < 0) {
            size = 0;
        }
        this.maxLogSize = size;
    }

    /**
     * 最大日志文件存放大小
     *
     * @return maxLogSize
     */
    public final long getMaxLogSize() {
        return this.maxLogSize;
    }

    /**
     * 获取上传监听
     *
     * @return cloudListener
     */
    public final CloudytraceListener getCloudListener() {
        return cloudListener;
    }

    /**
     * 发送Handler消息
     *
     * @param what 状态
     */
    public final void sendMessage(int what) {
        // Keeps at most one pending message per code. A timer tick that arrives while an earlier
        // send is still queued is dropped.
        if (getMainHandler().hasMessages(what)) {
            return;
        }

        getMainHandler().sendEmptyMessage(what);
    }

    /**
     * 获取应用基础信息
     *
     * @return SysDataEntry
     */
    @WorkerThread
    public final SysDataEntry getSysInfo() {
        // The first call reads every stored field under a lock. It is marked for worker threads
        // because it reads storage.
        if (sysInfo == null) {
            synchronized (SysDataEntry.class) {
                if (sysInfo == null) {
                    LocalStorage storage = getLocalStorage();

                    String appKey = storage.getString("sysAppKey", ""); // 应用标识
                    String appVerName = storage.getString("sysAppVersionName", ""); // 版本名称
                    String deviceType = storage.getString("sysDeviceType", ""); // 设备类型
                    String facturer = storage.getString("sysDeviceManufacturer", ""); // 设备生产厂商
                    String sysVersion = storage.getString("sysDeviceSDK", ""); // 操作系统版本
                    String devModel = storage.getString("sysDeviceModel", ""); // 设备型号标识
                    String devId = storage.getString("sysDeviceID", ""); // 设备标识
                    String ip = storage.getString("ip", ""); // ip地址
                    String connectType = storage.getString("sysConnectType", ""); // 连接类型
                    String net = storage.getString("sysNetworkProvider", "");
                    String channel = storage.getString("sysAppChannel", "");
                    String resolution = storage.getString("sysDeviceResolution", "");
                    String appName = storage.getString("sysAppName", "");
                    String sysName = storage.getString("sysOperatingSystemName", "");
                    String root = storage.getString("sysDeviceRoot", "");
                    String sdkLevel = storage.getString("sysDeviceApiLevel", "");
                    String sysVerName = storage.getString("sysCloudTraceVersion", "");
                    String appVerCode = storage.getString("sysAppVersionCode", "");
                    String appPackName = storage.getString("sysPackageName", "");
                    // 位置与用户数据
                    String province = storage.getString("locationProvince", "");
                    String city = storage.getString("locationCity", "");
                    String longitude = storage.getString("longitude", "");
                    String latitude = storage.getString("latitude", "");
                    String country = storage.getString("locationCountry", "");
                    String street = storage.getString("locationStreet", "");
                    String nodeCode = storage.getString("locationCode", "");
                    String userId = storage.getString("userId", "");
                    String userLevel = storage.getString("userLevel", "");
                    String isSuper = storage.getString("isSuper", "");

                    // Any value containing the text null, such as "null", is blanked for province
                    // and for city below.
                    if (province == null || province.contains("null")) {
                        province = "";
                    }

                    if (city == null || city.contains("null")) {
                        city = "";
                    }

                    // Arguments are positional and must match the SysDataEntry constructor order.
                    // The last argument is "0".
                    sysInfo = new SysDataEntry(appKey, appVerName, deviceType, facturer
                            , sysVersion, devModel, devId, ip, province, city, connectType
                            , net, userId, channel, sysVerName, nodeCode, resolution, appName
                            , appVerCode, appPackName, sysName, root, sdkLevel, longitude, latitude, country
                            , street, userLevel, isSuper, "0");
                }
            }
            // A freshly built entry returns here and skips the partial refresh below.
            return sysInfo;
        }

        // 对象不为空则只更新appKey、位置和用户数据
        LocalStorage storage = getLocalStorage();
        sysInfo.setAppKey(storage.getString("sysAppKey", ""));
        sysInfo.setLandType("0");
        sysInfo.setProvince(storage.getString("locationProvince", ""));
        sysInfo.setCity(storage.getString("locationCity", ""));
        sysInfo.setLongitude(storage.getString("longitude", ""));
        sysInfo.setLatitude(storage.getString("latitude", ""));
        sysInfo.setCountry(storage.getString("locationCountry", ""));
        sysInfo.setStreet(storage.getString("locationStreet", ""));
        sysInfo.setLocationCode(storage.getString("locationCode", ""));
        sysInfo.setUserId(storage.getString("userId", ""));
        sysInfo.setUserLevel(storage.getString("userLevel", ""));
        sysInfo.setSuper(storage.getString("isSuper", ""));
        return sysInfo;
    }

    /**
     * 获取采样配置
     */
    public final void fetchSamplingRate() {
        // 功能开关
        if (!FeatureSwitch.isEnabled("getServerSetting")) {
            // Skipped when the getServerSetting feature switch is off.
            return;
        }

        // There is no retry here when the network is down; the next call is the only other chance.
        if (!DeviceInfo2.isNetworkConnected(appContext)) {
            Logger.warn("当前网络异常，获取采样率失败！ ");
            return;
        }

        // The request runs on ioExecutor, so this returns before the settings arrive.
        ioExecutor.execute(new SamplingRateTask(this));
    }

    /**
     * 发送应用缓存数据
     */
    public final void sendRemainData() {
        // 功能开关
        if (!FeatureSwitch.isEnabled("sendRemainData")) {
            return;
        }

        // Requires both that collection is allowed and that NetworkChecker is enabled.
        if (!checkEnabled() || !RuntimeMonitor.NetworkChecker.isEnabled()) {
            return;
        }

        Logger.debug(logTag, "SendRemainData...");

        // SendRemainData请求限制
        boolean limited = HttpClient2.isRequestAllowed("SendRemainData");
        // A false result from HttpClient2.isRequestAllowed stops the resend before any task is
        // queued.
        if (!limited) return;

        // One SendDataTask per queue name, all run on ioExecutor.
        for (String queueName : QueueNames.QUEUES) {
            Runnable task = new SendDataTask(queueName);
            ioExecutor.execute(task);
        }
        // Cleared as soon as the tasks are queued, not when they finish.
        DataStore.pending = false;
    }

    /**
     * 保存所有队列数据到本地
     */
    final synchronized void saveAllData() {
        // Synchronized on this, like sendAllData, so a save and a send of the queues never
        // interleave in these methods.
        Logger.debug(logTag, "SaveAllData...");
        for (String queueName : QueueNames.QUEUES) {
            Map<String, Object> data = buildQueueData(queueName);
            // null means the queue had nothing to save, so DataStore is never called with an empty
            // payload.
            if (data == null) continue;
            // Each queue is stored with both its encrypted params and the raw map.
            DataStore.save(queueName, StatisticsUtils.encryptParams(data), data);
        }
    }

    public final synchronized void sendAllData() {
        // 功能开关
        if (!FeatureSwitch.isEnabled("sendAllData")) {
            // Skipped when the sendAllData feature switch is off.
            return;
        }

        if (!checkEnabled()) {
            return;
        }

        Logger.debug(logTag, "SendAllData...");
        String[] queues = QueueNames.QUEUES;
        int count = queues.length;

        // Each queue name gets its own ReportTask. The tasks run in ioExecutor's order, not inside
        // this lock.
        for (int index = 0; index < count; ++index) {
            this.sendData(queues[index]);
        }
    }

    public final void sendData(String tag) {
        // Checked per queue, so a disabled service logs the reason once for every queue.
        if (checkEnabled()) {
            // 使用IO执行上传任务
            Runnable task = new ReportTask(this, tag);
            this.ioExecutor.execute(task);
        }
    }

    /**
     * Maps a queue tag to its payload. It returns null for unknown tags, for an idle sysInfo
     * queue, and whenever buildSysDataMap receives null.
     */
    private Map<String, Object> buildQueueData(String tag) {
        Map<String, Object> data = null;

        switch (tag) {
            case "sendQueueBusi":
                // 业务异常埋点
                data = this.buildSysDataMap("businessError_data", StatisticsUtils.drainList(this.businessErrorList));
                break;
            case "sendQueueBusiJson":
                // 业务异常埋点,json
                data = this.buildSysDataMap("businessError_json_data", StatisticsUtils.drainListAsJson("businessDataList", this.businessJsonList));
                break;
            case "sendQueueCustom":
                // 获取自定义埋点数据
                data = this.buildSysDataMap("custom_data", StatisticsUtils.drainList(this.customDataList));
                break;
            case "sendQueueFst":
                data = this.buildSysDataMap("fst_data", StatisticsUtils.drainList(this.fstList));
                break;
            case "sendQueueAdr":
                data = this.buildSysDataMap("adr_data", StatisticsUtils.drainList(ForegroundMonitor.adrList));
                break;
            case "sendQueueSysInfo":
                // 设备信息上传
                if (perfList.isEmpty() && ErrorCollector.crashList.isEmpty() && ErrorCollector.anrList.isEmpty()) {
                    break;
                }

                // Refreshed before run_data is read, so the payload holds current monitor values.
                RuntimeMonitor.refresh(); // 强制更新监控数据
                data = new HashMap<>();

                // 应用信息
                data.put("sys_data", getSysInfo().toString());
                // 应用出错和性能监控
                data.put("run_data", RuntimeMonitor.getRunData().toString());
                // 获取http日志队列
                data.put("http_data", StatisticsUtils.drainAllLogs());
                // 获取性能数据列表
                data.put("perf_data", StatisticsUtils.drainList(this.perfList));
                // 页面停留时长数据
                data.put("time_data", getLocalStorage().getString("time_data", ""));

                // 数据收集完毕后，清除数据
                getLocalStorage().remove("time_data");

                // 重置PerfMonitor数据
                RuntimeMonitor.PerfMonitor.reset();
                // time_data was read above and removed before this point, so each stored value is
                // sent once.
                break;
            case "sendQueueAcs":
                data = this.buildSysDataMap("acs_data", StatisticsUtils.drainList(this.acsList));
                break;
            case "sendQueueJsError":
                // js错误
                data = this.buildSysDataMap("wv_jserror_data", StatisticsUtils.drainList(ErrorCollector.jsErrorList));
                break;
            case "sendQueueWebView":
                // webview打点
                data = this.buildSysDataMap("wv_webview_data", StatisticsUtils.drainList(ErrorCollector.webViewList));
                break;
            case "sendQueueWebViewError":
                data = this.buildSysDataMap("webviewRequestError_data", StatisticsUtils.drainListAsJson("webviewRequestErrorDataList", ErrorCollector.webViewRequestErrorList));
                break;
            case "sendQueueHttpAllError":
                //http请求错误上传
                data = this.buildSysDataMap("httpError_data", StatisticsUtils.drainSortedLogs());
                break;
            case "sendQueueAjaxError":
                //ajax请求错误上传
                data = this.buildSysDataMap("ajaxError_data", StatisticsUtils.drainList(ErrorCollector.ajaxErrorList));
                break;
            case "sendQueueMiniProgramError":
                //小程序业务错误
                data = this.buildSysDataMap("miniProgramError_data", StatisticsUtils.drainListAsJson("miniProgramErrorDataList", miniProgramErrorList));
                break;
            default:
                break;
        }
        // May be null, and every caller here checks or forwards that.
        return data;
    }

    private Map<String, Object> buildSysDataMap(String key, String value) {
        // A null value means nothing to send, and callers skip a null map.
        if (null == value) {
            return null;
        }

        Map<String, Object> dataMap = new HashMap<>();
        // 应用信息
        dataMap.put("sys_data", this.getSysInfo().toString());
        // The map has two keys: sys_data and the given key, for example acs_data with the drained
        // ACS list.
        dataMap.put(key, value);
        return dataMap;
    }


    /**
     * Runs on the statistics:Main looper, so sends triggered by messages never run on the UI
     * thread.
     */
    private class MainHandler extends Handler {

        MainHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // msg.what is not examined, so every message leads to a full send.
            sendAllData();
        }
    }

    @Override
    public final void onEnterForeground() {
        Logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>进入前台");
        // The monitor is updated on the caller's thread. The stored task runs later on the handler
        // thread.
        ForegroundMonitor.getInstance().onForeground();
        getMainHandler().post(foregroundTask);
    }

    @Override
    public final void onEnterBackground() {
        Logger.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>进入后台");
        // Same split as onEnterForeground: monitor update now, backgroundTask posted to the
        // handler thread.
        ForegroundMonitor.getInstance().onBackground();
        getMainHandler().post(backgroundTask);
    }

    /**
     * 检查数据是否允许采集
     *
     * @return 是否允许采集
     */
    public final boolean checkEnabled() {
        // The checks run in order, and the first failure logs its reason. A strategy of 2 with the
        // switch on passes all three.
        if (!initialized) {
            Logger.error("云迹SDK未初始化！");
        } else if (!getSamplingConfig().isCollectSwitch()) {
            Logger.error("数据采集开关关闭，不允许采集和上传数据; 请至云迹官网-应用设置进行配置");
        } else if (this.getSamplingConfig().getCollectionStrategy() == 0) {
            Logger.error("数据采样类型为0，不采集; 请至云迹官网-启用数据采集");
        } else {
            return true;
        }

        return false;
    }

    final void flushData() {
        try {
            // 刷新期间置位标识
            FlushGuard.flushing = true;
            saveAllData();
            StatisticsUtils.clearAbnormalExit();

            Thread.sleep(1000);
            FlushGuard.flushing = false;
        } catch (Throwable error) {
            Logger.info(error);
        }
    }

    /**
     * 获取主线程Handler
     *
     * @return mainHandler
     */
    public final Handler getMainHandler() {
        // Shared static handler. HandlerThread.getLooper waits until the thread's looper is ready,
        // so the handler always gets a live looper.
        if (mainHandler == null) {
            synchronized (MainHandler.class) {
                if (mainHandler == null) {
                    if (handlerThread == null) {
                        handlerThread = new HandlerThread("statistics:Main");
                        handlerThread.start();
                    }

                    Looper looper = handlerThread.getLooper();
                    mainHandler = new MainHandler(looper);
                }
            }
        }
        return mainHandler;
    }

    /**
     * 初始化会话、网络类型及设备与应用信息，并写入本地存储
     *
     * @param service 统计服务实例
     */
    static void initOther(StatisticsService service) {
        try {
            service.sessionId = StatisticsUtils.getDeviceIdentifier();
            RuntimeMonitor.init(appContext);
            service.connectType = DeviceInfo2.getConnectType(appContext);
            String validConnectType = DeviceInfo2.ConnectTypes.DEFAULT;
            // Mobile connections use the detailed mobile network type. Other connections keep
            // ConnectTypes.DEFAULT unless it is empty.
            if (service.connectType.equals(DeviceInfo2.ConnectTypes.MOBILE)) {
                validConnectType = DeviceInfo2.getMobileNetworkType(appContext);
            }
            // Falls back to the plain connect type when the detailed type is empty.
            if (TextUtils.isEmpty(validConnectType)) {
                validConnectType = service.connectType;
            }
            GlobalContext.lastValidConnectType = validConnectType;
            GlobalContext.curValidConnectType = validConnectType;

            ContentValues values = new ContentValues();
            // 版本变化时记录上一个版本名称
            String previousVersionName = service.getLocalStorage().getString("sysAppVersionName", "");
            // Records the old version only when it differs. On a first install the stored value ""
            // differs, so "" is saved as the previous version.
            if (!previousVersionName.equals(AppInfoUtils.getVersionName(appContext))) {
                values.put("sysAppPreviousVersionName", previousVersionName);
            }
            // The caller's channel wins when it is non-empty and differs from the manifest
            // channel. Otherwise the manifest channel is used, and "11000" is passed as its
            // fallback.
            String defaultChannel = AppInfoUtils.getChannel(appContext, "11000");
            values.put("sysAppChannel",
                    !TextUtils.isEmpty(service.channel) && !defaultChannel.equals(service.channel) ? service.channel : defaultChannel);
            values.put("sysConnectType", service.connectType);
            // 屏幕尺寸为large及以上视为平板
            values.put("sysDeviceType",
                    (appContext.getResources().getConfiguration().screenLayout & 0xf) >= 3 ? "平板" : "手机");
            values.put("sysDeviceResolution", DeviceInfo2.getResolution(appContext));
            values.put("sysDeviceMac", DeviceInfo2.getMacAddress());
            values.put("sysDeviceManufacturer", DeviceInfo2.getManufacturer());
            values.put("sysDeviceID", DeviceInfo2.getDeviceId(appContext));
            values.put("sysDeviceModel", DeviceInfo2.getDeviceModel());
            values.put("ip", DeviceInfo2.getIpAddress(appContext));
            values.put("sysDeviceSDK", DeviceInfo2.getSdkVersion());
            values.put("sysOperatingSystemName", DeviceInfo2.getOsName());
            values.put("sysNetworkProvider", DeviceInfo2.getNetworkProvider(appContext));
            values.put("sysPackageName", appContext.getPackageName());
            values.put("sysAppVersionName", AppInfoUtils.getVersionName(appContext));
            values.put("sysAppVersionCode", AppInfoUtils.getVersionCode(appContext));
            values.put("sysAppName", AppInfoUtils.getAppName(appContext));
            values.put("sysLandType", service.landType);
            values.put("sysAppKey", service.appKey);
            values.put("sysServerType", service.serverType);
            values.put("sysDeviceRoot", RootDetector.isRooted() ? "1" : "0");
            values.put("sysDeviceApiLevel", String.valueOf(DeviceInfo2.getApiLevel()));
            values.put("sysCloudTraceVersion", "C3.5.3.6");
            // All values are written in one putAll. getSysInfo reads these keys later.
            service.getLocalStorage().putAll(values);

            if (RuntimeMonitor.NetworkChecker.isEnabled()) {
                // WebView monitoring needs collection allowed, auto send on, a positive WebView
                // perf rate and API 19 or higher.
                if (service.checkEnabled() && service.autoSendEnabled && service.getSamplingConfig().getPerfPercentWebview() > 0
                        && Build.VERSION.SDK_INT > 18) {
                    WebViewMonitor.start();
                }
            } else {
                // Taken only when NetworkChecker is disabled.
                InitHelper.init(appContext);
            }
            Logger.debug("SysData", service.getSysInfo().toLogString());
        } catch (Throwable error) {
            // Any failure is logged and swallowed, so runPostInit still goes on to
            // markInitialized.
            Logger.info("StatisticsService.initOther", error);
        }
    }

}

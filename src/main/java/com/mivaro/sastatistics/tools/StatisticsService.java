/*
 * Collects analytics records for an Android app, batches them per record type and uploads them,
 * keeping failed sends in a stored wait queue for later. Public calls mostly wrap their arguments
 * in task objects and post them to a TaskQueue, or hand upload work to the RequestQueue2
 * singleton. Tasks call back into the package-private helpers here, which feed DataCollector
 * instances looked up by type number through ConfigManager. A one-second Timer drives sendDueData,
 * and handleMessage reacts to queue messages 256 and 257. The service is a process-wide singleton,
 * so session flags, page names and click/exposure state are shared by every caller.
 */
package com.mivaro.sastatistics.tools;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.sastatistics.entity.ArrayMap;
import com.mivaro.sastatistics.entity.BizData;
import com.mivaro.sastatistics.entity.Config;
import com.mivaro.sastatistics.entity.SysData;
import com.mivaro.sastatistics.entity.WaitData;
import com.mivaro.sastatistics.http.HttpUtils;
import com.mivaro.sastatistics.http.RequestQueue2;
import com.mivaro.sastatistics.http.SendResultCallback;
import com.mivaro.sastatistics.http.StatisticsHttpClient;
import com.mivaro.sastatistics.util.StringValidator;

import java.util.ArrayList;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据统计服务
 */
public final class StatisticsService implements TaskQueue.HandlerCallback {

    /**
     * The single instance, created lazily inside getInstance while holding lock.
     */
    private static StatisticsService instance;
    private static final Object lock = new Object();
    /**
     * Always the application context, because getInstance converts the caller's context before
     * constructing.
     */
    Context context;
    NetBroadcastReceiver netReceiver;
    private Handler mainHandler;
    /**
     * Source of the collectors by type, the config, the clock, the upload URL and the blocking
     * flags used throughout.
     */
    ConfigManager sessionState;
    CacheStore cacheStore;
    /**
     * Holds system fields such as session id, location and channel; the public setters below
     * forward to it, and deleteUnusedData asks it whether the version changed.
     */
    SysDataManager upgradeChecker;
    RequestQueue2 requestQueue;
    TaskQueue taskQueue;
    StatisticsHttpClient httpSender;
    /**
     * Page records in an ArrayMap; resetSession empties it together with pendingPageInfos.
     */
    ArrayMap<BizData.PageInfo> pageInfoMap;
    /**
     * A single H5 page waiting to be recorded; addH5Page stamps and adds it, then sets it back to
     * null so it is added only once.
     */
    BizData.PageInfo h5Page = null;
    /**
     * Exposure values already reported, used by filterExposureInfo to suppress repeats; entries
     * stay until clearExposureFilters runs.
     */
    List<Map<String, String>> exposureInfos;
    List<Map<String, String>> searchExposureInfos;
    /**
     * Holds the most recent click, keyed by view type; copyClickInfo clears before putting, so
     * there is at most one entry, and carryClickInfo consumes it.
     */
    Map<String, Map<String, String>> clickInfos;
    /**
     * Ad id and ad type picked up while parsing target urls, plus whatever setAdType merges in.
     */
    Map<String, String> adIdInfo;
    /**
     * Timer and task for the once-a-second send loop; both are null while the loop is stopped.
     */
    Timer loopTimer;
    TimerTask loopTask;
    long lastLoopTime;
    ArrayMap<BizData.PageInfo> pendingPageInfos;
    /**
     * True between checkSession and resetSession; endSession only records and uploads while it is
     * true.
     */
    boolean sessionStarted;
    /**
     * Sequence number written into custom event details; carryClickInfo attaches eventSeq - 1 to
     * the carried click.
     */
    int eventSeq = 0;
    String currentPageName = "";
    String previousPageName = "";
    /**
     * When not empty, addPageInEvent reports this as the source page instead of previousPageName.
     */
    String fromPageName = "";
    String eventPageId = "";
    /**
     * Formatted start time of the current stay, copied into both the launch start and launch end
     * events.
     */
    String appStartTime = "";
    long sessionStartMillis = 0;
    SendResultCallback resultCallback;
    /**
     * Starts as "1" for the first session of the process; resetSession switches it to "2", so
     * later launch start events report type 2.
     */
    String launchType = "1";

    /**
     * initialization
     */
    private StatisticsService(Context context) {
        // The constructor is private; only getInstance builds it, after converting to the
        // application context.
        this.context = context;
        sessionState = ConfigManager.getInstance(context);
        cacheStore = CacheStore.getInstance(context);
        upgradeChecker = SysDataManager.getInstance(context);
        taskQueue = new TaskQueue(this);//构造一个TaskQueue，传入构造参数HandlerCallback对象，StatisticsService已实现这个接口
        mainHandler = new Handler(Looper.getMainLooper());
        requestQueue = RequestQueue2.getInstance();
        httpSender = StatisticsHttpClient.getInstance(context);

        // Every collection is created before the init task is posted, so the task can use them no
        // matter when it runs.
        pageInfoMap = new ArrayMap<>();
        pendingPageInfos = new ArrayMap<>();
        exposureInfos = new ArrayList<>();
        searchExposureInfos = new ArrayList<>();
        clickInfos = new HashMap<>();
        adIdInfo = new HashMap<>();

        //提交初始化任务到taskQueue队列
        ServiceInitTask task = new ServiceInitTask(this);
        // Posted last; any work it does runs through the queue rather than inside the constructor.
        taskQueue.post(task);
    }

    /**
     * stop the running loop, then start sending every second
     */
    void startLoopSend() {
        // Stopping first means repeated calls never leave two timers running.
        stopLoopSend();
        Logger.info("StatisticsService", "-startLoopSend->" + Thread.currentThread().getName());
        runOnMainThread(new LoopStartTask(this));
        loopTimer = new Timer();
        loopTask = new LoopSendTimerTask(this);
        // The first tick comes one second after start, then one every second until stopLoopSend
        // cancels the timer.
        loopTimer.schedule(loopTask, 1000L, 1000L);
    }

    /**
     * Builds the launch start record from appStartTime and launchType and stores it as type 17; if
     * no collector is registered for 17, the record is dropped.
     */
    void addLaunchStartEvent() {
        Logger.info("StatisticsService", "launch start event start");
        BizData.LaunchStartInfo info = new BizData.LaunchStartInfo();
        info.appStartTime = appStartTime;
        info.appStartType = launchType;
        addBizInfo(17, info);
        Logger.info("StatisticsService", "launch start event end");
    }

    void uploadWaitQueue() {
        StatisticsHttpClient httpSender = this.httpSender;
        // When offline, nothing is sent and the stored wait queue is left untouched for a later
        // attempt.
        if (!HttpUtils.isNetworkAvailable(context)) {
            Logger.info("StatisticsService", "it isn't online,so don't upload wait queue ");
        } else {
            WaitQueueUploadTask task = new WaitQueueUploadTask(this);
            requestQueue.execute(task);
        }
    }

    void postPendingTask() {
        PendingTask task = new PendingTask(this);
        taskQueue.post(task);
    }

    /**
     * Mutates the caller's eventDetail by adding the current eventSeq, so the map must be non-null
     * and mutable; the time comes from the session clock.
     */
    BizData.CustomEventInfo createCustomEventInfo(String eventName, Map<String, String> eventDetail,
                                                  String viewtp) {
        BizData.CustomEventInfo info = new BizData.CustomEventInfo();
        info.eventName = eventName;
        eventDetail.put("", String.valueOf(eventSeq));
        info.eventDetail = eventDetail;
        info.time = sessionState.getCurrentTime();
        info.viewtp = viewtp;
        return info;
    }

    /**
     * 把上一次点击信息带到页面信息中
     */
    BizData.PageInfo carryClickInfo(BizData.PageInfo info) {
        // Both fields are reset first, so a page never keeps a stale path or data when there is no
        // click to carry.
        info.sa_data = new HashMap<>();
        info.safp = "";
        if (clickInfos.isEmpty()) {
            Logger.warn("StatisticsService", "carry click info is empty");
        } else {
            // Two branches, chosen by the key of the stored click: the branch tested here builds
            // the path from a stored click path, the other from native page, module and element
            // ids.
            if (clickInfos.containsKey("")) {
                Map<String, String> clickInfo = clickInfos.get("");
                if (clickInfo == null || clickInfo.isEmpty()) {
                    Logger.warn("StatisticsService", "carry h5 click info is empty");
                    // Returning here skips the clear at the end, so an empty stored entry stays in
                    // clickInfos.
                    return info;
                }
                Logger.info("StatisticsService", "carry h5 click info>" + clickInfo);
                String clickPath = clickInfo.get("");
                // The path is the session's prefix plus everything from the first dot of the
                // stored path, e.g. prefix "P" and path "a.b.c" give "P.b.c"; a path without a dot
                // leaves safp empty.
                if (clickPath != null && clickPath.contains(".")) {
                    info.safp = new StringBuilder(sessionState.getSafpPrefix())
                            .append(clickPath.substring(clickPath.indexOf("."))).toString();
                }
                String saData = clickInfo.get("sa_data");
                if (!TextUtils.isEmpty(saData)) {
                    // The click's sa_data JSON becomes the page's sa_data, with eventSeq - 1 added
                    // to it.
                    Map<String, String> saDataMap = GsonUtils.mapFromJson(saData);
                    saDataMap.put("", String.valueOf(eventSeq - 1));
                    info.sa_data = saDataMap;
                }
            } else {
                Map<String, String> clickInfo = clickInfos.get("native");
                if (clickInfo == null || clickInfo.isEmpty()) {
                    Logger.warn("StatisticsService", "carry native click info is empty");
                    return info;
                }
                Logger.info("StatisticsService", "carry native click info>" + clickInfo);
                // Produces prefix.pageid.modid.eleid; an empty or missing value becomes null,
                // which StringBuilder appends as the text "null", e.g. "P.home.null.btn".
                String[] keys = {"pageid", "modid", "eleid"};
                StringBuilder builder = new StringBuilder(sessionState.getSafpPrefix());
                for (String key : keys) {
                    String value = clickInfo.get(key);
                    builder.append(".");
                    if (TextUtils.isEmpty(value)) {
                        value = null;
                    }
                    builder.append(value);
                    // The three id keys are removed, so the remaining click fields become the
                    // page's sa_data.
                    clickInfo.remove(key);
                }
                info.safp = builder.toString();
                info.sa_data = clickInfo;
            }
            // Clearing ensures each click is carried by one page only.
            clickInfos.clear();
        }
        return info;
    }

    /**
     * A single lock guards creation; the application context is used so the singleton does not
     * hold on to an Activity.
     */
    public static StatisticsService getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                context = context.getApplicationContext();
                instance = new StatisticsService(context);
            }
        }
        return instance;
    }

    /**
     * get object name
     *
     * @param object object info
     * @return String
     */
    private static String getObjectName(Object object) {
        String objectName = "";
        try {
            objectName = object.getClass().getCanonicalName();
        } catch (Throwable e) {
            Logger.error("StatisticsService", "get object name throwable" + e.toString());
        }
        return objectName;
    }

    /**
     * 采集信息
     *
     * @param dc
     * @return
     */
    List<BizData> collectBizData(DataCollector dc) {
        List<BizData.Info> dataList = dc.infos;
        List<BizData> result = null;
        if (!dataList.isEmpty()) {
            result = new ArrayList<>();
            BizData data = new BizData(dc.getType(), dataList);
            result.add(data);
            // The collector and its cached copy are cleared once the records are wrapped, so the
            // returned list is what goes on to upload.
            dc.clear(cacheStore);//删除缓存数据
        }
        return result;
    }

    /**
     * 拆分广告信息
     *
     * @param adId
     * @param parseConfig
     * @return
     */
    private Map<String, String> parseAdIdInfo(Config.ParseConfig parseConfig, String adId) {
        List<Config.SaDataConfig> dataConfigs = parseConfig.sadata;
        if (dataConfigs == null) {
            Logger.info("StatisticsService", "parseTypeAdidInfo dataConfigs == null");
            return new HashMap<>();
        }
        Map<String, String> map = new HashMap<>();
        Logger.info("StatisticsService", "parseTypeAdidInfo adId = " + adId);
        Logger.info("StatisticsService", "parseTypeAdidInfo map = " + map);
        switch (parseConfig.readWay) {
            case "2":
                map.putAll(parseAdUrlInfo(adId, parseConfig));
                break;
            case "1":
                Config.SaDataConfig dataConfig = dataConfigs.get(0);
                if (dataConfig == null) {
                    return map;
                }
                if (!TextUtils.isEmpty(dataConfig.eletpValue)) {
                    map.put("eletp", dataConfig.eletpValue);
                }
                if (TextUtils.isEmpty(adId)) {
                    return map;
                }
                // Without a split value, the whole id is stored, and only when originParse has
                // exactly one entry naming the key.
                if (TextUtils.isEmpty(dataConfig.getSplitValue())) {
                    if (dataConfig.originParse.length == 1) {
                        map.put(dataConfig.originParse[0], adId);
                    }
                } else {
                    // getSplitValue is used as a regular expression by String.split.
                    String[] adIds = adId.split(dataConfig.getSplitValue());
                    int adIdLen = adIds.length;
                    String[] originParses = dataConfig.originParse;
                    for (String originParse : originParses) {
                        // Each originParse entry has the form "position+key", with positions
                        // counted from 1, e.g. id "12_34_56", split "_" and entry "2+pos" give
                        // pos=34; entries without exactly one "+" are skipped.
                        String[] s = originParse.split("\\+");

                        if (s.length != 2) {
                            continue;
                        }
                        // A position that is not a number throws NumberFormatException out of this
                        // method; positions outside 1..part count are ignored.
                        int index = Integer.valueOf(s[0]);//位置从1开始
                        if (index <= adIdLen && index > 0) {
                            map.put(s[1], adIds[index - 1]);
                        }
                    }
                }
                break;
            default:
                break;
        }
        Logger.info("StatisticsService", "parseTypeAdidInfo map - " + map);
        return map;
    }

    /**
     * parse target url information
     *
     * @param url         request url
     * @param parseConfig config
     */
    private Map<String, String> parseAdUrlInfo(String url, Config.ParseConfig parseConfig) {
        Map<String, String> map = new HashMap<>();
        if (url.contains("") && url.contains("?")) {

            String targetKV = url.substring(url.indexOf("?") + 1);
            Map<String, String> kvMap = parseKeyValues(targetKV);

            String clickUrl = kvMap.get("clickUrl");
            String adId = kvMap.get("");
            if (!TextUtils.isEmpty(adId)) {
                adIdInfo.put("adid", adId);
            }
            // Both keys are put even when absent, so the result can hold null values for adid and
            // adtype, while adIdInfo only receives non-empty ones.
            map.put("adid", adId);
            String adType = kvMap.get("adtype");
            if (!TextUtils.isEmpty(adType)) {
                adIdInfo.put("adtype", adType);
            }
            map.put("adtype", adType);
            url = clickUrl;
        }
        // If the query had no clickUrl, url is now null and parseUrlParams returns at once.
        parseUrlParams(url, parseConfig, map);
        return map;
    }

    /**
     * parse url params to add ad info
     */
    private static void parseUrlParams(String url, Config.ParseConfig parseConfig,
                                       Map<String, String> map) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<Config.SaDataConfig> dataConfigList = parseConfig.sadata;
        // param is declared outside the loop and only set by configs with decodeType, so a later
        // config without decodeType reuses the last decoded url, and configs met before any
        // decodeType one are skipped as empty.
        String param = "";
        for (Config.SaDataConfig dataConfig : dataConfigList) {
            if (dataConfig.decodeType) {
                param = HttpUtils.decode(url);
            }
            if (TextUtils.isEmpty(dataConfig.reg) || TextUtils.isEmpty(param)) {
                continue;
            }
            String regString = HttpUtils.decode(dataConfig.reg);
            Logger.warn("StatisticsService", "dataConfigs.reg = " + regString);
            // The pattern is wrapped as "(.*)reg(.*)" so it may match anywhere in the url; group 1
            // is the prefix and the config's own groups start at group 2.
            Matcher matcher = Pattern.compile("(.*)" + regString + "(.*)").matcher(param);
            if (matcher.matches()) {
                if (dataConfig.paramParse != null && dataConfig.paramParse.length > 0) {
                    // paramParse entries "name+key" copy query parameter name into key, skipping
                    // missing or empty values.
                    String stringKV = param.contains("?") ?
                            param.substring(param.indexOf("?") + 1) : param;
                    final Map<String, String> valueMap = parseKeyValues(stringKV);
                    if (!valueMap.isEmpty()) {
                        for (String p : dataConfig.paramParse) {
                            String[] pArrays = p.split("\\+");
                            if (pArrays.length == 2 && !TextUtils.isEmpty(valueMap.get(pArrays[0]))) {
                                map.put(pArrays[1], valueMap.get(pArrays[0]));
                            }
                        }
                    }
                }
                int groupCount = matcher.groupCount();
                String[] original = dataConfig.originParse;
                for (String aStrOriginal : original) {
                    String[] strOriArr = aStrOriginal.split("\\+");
                    if (strOriArr.length != 2) {
                        continue;
                    }
                    int key = Integer.valueOf(strOriArr[0]);
                    // groupCount counts the two wrapper groups, so positions 1 to groupCount - 2
                    // are accepted; e.g. reg "id=(\d+)&t=(\w+)" gives groupCount 4, so "1+adid"
                    // takes group 2 and "2+t" takes group 3.
                    if (key < groupCount - 1 && key > 0) {
                        map.put(strOriArr[1], matcher.group(key + 1));//第一个分组是前缀
                    }
                }
                if (!TextUtils.isEmpty(dataConfig.eletpValue)) {
                    map.put("eletp", dataConfig.eletpValue);
                }
                return;
            }
        }
    }

    /**
     * parse target key-value information to map
     *
     * @param targetKV target kv value
     * @return Map<String, String>
     */
    static Map<String, String> parseKeyValues(String targetKV) {
        Map<String, String> map = new HashMap<>();
        String[] strTempArrays = targetKV.split("&");
        for (String strItem : strTempArrays) {
            String[] strItemArr = strItem.split("=");
            if (strItemArr.length != 2) {
                continue;
            }
            map.put(strItemArr[0], strItemArr[1]);
        }
        Logger.info("StatisticsService", "parseTargetKV map - " + map);
        return map;
    }

    /**
     * add biz info to the collector of the given type
     *
     * @param dataType data type
     * @param bizInfo  biz info
     */
    void addBizInfo(int dataType, BizData.Info bizInfo) {
        DataCollector dc = sessionState.getHandlers().get(dataType);
        if (dc != null) {
            dc.add(cacheStore, bizInfo);
        }
    }

    /**
     * Both maps are copied before queuing, so changes the caller makes after this call do not
     * reach the task; null bizInfos becomes an empty map.
     */
    private void postTypedEvent(int eventType, Map<String, String> eventInfo,
                                Map<String, String> bizInfos) {
        Map<String, String> bizInfoCopy = new HashMap<>();
        if (bizInfos != null) {
            bizInfoCopy.putAll(bizInfos);
        }
        PlayEventTask task = new PlayEventTask(this, new HashMap<>(eventInfo),
                bizInfoCopy, eventType);

        taskQueue.post(task);
    }

    /**
     * The copy shields the caller's map from later mutation, such as the sequence number that
     * createCustomEventInfo writes into details.
     */
    private void postMapEvent(String eventCode, Map<String, String> eventDetail,
                              String eventType) {
        MapEventTask task = new MapEventTask(this, new HashMap<>(eventDetail),
                eventCode, eventType);
        taskQueue.post(task);
    }

    private void postSimpleEvent(String eventCode, String eventLabel, String eventType) {
        OrderEventTask task = new OrderEventTask(this, eventCode, eventLabel, eventType);
        taskQueue.post(task);
    }

    private void postFullEvent(String eventCode, String eventType, String titleinfo, String eventLabel,
                               String eventDetail, String currencyType, String ele, String elePrice,
                               Map<String, String> adIdInfo, String eventName) {
        SearchEventTask task = new SearchEventTask(this, eventCode, eventType, titleinfo,
                eventLabel, eventDetail, ele, currencyType, elePrice, adIdInfo, eventName);

        taskQueue.post(task);
    }

    //在主线程执行
    private void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * An empty list schedules nothing.
     */
    void uploadBizData(List<BizData> bizData) {
        if (!bizData.isEmpty()) {
            UploadListTask task = new UploadListTask(this, bizData);
            requestQueue.execute(task);
        }
    }

    /**
     * send sys data and biz data
     * add info to wait queue if http fail
     *
     * @param sysData
     * @param bizData
     * @return success or fail
     */
    boolean sendData(SysData sysData, BizData bizData) {
        Logger.info("StatisticsService", "sending data ...");
        StatisticsHttpClient httpSender = this.httpSender;
        boolean result = false;
        if (HttpUtils.isNetworkAvailable(context)) {
            result = this.httpSender.sendData(sessionState.getUploadUrl(), sysData, bizData,
                    sessionState.getDataEncryptor());
        }
        if (!result) {
            addToWaitQueue(sysData, bizData);
        }
        return result;
    }

    /**
     * 过滤已上报的曝光信息
     *
     * @return 已存在返回true
     */
    boolean filterExposureInfo(String eventName, Map<String, String> map) {
        boolean hasInfo = false;
        Logger.info("StatisticsService", "filterExposureInfo - eventName = " + eventName);
        String[] keys = {"expvalue", "exposureValue", "pageid"};
        // For "exposure", expvalue and exposureValue are each checked alone, and then the whole
        // map keyed by pageid; a value not seen before is recorded as it is checked. E.g.
        // {expvalue:"x"} returns false the first time and true the next.
        switch (eventName) {
            case "exposure":
                for (int i = 0; i < keys.length; i++) {
                    if (i == keys.length - 1) {
                        String pageId = map.get(keys[i]);
                        if (pageId == null) {
                            continue;
                        }
                        // A pageid listed in the session's page ids ends the loop without
                        // recording the map, leaving hasInfo as set by the earlier keys.
                        if (Arrays.asList(sessionState.getPageIds()).contains(pageId)) {
                            break;
                        }
                        Map<String, String> exposure = new HashMap<>();
                        exposure.putAll(map);
                        hasInfo = addIfAbsent(exposureInfos, exposure);
                    } else {
                        String value = map.get(keys[i]);
                        if (!TextUtils.isEmpty(value)) {
                            Map<String, String> exposure = new HashMap<>();
                            exposure.put(keys[i], value);
                            hasInfo = addIfAbsent(exposureInfos, exposure);
                        }
                    }
                    if (hasInfo) {
                        break;
                    }
                }
                break;
            // Search exposures are deduplicated only by expvalue, in their own list.
            case "searchexposure": {
                String value = map.get(keys[0]);
                if (!TextUtils.isEmpty(value)) {
                    Map<String, String> exposure = new HashMap<>();
                    exposure.put(keys[0], value);
                    hasInfo = addIfAbsent(searchExposureInfos, exposure);
                }
                break;
            }
            default:
                break;
        }
        Logger.info("StatisticsService", "filterExposureInfo - hasInfo = " + hasInfo);
        return hasInfo;
    }

    /**
     * 判断data params信息是否已存在, 若存在 return true, 否则添加之, return false,
     *
     * @param list      exportsList
     * @param dimenName data参数
     * @return boolean
     */
    private static boolean addIfAbsent(List<Map<String, String>> list,
                                       Map<String, String> dimenName) {
        if (list.contains(dimenName)) {
            return true;
        }
        list.add(dimenName);
        return false;
    }

    /**
     * 确定目标snmpId
     *
     * @param adTargetKVs 目标键值对
     * @param snmpId      默认id
     * @return String
     */
    static String resolveSnmpId(Map<String, String> adTargetKVs, String snmpId) {
        if (adTargetKVs != null && !adTargetKVs.isEmpty()) {
            String datasnmpid = adTargetKVs.get("snmpid");
            if (datasnmpid != null) {
                snmpId = "" + datasnmpid;
            }
        }
        return snmpId;
    }

    /**
     * 解析点击事件的targeturl中的广告信息
     */
    Map<String, String> parseTargetUrl(String eventName, Map<String, String> map) {
        Config config = sessionState.getConfig();
        Map<String, String> result = new HashMap<>(map);
        Logger.info("StatisticsService", "parseTargetUrl eventName = " + eventName);
        if (config != null && config.appConfig != null && config.appConfig.parseConfig != null) {
            Logger.info("StatisticsService", "parseTargetUrl map = " + result);
            if (eventName.equals("comclick") && !result.containsKey("eletp") && result.containsKey("targeturl")) {
                String targetUrl = result.get("targeturl");
                if (TextUtils.isEmpty(targetUrl)) {
                    return result;
                }
                List<Config.ParseConfig> parseConfigs = config.appConfig.parseConfig;
                // Urls without an adTypeCode parameter are parsed as urls by the first config
                // whose adTypeCode is "0"; urls with one use the config whose adTypeCode equals
                // the query value and split the ad id read from the query.
                if (!targetUrl.contains("adTypeCode=")) {
                    for (Config.ParseConfig parseConfig : parseConfigs) {
                        if (parseConfig != null && parseConfig.adTypeCode.equals("0")) {
                            result.putAll(parseAdUrlInfo(targetUrl, parseConfig));
                            break;
                        }
                    }
                } else if (targetUrl.contains("?")) {
                    Logger.info("StatisticsService", "parseTargetUrl targeturl - " + targetUrl);
                    Map<String, String> kvMap = parseKeyValues(targetUrl.substring(targetUrl.indexOf("?") + 1));
                    String adTypeCode = kvMap.get("adTypeCode");
                    String adId = kvMap.get("");
                    Logger.info("StatisticsService", "parseTargetUrl adTypeCode = " + adTypeCode);
                    Logger.info("StatisticsService", "parseTargetUrl adId = " + adId);
                    if (!TextUtils.isEmpty(adTypeCode)) {
                        for (Config.ParseConfig parseConfig : parseConfigs) {
                            if (parseConfig != null && parseConfig.adTypeCode.equals(adTypeCode)) {
                                Logger.info("StatisticsService", "parseTargetUrl adId - " + adId);
                                // Parsed values overwrite same-named keys already in the copy.
                                result.putAll(parseAdIdInfo(parseConfig, adId));
                                break;
                            }
                        }
                    }
                }
            }
            Logger.info("StatisticsService", "parseTargetUrl tempMap = " + result);
        }
        return result;
    }

    /**
     * add sys data and biz data to wait queue if the first send http fail
     *
     * @param sd sys data
     * @param bd biz data
     */
    private void addToWaitQueue(SysData sd, BizData bd) {
        Logger.info("StatisticsService", "add to wait queue start");
        if (bd.getBizInfos().isEmpty()) {
            return;
        }
        String json = cacheStore.get("wait_send_queue", "");
        List<String> list = GsonUtils.listFromJson(json, String.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        int waitQueueSize = list.size();
        Logger.info("StatisticsService", "wait queue size is " + waitQueueSize);
        long id = 0L;
        if (waitQueueSize > 0) {
            try {
                // The next id is one more than the number in the last key; a key that does not
                // parse leaves id at 0, e.g. last key "7" gives "8".
                id = Integer.valueOf(list.get(waitQueueSize - 1).replace("send_id_", ""));
            } catch (Exception ignored) {

            }
        }
        // At 50 or more keys, the oldest key is dropped from the list before the new one is added,
        // which keeps the list length capped.
        if (waitQueueSize >= 50) {
            list.remove(0);
        }
        String data = "" + String.valueOf(id + 1L);
        list.add(data);
        json = GsonUtils.toJson(list);
        cacheStore.put("wait_send_queue", json);
        Logger.info("StatisticsService", "add to wait queue data is " + data);
        String sendValue = GsonUtils.toJson(new WaitData(sd, bd));
        cacheStore.put(data, sendValue);
        Logger.info("StatisticsService", "add to wait queue end");
    }

    /**
     * When stored system data can be read, each collector's stored records are moved into the wait
     * queue as one batch per type and the collector is cleared; when it cannot, nothing moves.
     */
    void cleanLegacyData() {
        Logger.info("StatisticsService", "clean legacy data start ");
        SysData sysData = GsonUtils.fromJson(cacheStore.get("", ""), SysData.class);
        if (sysData == null) {
            Logger.warn("StatisticsService", "clean legacy sys data is null");
        } else {
            for (DataCollector dc : sessionState.getHandlers()) {
                List<BizData.Info> infos = dc.load(cacheStore);
                if (!infos.isEmpty()) {
                    addToWaitQueue(sysData, new BizData(dc.getType(), infos));
                    dc.clear(cacheStore);
                }
            }
            Logger.info("StatisticsService", "clean legacy data end ");
        }
    }

    /**
     * Only click events get the encoded current eventPageId.
     */
    void addEventPageId(BizData.CustomEventInfo info) {
        if (info.isComClick()) {
            info.eventDetail.put("", HttpUtils.encode(eventPageId));
        }
    }

    /**
     * An empty pageName records nothing; the source page is fromPageName when set, else
     * previousPageName, and viewtp is the extendPv's snmpid or "native". The record is stored as
     * type 19.
     */
    void addPageInEvent(String pageInTime, int sequenceNum, String pageName, Map<String, String> extendPv) {
        Logger.info("StatisticsService", "pageinfo----inOnResume---start--");
        if (!TextUtils.isEmpty(pageName)) {
            if (extendPv == null) {
                extendPv = new HashMap<>();
            }
            BizData.PageInInfo info = new BizData.PageInInfo();
            info.extendPv = extendPv;
            info.newPageName = HttpUtils.encode(pageName);
            info.newFromPageName = HttpUtils.encode(TextUtils.isEmpty(fromPageName) ? previousPageName : fromPageName);
            info.pageInTime = pageInTime;
            info.sequenceNum = String.valueOf(sequenceNum);
            info.viewtp = resolveSnmpId(extendPv, "native");
            addBizInfo(19, info);
            Logger.info("StatisticsService", "pageinfo----inOnResume---end--");
        }
    }

    void moveFragmentPageInfo(String target, String replacement) {
        String json = cacheStore.get("info_fragment_page", "");
        if (!TextUtils.isEmpty(json)) {
            // The replace is plain text over the whole JSON, so every occurrence of target, not
            // only page names, becomes replacement; an empty replacement leaves the JSON as is.
            List pageInfos = GsonUtils.listFromJson(
                    !TextUtils.isEmpty(replacement) ? json.replace(target, replacement) : json,
                    BizData.PageInfo.class);
            if (pageInfos != null) {
                DataCollector dc = sessionState.getHandlers().get(1);
                if (dc != null) {
                    dc.addAll(cacheStore, pageInfos);
                }
            }
            // The stored key is removed even when the JSON does not parse, so those records are
            // not retried.
            cacheStore.remove("info_fragment_page");
        }
    }

    /**
     * Only "comclick" events are kept; the copy is taken before sa_data is removed for the view
     * type tested here, so the next page can still carry it while the event itself goes without
     * it.
     */
    void copyClickInfo(String viewType, String eventName, Map<String, String> eventDetail) {
        if ("comclick".equals(eventName)) {
            Logger.info("StatisticsService", " copy click event detail = " + eventDetail);
            clickInfos.clear();
            clickInfos.put(viewType, new HashMap<>(eventDetail));
            if ("".equals(viewType)) {
                eventDetail.remove("sa_data");
            }
        }
    }

    /**
     * Runs only when upgradeChecker reports a version change, then removes a fixed list of stored
     * keys.
     */
    void deleteUnusedData() {
        if (!upgradeChecker.isVersionChanged()) {
            Logger.info("StatisticsService", "don't delete unused data because there is no upgrade");
        } else {
            String[] keys = {"customevent", "search", "register", "order", "landName", "msNumber", "url", "useinfo",
                    "bs_custom_data_cache", "adSource", "time_data", "channel", "factory", "versionNameCashe",
                    "sacellPhoneType", "connectType", "locationcode", "cellPhoneType", "androidID", "voiceinfo",
                    "voicePath", "sendQueue", "info_voice", "totalSendItems", "voiceSendItems", "packageName",
                    "resolution", "model", "SDK", "userType", "deviceID", "providersName", "sessionID", "Android_id",
                    "imei_id"};
            for (String key : keys) {
                cacheStore.remove(key);
            }
        }
    }

    /**
     * Custom events go to type 2 for clicks, 9 for exposures, 8 for stock events and 13 otherwise;
     * the registered collector must be an EventCollector, or the cast throws ClassCastException.
     */
    void addCustomEvent(BizData.CustomEventInfo info) {
        int dataType = 13;
        if (info.isComClick()) {
            dataType = 2;
        } else if (info.isExposure()) {
            dataType = 9;
        } else if (info.isStock()) {
            dataType = 8;
        }
        DataCollector.EventCollector collector = (DataCollector.EventCollector) sessionState.getHandlers().get(dataType);
        if (collector != null) {
            collector.addEvent(info);
        }
        // Schedules message 257 once, two seconds ahead, so events added within that window are
        // flushed together by handleMessage.
        if (!taskQueue.hasPendingMessage()) {
            taskQueue.sendMessageDelayed(257, 2000L);
        }
    }

    /**
     * Sends the wait queue through the request queue unless the session state blocks flushing.
     */
    final void flushWaitQueue() {
        if (!sessionState.isFlushBlocked()) {
            WaitQueueFlushTask task = new WaitQueueFlushTask(this);
            requestQueue.execute(task);
        }
    }

    /**
     * Also asks the main thread to stop and resets lastLoopTime; calling it when nothing runs is
     * harmless because of the null checks.
     */
    final void stopLoopSend() {
        Logger.info("StatisticsService", "-stopLoopSend->" + Thread.currentThread().getName());
        stopLoopOnMainThread();
        lastLoopTime = 0L;
        if (loopTimer != null) {
            loopTimer.cancel();
            loopTimer = null;
        }

        if (loopTask != null) {
            loopTask.cancel();
            loopTask = null;
        }
    }

    /**
     * An empty end time is replaced by the session clock's current time, which also serves as
     * clientTime; stored as type 18.
     */
    void addLaunchEvent(String appEndTime) {
        Logger.info("StatisticsService", "launch event start");
        BizData.LaunchInfo info = new BizData.LaunchInfo();
        if (TextUtils.isEmpty(appEndTime)) {
            appEndTime = sessionState.getCurrentTime();
        }
        info.appEndTime = appEndTime;
        info.clientTime = appEndTime;
        info.appStartTime = appStartTime;
        addBizInfo(18, info);
        Logger.info("StatisticsService", "launch event end");
    }

    final void stopLoopOnMainThread() {
        runOnMainThread(new LoopStopTask(this));
    }

    void addH5Page() {
        if (h5Page != null) {
            Logger.info("StatisticsService", "pageinfo--h5--addPage--start--");
            // The out time is set equal to the formatted client time, taken with the page's isNet
            // flag.
            h5Page.clientTime = sessionState.formatTime(h5Page.isNet);
            h5Page.pageOutTime = h5Page.clientTime;
            addBizInfo(1, h5Page);
            h5Page = null;
            Logger.info("StatisticsService", "pageinfo--h5--addPage--end--");
        }
    }

    /**
     * Joins the decoded copy of each stored page record with "#@#" into the "page" key; an
     * unreadable list writes nothing, and an empty list writes an empty string.
     */
    void backupPageInfo() {
        List pageInfos = GsonUtils.listFromJson(cacheStore.get("info_page", ""), BizData.PageInfo.class);
        if (pageInfos != null) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < pageInfos.size(); i++) {
                buffer.append(HttpUtils.decode(((BizData.PageInfo) pageInfos.get(i)).copyInfo()));
                if (i != pageInfos.size() - 1) {
                    buffer.append("#@#");
                }
            }
            cacheStore.put("page", buffer.toString());
        }
    }

    /**
     * Prepares for the next stay: later launch events report type "2", checkSession will start
     * afresh, and the page state is emptied.
     */
    void resetSession() {
        launchType = "2";
        sessionStarted = false;
        appStartTime = "";
        sessionStartMillis = System.currentTimeMillis();
        pendingPageInfos.clear();
        pageInfoMap.clear();
        currentPageName = "";
        previousPageName = "";
    }

    /**
     * Unlike sendDueData, takes every collector's records regardless of period, in one upload.
     */
    void uploadAllBizData() {
        List<BizData> bizData = new ArrayList<>();
        for (DataCollector dc : sessionState.getHandlers()) {
            List<BizData> collected = collectBizData(dc);
            if (collected != null) {
                bizData.addAll(collected);
            }
        }
        uploadBizData(bizData);
    }

    /**
     * 启动session
     */
    public final void startSession() {
        StartSessionTask task = new StartSessionTask(this);
        taskQueue.post(task);
    }

    /**
     * A null callbacks object is ignored; the object's hashCode is what identifies the page to the
     * task.
     */
    public final void onPageStart(ComponentCallbacks callbacks, String pageName) {
        if (callbacks != null) {
            int objHash = callbacks.hashCode();
            ContextStartTask task = new ContextStartTask(this, objHash, pageName);
            taskQueue.post(task);
        }
    }

    /**
     * The cache-clearing task is posted ahead of the pause task. Unlike onPageStart, a null
     * callbacks object throws NullPointerException at hashCode.
     */
    public final void onPagePause(ComponentCallbacks callbacks, String pageName, String categoryName, String pageId,
                                  String eventType, Map<String, String> params) {
        clearCache();
        int objHash = callbacks.hashCode();
        Map<String, String> objExtraInfos = new HashMap<>();
        if (params != null) {
            objExtraInfos.putAll(params);
        }
        FragmentPauseTask task = new FragmentPauseTask(this, objHash, pageName, categoryName, pageId,
                eventType, objExtraInfos);
        taskQueue.post(task);
    }

    /**
     * The object's hashCode and class name identify the page; params is copied so the caller may
     * reuse it.
     */
    public final void onPageResume(ComponentCallbacks callbacks, String pageName, String pageId,
                                   Map<String, String> params) {
        int objHash = callbacks.hashCode();
        String objName = getObjectName(callbacks);
        Map<String, String> objExtraInfos = new HashMap<>();
        if (params != null) {
            objExtraInfos.putAll(params);
        }
        PageResumeTask task = new PageResumeTask(this, objHash, pageName, objName, pageId, objExtraInfos);
        taskQueue.post(task);
    }

    public final void onPageStart(Context context, String pageName) {
        if (context != null) {
            int objHash = context.hashCode();
            ActivityStartTask task = new ActivityStartTask(this, objHash, pageName);
            taskQueue.post(task);
        }
    }

    /**
     * As in the fragment version, the cache-clearing task is posted ahead of the pause task;
     * context must not be null.
     */
    public final void onPagePause(Context context, String pageName, String categoryName, String pageId,
                                  String eventType, Map<String, String> params) {
        clearCache();
        int objHash = context.hashCode();
        String objName = getObjectName((Object) context);
        Map<String, String> objExtraInfos = new HashMap<>();
        if (params != null) {
            objExtraInfos.putAll(params);
        }
        ActivityPauseTask task = new ActivityPauseTask(this, objHash, categoryName, pageId, objExtraInfos,
                eventType, objName, pageName);
        taskQueue.post(task);
    }

    public final void onPageResume(Context context, String pageName, String pageId, Map<String, String> params) {
        int objHash = context.hashCode();
        String objName = getObjectName((Object) context);
        Map<String, String> objExtraInfos = new HashMap<>();
        if (params != null) {
            objExtraInfos.putAll(params);
        }
        ActivityResumeTask task = new ActivityResumeTask(this, objHash, pageName, objName, pageId, objExtraInfos);
        taskQueue.post(task);
    }

    public final void sendRegisterEvent(String pageName) {
        RegisterEventTask task = new RegisterEventTask(this, pageName);
        taskQueue.post(task);
    }

    /**
     * @param eventCode  事件埋点
     * @param eventLabel 标签
     */
    public final void sendEvent(String eventCode, String eventLabel) {
        postSimpleEvent(eventCode, eventLabel, "native");
    }

    /**
     * @param eventCode    事件埋点
     * @param eventType    事件类型
     * @param titleinfo    标题
     * @param eventLabel   事件标签
     * @param eventDetail  事件详情
     * @param currencyType 货币类型
     * @param ele          产品ID
     * @param elePrice     价格
     */
    public final void sendFullEvent(String eventCode, String eventType, String titleinfo,
                                    String eventLabel, String eventDetail, String currencyType, String ele,
                                    String elePrice) {
        postFullEvent(eventCode, eventType, titleinfo, eventLabel, eventDetail, currencyType, ele,
                elePrice, null, "");
    }

    /**
     * @param eventCode    事件埋点
     * @param eventType    事件类型
     * @param titleinfo    标题
     * @param eventLabel   事件标签
     * @param eventDetail  事件详情
     * @param currencyType 货币类型
     * @param ele          产品ID
     * @param elePrice     价格
     * @param map          事件详情
     */
    public final void sendFullEventMap(String eventCode, String eventType, String titleinfo,
                                       String eventLabel, String eventDetail, String currencyType, String ele,
                                       String elePrice, Map<String, String> map) {
        postFullEvent(eventCode, eventType, titleinfo, eventLabel, eventDetail, currencyType, ele,
                elePrice, map, "native");
    }

    /**
     * 数据上传
     */
    public final void sendBatchEvent(String eventCode, String jsSdkServerAddr, String[] acOrgRequestBody,
                                     String[] acCommonParams, SendResultCallback sendResultCallback) {
        // Goes straight to the request queue, not the task queue, and reports its outcome through
        // sendResultCallback.
        AntiCheatUploadTask antiCheatUploadTask = new AntiCheatUploadTask(this, eventCode,
                sendResultCallback, acOrgRequestBody, acCommonParams, jsSdkServerAddr);
        requestQueue.execute(antiCheatUploadTask);
    }

    /**
     * 自定义事件
     *
     * @param eventCode    事件埋点
     * @param eventDetails 事件详情
     */
    public final void sendCustomEvent(String eventCode, Map<String, String> eventDetails) {
        // A null or empty detail map is dropped with a warning instead of being queued.
        if (eventDetails == null || eventDetails.isEmpty()) {
            Logger.warn("StatisticsService", "custom event detail is empty");
        } else {
            postMapEvent(eventCode, eventDetails, "native");
        }
    }

    /**
     * 自定义事件
     *
     * @param eventCode 事件埋点
     */
    public final void sendArrayEvent(String eventCode, String[] itemIds, String[] productsName) {
        // The two arrays are turned into a map by AntiCheatHelper.toMap; an empty result is
        // dropped by sendCustomEvent.
        sendCustomEvent(eventCode, AntiCheatHelper.toMap(itemIds, productsName));
    }

    /**
     * 日志额外信息
     * @param dimenMap map集合
     */
    public final void sendExtraInfo(Map<String, String> dimenMap) {
        H5PageTask task = new H5PageTask(this, dimenMap);
        taskQueue.post(task);
    }

    /**
     * 推流信息
     *
     * @param initInfo     推流信息
     * @param extraMessage 额外信息
     */
    public final void pushStreamingInfo(Map<String, String> initInfo,
                                        Map<String, String> extraMessage) {
        // Stored as type 21; the null and empty checks apply only to initInfo, while extraMessage
        // may be null.
        if (initInfo == null || initInfo.isEmpty()) {
            Logger.warn("StatisticsService", " push streaming info is null");
        } else {
            postTypedEvent(21, initInfo, extraMessage);
        }
    }

    public final void resumeSession() {
        ResumeSessionTask task = new ResumeSessionTask(this);
        taskQueue.post(task);
    }

    public final void sendLoginEvent(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            LoginEventTask task = new LoginEventTask(this, userId);
            taskQueue.post(task);
        }
    }

    public final void sendH5Event(String eventCode, String eventProductName) {
        postSimpleEvent(eventCode, eventProductName, "");
    }

    /**
     * 自定义事件
     */
    public final void sendH5CustomEvent(String eventCode, Map<String, String> eventDetails) {
        if (eventDetails == null || eventDetails.isEmpty()) {
            Logger.warn("StatisticsService", "custom event detail is empty");
        } else {
            postMapEvent(eventCode, eventDetails, "");
        }
    }

    /**
     * @param dimenMap map集合
     */
    public final void sendExtraInfoCopy(Map<String, String> dimenMap) {
        // Null or empty maps are ignored; the map is copied before queuing.
        if (dimenMap == null || dimenMap.isEmpty()) {
            return;
        }
        MapCopyTask task = new MapCopyTask(this, new HashMap<>(dimenMap));
        taskQueue.post(task);
    }

    /**
     * 播放信息
     *
     * @param startInfos   视频播放信息
     * @param extraMessage 额外信息
     */
    public final void sendPlayingInfo(Map<String, String> startInfos, Map<String, String> extraMessage) {
        // Stored as type 15 when startInfos has entries.
        if (startInfos == null || startInfos.isEmpty()) {
            Logger.warn("StatisticsService", " playing info is null");
        } else {
            postTypedEvent(15, startInfos, extraMessage);
        }
    }

    public final void clearCache() {
        ClearCacheTask task = new ClearCacheTask(this);
        taskQueue.post(task);
    }

    public final void changeUser(String userId) {
        UserChangeTask task = new UserChangeTask(this, userId);
        taskQueue.post(task);
    }

    /**
     * 播放信息
     *
     * @param startInfos   视频播放信息
     * @param extraMessage 额外信息
     */
    public final void sendPlayInfo(Map<String, String> startInfos, Map<String, String> extraMessage) {
        // Stored as type 14 when startInfos has entries.
        if (startInfos == null || startInfos.isEmpty()) {
            Logger.warn("StatisticsService", " play info is null");
        } else {
            postTypedEvent(14, startInfos, extraMessage);
        }
    }

    /**
     * jsPrompt交互
     *
     * @param url 携带数据
     */
    public final boolean onJsPrompt(String url, String defaultValue) {
        Logger.info("StatisticsService", "JsPrompt defaultValue = " + defaultValue + " message = " + url);
        if (StringValidator.isValid(defaultValue)) {
            JsPromptTask promptTask = new JsPromptTask(this, url);
            requestQueue.execute(promptTask);
        }
        return true;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 256 flushes the wait queue unless syncing is blocked; message 257 flushes every
        // EventCollector, as scheduled by addCustomEvent. Returning false leaves the message
        // unconsumed.
        switch (msg.what) {

            case 256:
                if (!sessionState.isSyncBlocked()) {
                    flushWaitQueue();
                }
                break;
            case 257:
                for (DataCollector dc : sessionState.getHandlers()) {
                    if (dc instanceof DataCollector.EventCollector) {
                        ((DataCollector.EventCollector) dc).flush(cacheStore);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    // ---- what the app's entry (StatisticsProcessor) and the life cycle call ----

    public final void onActivityResume(Context context, String pageAlias, String pageUrl, Map<String, String> pagePv) {
        onPageResume(context, pageAlias, pageUrl, pagePv);
    }

    public final void onFragmentResume(ComponentCallbacks fragment, String pageAlias, String pageUrl, Map<String, String> pagePv) {
        onPageResume(fragment, pageAlias, pageUrl, pagePv);
    }

    /**
     * The page leaves: its time is recorded under its alias (or its url), with its url.
     */
    public final void onActivityPause(Context context, String pageUrl, String previousUrl, String pageAlias,
                                      String previousAlias, String viewType, Map<String, String> pagePv) {
        clearCache();
        Map<String, String> extras = new HashMap<>();
        if (pagePv != null) {
            extras.putAll(pagePv);
        }
        // The alias names the page when present, otherwise its url; that name fills both the page
        // id and page name slots, and the url goes in as the event type.
        String name = TextUtils.isEmpty(pageAlias) ? pageUrl : pageAlias;
        taskQueue.post(new ActivityPauseTask(this, context.hashCode(), "", name, extras, pageUrl, getObjectName(context), name));
    }

    public final void onFragmentPause(ComponentCallbacks fragment, String pageUrl, String previousUrl, String pageAlias,
                                      String previousAlias, String viewType, Map<String, String> pagePv) {
        clearCache();
        Map<String, String> extras = new HashMap<>();
        if (pagePv != null) {
            extras.putAll(pagePv);
        }
        // Same naming as onActivityPause: the alias or url fills both name slots, and the url is
        // passed as the event type.
        String name = TextUtils.isEmpty(pageAlias) ? pageUrl : pageAlias;
        taskQueue.post(new FragmentPauseTask(this, fragment.hashCode(), name, "", name, pageUrl, extras));
    }

    /** The app came to the foreground: the session goes on (or a new one starts). */
    public final void onCommonResume() {
        resumeSession();
    }

    /** The app went to the background: its stay ends, and everything kept is sent. */
    public final void onAppExit() {
        endSession("");
    }

    /**
     * Runs on the task queue: while a session is active, it records the launch end, flushes event
     * collectors, uploads everything and resets the session; the send loop is stopped in every
     * case.
     */
    public final void endSession(final String pageAlias) {
        taskQueue.post(new Runnable() {
            @Override
            public void run() {
                if (sessionStarted) {
                    addLaunchEvent("");
                    for (DataCollector dc : sessionState.getHandlers()) {
                        if (dc instanceof DataCollector.EventCollector) {
                            ((DataCollector.EventCollector) dc).flush(cacheStore);
                        }
                    }
                    uploadAllBizData();
                    resetSession();
                }
                stopLoopSend();
            }
        });
    }

    /**
     * Afterwards, exposures already seen are reported again.
     */
    public final void clearExposureFilters() {
        exposureInfos.clear();
        searchExposureInfos.clear();
    }

    /**
     * Merges into adIdInfo, overwriting same keys; a null map throws NullPointerException.
     */
    public final void setAdType(Map<String, String> adType) {
        adIdInfo.putAll(adType);
    }

    /** The advertising source (utm) of this install. */
    public final void setGroupInfo(String[] groups) {
        upgradeChecker.setUtmParameter(groups);
    }

    /** The client's kind, such as "android". */
    public final void setChannel(String clientType) {
        upgradeChecker.setClientType(clientType);
    }

    public final void setSource(String token) {
        upgradeChecker.setYxTokenId(token);
    }

    public final void setLoginAccount(String loginName) {
        upgradeChecker.setLoginUserName(loginName);
    }

    /** After a sign-out: a new session id. */
    public final void refreshSysInfo() {
        // Forwards to upgradeChecker.refreshSessionId, which checkSession also calls at each new
        // stay.
        upgradeChecker.refreshSessionId();
    }

    /**
     * Forwards the value as the member id of the system data.
     */
    public final void setCityCode(String memberId) {
        upgradeChecker.setMemberId(memberId);
    }

    /**
     * Forwards the value as the early version field of the system data.
     */
    public final void setDeviceId(String earlyVersion) {
        upgradeChecker.setEarlyVersion(earlyVersion);
    }

    /**
     * Forwards the value to the fifth reserved field of the system data.
     */
    public final void setAppVersion(String reserved) {
        upgradeChecker.setReservedField5(reserved);
    }

    public final void setDeviceInfo(Map<String, String> extend) {
        upgradeChecker.setExtend(extend);
    }

    /** The channel the app was downloaded from. */
    public final void setUserId(String downloadChannel) {
        upgradeChecker.setDownloadChannel(downloadChannel);
    }

    /** Where the device is. */
    public final void sendPayEvent(String province, String city, String district, String street, String latitude,
                                   String longitude) {
        upgradeChecker.setLocation(province, city, district, street, latitude, longitude);
    }

    public final void sendCustomEventMap(String eventName, Map<String, String> eventDetail, String viewType) {
        if (eventDetail == null || eventDetail.isEmpty()) {
            Logger.warn("StatisticsService", "custom event detail is empty");
        } else {
            postMapEvent(eventName, eventDetail, viewType);
        }
    }

    /**
     * Builds the map with AntiCheatHelper.toMap and then applies the empty check of
     * sendCustomEventMap.
     */
    public final void sendCustomEventArrays(String eventName, String[] keys, String[] values, String viewType) {
        sendCustomEventMap(eventName, AntiCheatHelper.toMap(keys, values), viewType);
    }

    public final void sendOrderEvent(String orderId, String itemId, String viewType) {
        postSimpleEvent(orderId, itemId, viewType);
    }

    public final void sendSearchEvent(String searchWord, String resultNum, String searchType, String zsSearchType,
                                      String zsKeyWord, String tgKeyWord, String tgSearchType, String abTest,
                                      Map<String, String> extMap, String viewType) {
        // Arguments are passed positionally into postFullEvent's slots, starting with searchWord
        // as the event code and resultNum as the event type, with viewType as the event name.
        postFullEvent(searchWord, resultNum, searchType, zsSearchType, zsKeyWord, tgSearchType, tgKeyWord, abTest,
                extMap, viewType);
    }

    /**
     * Weak keys let an entry go once its view is collected, so tracked views are not kept alive.
     */
    private final Map<View, Map<String, String>> viewNames = new WeakHashMap<>();

    /** The name (and fields) a view's clicks are reported under. */
    public final void trackView(View view, String viewId) {
        trackViewWithParams(view, viewId, null);
    }

    public final synchronized void trackViewWithParams(View view, String viewId, Map<String, String> params) {
        Map<String, String> names = new HashMap<>();
        if (params != null) {
            names.putAll(params);
        }
        // Put after the params, so viewId always wins over an "eleid" key in params.
        names.put("eleid", viewId);
        viewNames.put(view, names);
    }

    /** A recorded voice message: its file and its size, as a custom event. */
    public final void setVoiceFile(File file, String size) {
        // A null file throws at getAbsolutePath; a null size is stored as an empty string.
        Map<String, String> voice = new HashMap<>();
        voice.put("voicefilepath", file.getAbsolutePath());
        voice.put("size", size == null ? "" : size);
        postMapEvent("voice", voice, "native");
    }

    // ---- what the tasks call ----

    /** Starts the session at the first page of a stay. */
    static void checkSession(StatisticsService service) {
        if (!service.sessionStarted) {
            service.sessionStarted = true;
            service.appStartTime = service.sessionState.getCurrentTime();
            service.sessionStartMillis = System.currentTimeMillis();
            service.upgradeChecker.refreshSessionId();
            service.addLaunchStartEvent();
        }
    }

    static void sendPageEvent(StatisticsService service, String pageInTime, int sequenceNum, String fromPageName,
                              Map<String, String> extendPv) {
        // A null source page is stored as an empty string, so addPageInEvent falls back to
        // previousPageName.
        service.fromPageName = fromPageName == null ? "" : fromPageName;
        service.addPageInEvent(pageInTime, sequenceNum, service.currentPageName, extendPv);
    }

    /** A page renamed when it left: its fragments kept under the old name take the new one. */
    static void sendPageNameEvent(StatisticsService service, String oldName, String newName) {
        if (!TextUtils.isEmpty(oldName)) {
            service.moveFragmentPageInfo(oldName, newName);
        }
    }

    /** The records of the last run, back from the store. */
    static void loadCache(StatisticsService service) {
        // Stored records are loaded only into collectors whose memory list is empty, so records
        // already in memory are not doubled.
        for (DataCollector dc : service.sessionState.getHandlers()) {
            List<BizData.Info> stored = dc.load(service.cacheStore);
            if (!stored.isEmpty() && dc.infos.isEmpty()) {
                dc.infos.addAll(stored);
            }
        }
    }

    /** Once a second: each record type whose period has passed is sent. */
    void sendDueData() {
        long now = System.currentTimeMillis();
        List<BizData> due = new ArrayList<>();
        for (DataCollector dc : sessionState.getHandlers()) {
            // Each collector decides from the current time whether its period has passed; the due
            // records go out together in one upload.
            if (dc.isDue(now)) {
                List<BizData> collected = collectBizData(dc);
                if (collected != null) {
                    due.addAll(collected);
                }
            }
        }
        uploadBizData(due);
    }
}

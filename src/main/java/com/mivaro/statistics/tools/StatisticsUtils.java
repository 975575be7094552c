/*
 * Provides static helpers for a statistics SDK: time stamps adjusted by a stored server-time
 * offset, Base64 encoding, URL sampling decisions, thread stack capture, custom-data formatting,
 * parameter encryption and draining of shared log buffers into delimited strings. Most decisions
 * read the sampling config and local storage held by the StatisticsService singleton, so that
 * service must be set up before these helpers give meaningful answers. saveServerTime writes the
 * offset that applyServerTimeOffset later adds to local time. One SimpleDateFormat is shared by
 * every formatting call and guarded by formatTime's lock.
 */
package com.mivaro.statistics.tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.mivaro.statistics.beans.HttpInformationEntry;
import com.mivaro.statistics.beans.NetworkRecord;
import com.mivaro.statistics.beans.SysDataEntry;
import com.mivaro.statistics.beans.ThreadDumpEntry;
import com.mivaro.statistics.collector.ErrorCollector;
import com.mivaro.statistics.sampling.ConfigSettings;
import com.mivaro.statistics.crypto.AesCipher;
import com.mivaro.statistics.crypto.Encryptor;
import com.mivaro.statistics.crypto.RsaCipher;
import com.mivaro.statistics.encoding.Charsets;
import com.mivaro.statistics.StatisticsService;
import com.mivaro.statistics.tools.netcheck.NetCheckService;
import com.mivaro.statistics.common.DeviceInfo2;
import com.mivaro.statistics.util.JsonSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.SimpleResolver;

/** Utility functions for String validation, time formatting, collection buffers, and serialization. */
public final class StatisticsUtils {
    // Lazily-initialized helpers used across the SDK
    private static SimpleDateFormat dateFormat = null;
    /**
     * Created on first call to randomInt and then reused for every later call.
     */
    private static Random random = null;
    /**
     * Caches Base64-encoded asset scripts keyed by asset name, so buildWebViewScript reads each
     * asset once until an entry is removed.
     */
    private static LinkedHashMap<String, String> jsCodeCache = null;

    /**
     * Only formatTime calls this, and it runs under formatTime's class lock, so the lazy creation
     * and the later pattern changes are not raced by other helpers in this class. The formatter is
     * fixed to the Asia/Shanghai zone.
     */
    private static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        }
        return dateFormat;
    }

    /**
     * Double-checked creation under a lock on LinkedHashMap.class, so concurrent first callers end
     * up sharing one cache instance.
     */
    private static LinkedHashMap<String, String> getJsCodeCache() {
        if (jsCodeCache == null) {
            synchronized (LinkedHashMap.class) {
                if (jsCodeCache == null) {
                    jsCodeCache = new LruMap();
                }
            }
        }
        return jsCodeCache;
    }

    /**
     * Returns a random integer in the range [0, max), creating the generator on first use.
     */
    public static int randomInt(int max) {
        if (random == null)
            random = new Random();
        return random.nextInt(max);
    }

    /**
     * Raw device time with no server offset, unlike getCurrentTimeStamp and getCurrentTimeText.
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the current timestamp formatted as {@code yyyyMMddHHmmssSSS} in UTC+8.
     */
    public static String getCurrentTimeStamp() {
        // The stored server offset is added before formatting, so the stamp follows server time
        // rather than the device clock.
        return formatTime("yyyyMMddHHmmssSSS", applyServerTimeOffset(System.currentTimeMillis()));
    }

    public static String getCurrentTimeText() {
        return formatTime("yyyy-MM-dd HH:mm:ss", applyServerTimeOffset(System.currentTimeMillis()));
    }

    /**
     * No server offset is applied here; the caller's millis are formatted as given.
     */
    public static String formatTimestamp(long timeInMillis) {
        return formatTime("yyyyMMddHHmmssSSS", timeInMillis);
    }

    /**
     * Returns "" when the pattern is empty or the time is zero or negative. Because one formatter
     * is shared, the pattern is switched in place and the method is synchronized so a concurrent
     * call cannot format with the wrong pattern.
     */
    private static synchronized String formatTime(String format, long timeInMillis) {
        if (!TextUtils.isEmpty(format) && timeInMillis > 0) {
            // 仅在时间格式变化时重新设置
            if (!format.equals(getDateFormat().toPattern()))
                getDateFormat().applyPattern(format);
            return getDateFormat().format(timeInMillis);
        }
        return "";
    }

    /**
     * With a stored differTime of "-500" and a localTime of 1000, the result is 500. An empty
     * stored value leaves the time unchanged.
     */
    public static long applyServerTimeOffset(long localTime) {
        String diff = getTimeDiffer();
        if (!TextUtils.isEmpty(diff))
            return localTime + Long.valueOf(diff);
        return localTime;
    }

    /**
     * Zero or negative server times are ignored. For example, serverTime 1000090000 against a
     * local clock of 1000000000 stores differTime "90000", and because 90000 exceeds the 60000 ms
     * limit, a warning is logged.
     */
    public static void saveServerTime(long serverTime) {
        if (serverTime <= 0)
            return;
        // 存储服务器时间与客户端的差值
        long timeDiffer = serverTime - System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("serverTime", String.valueOf(serverTime));
        values.put("differTime", String.valueOf(timeDiffer));
        StatisticsService.getInstance().getLocalStorage().putAll(values);
        // 服务端与客户端时间偏差大于60s
        if (Math.abs(timeDiffer) > 60000) {
            Logger.logWarn("serverTime " + serverTime + ", differ_time " + timeDiffer);
        }
    }

    /**
     * Falls back to "0" when storage is not available, which gives a zero offset in
     * applyServerTimeOffset.
     */
    public static String getTimeDiffer() {
        LocalStorage storage = StatisticsService.getInstance().getLocalStorage();
        return storage == null ? "0" : storage.getString("differTime", "0");
    }

    public static boolean isEmptyString(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * Returns an encoded, time-stamped device identifier string.
     */
    public static String getDeviceIdentifier() {
        // "-" stands in for the device ID when storage is null or no ID is stored. The encoded
        // text is "<id>+<timestamp>", so each call yields a different value as the time changes.
        LocalStorage storage = StatisticsService.getInstance().getLocalStorage();
        String devID = "-";
        if (storage != null) {
            devID = storage.getString("sysDeviceID", "");
            if (TextUtils.isEmpty(devID))
                devID = "-";
        }
        return Encryptor.encode(devID + "+" + getCurrentTimeStamp());
    }

    /**
     * Returns an identifier for a WebView built from its context class name, prefixed with {@code WebView@}.
     */
    public static String getWebViewId(View webView) {
        // For a view whose context class is MainActivity, the result is "WebView@MainActivity". A
        // null view, or any exception while reading the context, gives "".
        try {
            if (webView != null)
                return "WebView@" + webView.getContext().getClass().getSimpleName();
        } catch (Exception e) {
            Logger.logError("getWebViewId occur failure, ", e);
        }
        return "";
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public static String buildWebViewScript(Context context, String assetsName) {
        // A cache hit skips the asset read. Only a missing or empty cached value triggers a fresh
        // read.
        String jsCode = getJsCodeCache().get(assetsName);
        if (TextUtils.isEmpty(jsCode)) {
            // 通过读取 Assets 设置
            InputStream in = null;
            try {
                in = context.getAssets().open(assetsName);
                // The buffer is sized from available() and filled by a single read call; the bytes
                // are then Base64-encoded for embedding.
                int length = in.available();
                byte[] buffer = new byte[length];
                in.read(buffer);
                jsCode = base64Encode(buffer);
                // 对文件进行缓存
                getJsCodeCache().put(assetsName, jsCode);
            } catch (IOException e) {
                Logger.logError("getJsCodeStr open Assets failure, ", e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Do nothing
                    }
                }
            }
        }
        // The script declares _snWebviewKey only when the page has none yet, sets the log flag,
        // and injects the asset code by decoding the embedded Base64 with window.atob into a new
        // script element in the head.
        if (!TextUtils.isEmpty(jsCode)) {
            try {
                StringBuilder builder = new StringBuilder(256);
                builder.append("javascript:");
                builder.append(" if(typeof _snWebviewKey == 'undefined')");
                builder.append(" _snWebviewKey = \"");
                builder.append(getDeviceIdentifier());
                builder.append("\";");
                builder.append("var _snapmLogEnable=");
                builder.append(Logger.logEnabled);
                builder.append(";");
                builder.append("(function(){ var parent=document.getElementsByTagName('head').item(0);");
                builder.append("var script=document.createElement('script');");
                builder.append("script.type='text/javascript';");
                builder.append("script.innerHTML=window.atob('");
                builder.append(jsCode);
                builder.append("');");
                builder.append("parent.appendChild(script)})()");
                return builder.toString();
            } catch (Exception e) {
                Logger.logError("getJsCodeStr return failure, ", e);
                // Dropping the cache entry forces the next call to read the asset again instead of
                // reusing a value that failed here.
                getJsCodeCache().remove(assetsName);
            }
        }
        // The bare "javascript:" prefix is returned when no script could be loaded or built.
        return "javascript:";
    }

    public static String base64EncodeString(String data) {
        // Null or empty input gives "". Any other text is encoded from its UTF-8 bytes.
        return TextUtils.isEmpty(data) ? "" : base64Encode(data.getBytes(Charsets.UTF_8));
    }

    public static String base64Encode(byte[] data) {
        if (data == null || data.length == 0)
            return "";
        // NO_WRAP keeps the output on a single line with no line breaks. Null or empty input gives
        // "".
        return new String(Base64.encode(data, Base64.NO_WRAP), Charsets.UTF_8).trim();
    }

    public static byte[] base64Decode(String base64Str) {
        // Null or empty input gives null rather than an empty array.
        if (TextUtils.isEmpty(base64Str))
            return null;
        byte[] data = base64Str.getBytes(Charsets.UTF_8);
        if (data == null || data.length == 0)
            return null;
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * Fills the error code, name, and info fields of {@code httpEntry} from an exception.
     */
    public static void fillExceptionInfo(HttpInformationEntry httpEntry, Exception exception) {
        // ConnectException is tested before SocketException because it is a subclass of it; in the
        // reverse order a ConnectException would get "104" instead of "199". Any exception that
        // matches none of the listed types gets "100".
        httpEntry.setExceptionCode(exception instanceof UnknownHostException ? "101"
                : exception instanceof ConnectTimeoutException ? "102"
                : exception instanceof SocketTimeoutException ? "103"
                : exception instanceof ConnectException ? "199"
                : exception instanceof SocketException ? "104"
                : "100");
        httpEntry.setExceptionName(exception.getClass().getSimpleName());
        httpEntry.setExceptionInfo(exception.toString());
    }

    /**
     * Returns {@code true} if a network connectivity check should be performed for {@code record}.
     */
    public static boolean shouldCheckNetwork(NetworkRecord record) {
        // If reading the sampling config throws, the code goes on as if net checking were allowed.
        // Only an explicitly disabled flag returns false early.
        boolean needCheck = false;
        // 抽样设置，判断是否需要进行网络质量检查
        try {
            if (!StatisticsService.getInstance().getSamplingConfig().isNetCheck())
                return needCheck;
        } catch (Exception e) {
            Logger.debug("needCheckNetwork:Setting is not init");
        }
        // 接口状态码对应的异常名词（自定义）
        needCheck = !TextUtils.isEmpty(record.getExceptionCode());
        if (needCheck) {
            try {
                needCheck = NetCheckService.getInstance().execute(record);
                Logger.debug("task needCheck : " + needCheck);
            } catch (Exception e) {
                Logger.logError("NetCheckService execute failure, ", e);
            }
        }
        return needCheck;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static boolean isHttpCollectEnabled() {
        // The SDK's global enable flag must be on first. After that, collection needs API 14 or
        // later, a non-zero strategy and a positive perf percent; the force flag alone is also
        // enough.
        boolean canCollect = StatisticsService.getInstance().checkEnabled();
        if (!canCollect)
            return false;
        ConfigSettings config = StatisticsService.getInstance().getSamplingConfig();
        canCollect = (Build.VERSION.SDK_INT >= 14
                && config.getCollectionStrategy() != 0 && config.getPerfPercent() > 0)
                || config.isForceCollect();
        return canCollect;
    }

    /**
     * Works as a pair with shouldReportUrl. When HTTP error sampling is on, every URL is collected
     * and sampling happens at report time. When it is off, sampling happens here and every
     * collected URL is reported.
     */
    public static boolean shouldCollectUrl(String url) {
        boolean collect = StatisticsService.getInstance().checkEnabled();
        if (collect) {
            if (StatisticsService.getInstance().getSamplingConfig().isHttpErrorSamp())
                return true;
            else
                collect = isSampledUrl(url);
        }
        return collect;
    }

    /**
     * Sampling runs here only in HTTP-error-sampling mode; otherwise every URL is reported.
     */
    public static boolean shouldReportUrl(String url) {
        if (StatisticsService.getInstance().getSamplingConfig().isHttpErrorSamp())
            return isSampledUrl(url);
        return true;
    }

    /**
     * Evaluates whether {@code url} passes sampling rules (whitelist, mode, and rate).
     */
    private static boolean isSampledUrl(String url) {
        // The query is stripped first, so whitelist patterns must match the URL without its query
        // string.
        url = normalizeUrl(url);
        Map<String, Integer> whiteList = StatisticsService.getInstance().getSamplingConfig().getUrlWhiteList();
        if (whiteList != null && !whiteList.isEmpty()) {
            // 通过正则匹配对应的 URL，循环执行
            Set<String> keySet = new HashSet<>(whiteList.keySet());
            // The first matching pattern decides by itself, with a rate of 30 passing about 30 of
            // every 100 calls. The keys are iterated from a HashSet copy, so when several patterns
            // match, which one wins is not defined. A pattern that fails to compile is logged and
            // skipped.
            for (String regEx : keySet) {
                try {
                    if (Pattern.compile(regEx).matcher(url).matches()) {
                        int rate = whiteList.get(regEx);
                        return randomInt(100) < rate;
                    }
                } catch (Exception e) {
                    Logger.logError("urlWhiteList.Pattern url:" + url + " regEx:" + regEx, e);
                }
            }
        }
        // Non-whitelisted URLs are sampled only when collection is enabled and the strategy is 1.
        // Whitelist matches above bypass this check.
        if (isHttpDataDisabled()) {
            Logger.debug("no need getHttpData");
            return false;
        }
        int random = randomInt(100);
        // 是否抽到该URL
        boolean isSampled;
        // URLs ending in the listed static-resource suffixes use the resource percentage; all
        // others use the general perf percentage. For example, "a.css" with a resource percent of
        // 10 passes when the random draw is 0 through 9.
        if (url.endsWith("jpg") || url.endsWith("gif")
                || url.endsWith("png") || url.endsWith("bmp")
                || url.endsWith("swf") || url.endsWith("js")
                || url.endsWith("css") || url.endsWith("webp"))
            isSampled = random < StatisticsService.getInstance().getSamplingConfig().getPerfPercentResource();
        else
            isSampled = random < StatisticsService.getInstance().getSamplingConfig().getPerfPercent();
        return isSampled;
    }

    /**
     * True when the SDK is disabled or the collection strategy is anything other than 1.
     */
    private static boolean isHttpDataDisabled() {
        return !StatisticsService.getInstance().checkEnabled()
                || StatisticsService.getInstance().getSamplingConfig().getCollectionStrategy() != 1;
    }

    public static boolean isNetCheckEnabled() {
        return StatisticsService.getInstance().getSamplingConfig().isNetCheck();
    }

    /**
     * Requires both the strategy-1 rule above and the HTTP data collect flag.
     */
    public static boolean isHttpDataEnabled() {
        if (isHttpDataDisabled())
            return false;
        return StatisticsService.getInstance().getSamplingConfig().isHttpDataCollect();
    }

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("/")) {
            try {
                URL urlObj = new URL(url);
                if (!TextUtils.isEmpty(urlObj.getQuery())) {
                    url = urlObj.getProtocol() + "://" + urlObj.getAuthority() + urlObj.getPath();
                }
            } catch (Exception e) {
                Logger.debug("--reMakeUrl error!");
            }
        } else {
            // Paths starting with "/" are cut at the first "?", so "/p?q=1" becomes "/p".
            String[] arr = url.split("\\?");
            url = arr[0];
        }
        return url;
    }

    /**
     * Items are joined with "#@#", so [a, b] gives "a#@#b". An empty list gives null instead of
     * "".
     */
    private static <T> String joinListItems(List<T> items) {
        if (items.isEmpty())
            return null;
        StringBuilder builder = new StringBuilder(128);
        for (T item : items) {
            if (builder.length() != 0) {
                builder.append("#@#");
            }
            builder.append(item.toString());
        }
        return builder.toString();
    }

    /**
     * Produces {keyName: Base64 of the JSON array of items, "sysData": the system data object}. If
     * building a part throws, the fields already added are still returned.
     */
    private static <T> String buildJsonPayload(List<T> items, SysDataEntry sysData, String keyName) {
        if (items.size() == 0 || sysData == null)
            return "";
        JSONObject mainObj = new JSONObject();
        try {
            mainObj.put(keyName, base64EncodeString(new JSONArray(items).toString()));
            JSONObject sysDataObj = new JSONObject(sysData.getData());
            mainObj.put("sysData", sysDataObj);
        } catch (JSONException e) {
            Logger.logError("JsonObject happen exception: ", e);
        } catch (Exception e) {
            Logger.logError("getJsonTypeAllData happen exception: ", e);
        }
        return mainObj.toString();
    }

    /**
     * Returns a two-element array of a headline frame and the full dump. The headline is the first
     * frame whose text starts with the app's package name, or else the top frame. On any error it
     * returns null.
     */
    public static String[] getMainThreadStack() {
        try {
            String packageName = StatisticsService.getContext().getPackageName();
            // 主线程
            Thread mainThread = Looper.getMainLooper().getThread();
            // 主线程中的堆栈信息
            StackTraceElement[] stacks = mainThread.getStackTrace();
            StringBuilder stackText = new StringBuilder(128);
            // The header follows the "name" prio= tid= STATE layout, and each frame is prefixed
            // with "at ".
            stackText.append("\"").append(mainThread.getName()).append("\"");
            stackText.append(" prio=").append(mainThread.getPriority());
            stackText.append(" tid=").append(mainThread.getId());
            stackText.append(" ").append(mainThread.getState()).append("\n");
            String firstLine = null;
            String errorLine = null;
            for (StackTraceElement trace : stacks) {
                String stackLineText = trace.toString();
                stackText.append("at ").append(stackLineText).append("\n");
                if (firstLine == null)
                    firstLine = stackLineText;
                if (errorLine == null && stackLineText.startsWith(packageName)) {
                    errorLine = stackLineText;
                }
            }
            stackText.append("\n");
            return new String[] {errorLine == null ? firstLine : errorLine, stackText.toString()};
        } catch (Throwable t) {
            Logger.logError("getMainThreadStackInfo", t);
        }
        return null;
    }

    /**
     * Returns a {@link ThreadDumpEntry} containing a formatted text dump of all active threads.
     */
    public static synchronized ThreadDumpEntry getAnrThreadStacks(boolean ignoreMainThread) {
        // The thread group is walked up to its root so that activeCount covers the whole process
        // rather than the caller's own group.
        ThreadDumpEntry threads = new ThreadDumpEntry();
        try {
            ThreadGroup rootGroup = Thread.currentThread().getThreadGroup();
            while (rootGroup.getParent() != null) {
                rootGroup = rootGroup.getParent();
            }
            int threadNum = rootGroup.activeCount();
            // This is maxMemory minus totalMemory, the room the heap can still grow into. Below 5
            // MiB (5242880 bytes), or with more than 100 threads, only a "..." placeholder is
            // returned to avoid building a large dump.
            long maxHeap = Runtime.getRuntime().maxMemory() - Runtime.getRuntime().totalMemory();
            if (threadNum > 100 || maxHeap < 5 * 1024 * 1024) {
                threads.mainExcluded = ignoreMainThread;
                threads.threadCount = threadNum;
                threads.stackText = "...";
                return threads;
            }

            StringBuilder stackText = new StringBuilder(512);
            threads.mainExcluded = ignoreMainThread;
            // 获取所有线程堆栈信息
            Map<Thread, StackTraceElement[]> allStackTraces = Thread.getAllStackTraces();
            Set<Map.Entry<Thread, StackTraceElement[]>> set = allStackTraces.entrySet();
            // The count is taken before filtering, so it still includes the main thread when that
            // thread is skipped.
            threads.threadCount = set.size();
            for (Map.Entry<Thread, StackTraceElement[]> entry : set) {
                Thread itemThread = entry.getKey();
                // Threads are matched by the name "main", not by identity.
                if (ignoreMainThread && "main".equals(itemThread.getName())) {
                    continue;
                }
                stackText.append("\"").append(itemThread.getName()).append("\"");
                stackText.append(" prio=").append(itemThread.getPriority());
                stackText.append(" tid=").append(itemThread.getId());
                stackText.append(" ").append(itemThread.getState()).append("\n");
                StackTraceElement[] stacks = entry.getValue();
                for (StackTraceElement trace : stacks) {
                    stackText.append("at ").append(trace.toString()).append("\n");
                }
                stackText.append("\n");
                // 最长 30K
                if (stackText.length() > 30000) {
                    stackText.append("...");
                    break;
                }
            }
            threads.stackText = stackText.toString();
        } catch (Throwable e) {
            Logger.logError("Catch.getAnrAllThreadStackInfo", e, true);
        }
        return threads;
    }

    /**
     * The first resolved address is used as the server IP. Local DNS is filled in even when no
     * addresses are given.
     */
    public static void setServerIpFromArray(InetAddress[] ips, HttpInformationEntry httpEntry) {
        if (ips != null && ips.length > 0)
            httpEntry.setServerIP(ips[0].getHostAddress());
        setLocalDnsIp(httpEntry);
    }

    public static void setServerIpFromList(List<InetAddress> ips, HttpInformationEntry httpEntry) {
        if (ips != null && ips.size() > 0)
            httpEntry.setServerIP(ips.get(0).getHostAddress());
        setLocalDnsIp(httpEntry);
    }

    /**
     * Expects the dnsjava default resolver to be an ExtendedResolver made of SimpleResolvers. Any
     * other shape throws, and the Throwable catch leaves the entry unchanged.
     */
    private static void setLocalDnsIp(HttpInformationEntry httpEntry) {
        try {
            Resolver[] servers = ((ExtendedResolver) Lookup.getDefaultResolver()).getResolvers();
            if (servers != null && servers.length > 0) {
                for (Resolver resolver : servers) {
                    String dnsIp = ((SimpleResolver) resolver).getAddress()
                            .toString().replace("/", "").split(":")[0];
                    // 判断匹配IP
                    boolean isMatched = Pattern.compile("((25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))")
                            .matcher(dnsIp).matches();
                    // Only the first resolver whose address is a dotted IPv4 address is recorded.
                    if (isMatched) {
                        httpEntry.setLocalDnsIP(dnsIp);
                        break;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.logError("setDnsIP", e);
        }
    }

    /**
     * The type is chosen by suffix alone, with images checked first, so "a.mp4" gives "video" and
     * "a.html" gives "other".
     */
    public static String getResourceType(String url) {
        String resType;
        if (url.endsWith("jpg") || url.endsWith("gif") || url.endsWith("webp")
                || url.endsWith("png") || url.endsWith("bmp")) {
            resType = "image";
        } else if (url.endsWith("js")) {
            resType = "js";
        } else if (url.endsWith("css")) {
            resType = "css";
        } else if (url.endsWith("swf") || url.endsWith("mp4") || url.endsWith("flv")) {
            resType = "video";
        } else {
            resType = "other";
        }
        return resType;
    }

    /**
     * Maps a load error code to the numeric exception code used in reports.
     */
    public static int mapErrorCode(int errorCode) {
        // Each listed negative code maps to a report code; for example, -8 becomes 102. Every
        // other value, including positive ones, becomes 100. The results use the same values as
        // the string codes in fillExceptionInfo.
        switch (errorCode) {
            case -11:
                errorCode = 103;
                break;
            case -10:
                errorCode = 199;
                break;
            case -8:
                errorCode = 102;
                break;
            case -7:
                errorCode = 104;
                break;
            case -6:
                errorCode = 105;
                break;
            case -2:
                errorCode = 101;
                break;
            default:
                errorCode = 100; // 其它错误
                break;
        }
        return errorCode;
    }

    public static String formatCustomData(Object value, String dataType) {
        String content = null;
        // A string longer than 4000 characters is cut to 4000 plus "...", making 4003 characters,
        // before any ERROR-type Base64 encoding is applied.
        if (value instanceof String) {
            content = (String) value;
            if (content.length() > 4000) {
                content = content.substring(0, 4000) + "...";
                Logger.logWarn("CustomData >4000,截断操作");
            }
            if ("ERROR".equalsIgnoreCase(dataType))
                content = base64EncodeString(content);
        } else if (value instanceof Number) {
            content = String.valueOf(value);
        } else if (value instanceof Map) {
            // 最多处理30对key-value
            Map<?, ?> valueMap = (Map<?, ?>) value;
            int index = 0;
            StringBuilder builder = new StringBuilder(128);
            for (Map.Entry<?, ?> subEntry : valueMap.entrySet()) {
                // The counter is raised before the test, so 30 entries are written and the 31st
                // stops the loop.
                if (++index > 30) {
                    Logger.logWarn("CustomData.key-value >30,截断操作");
                    break;
                }
                Object itemKey = subEntry.getKey();
                Object itemValue = subEntry.getValue();
                // Each entry becomes "key:value:type", and entries are joined with "#$#". For
                // example, {a="x", n=5} gives "a:x:S#$#n:5:D" in the map's iteration order.
                builder.append("#$#");
                builder.append(itemKey);
                builder.append(":");
                if (itemValue instanceof String) {
                    // 处理 itemValue 截取长度
                    itemValue = (String) itemValue;
                    if (((String) itemValue).length() > 2000) {
                        itemValue = ((String) itemValue).substring(0, 2000) + "...";
                        Logger.logWarn("key:" + itemKey + ",value >2000,截断操作");
                    }
                    // ERROR 类型的值进行 Base64 编码
                    if ("ERROR".equalsIgnoreCase(dataType)) {
                        builder.append(base64EncodeString((String) itemValue));
                    } else {
                        builder.append(itemValue);
                    }
                } else if (itemValue instanceof Calendar) {
                    // Calendar values go through the shared formatter, so they are rendered in the
                    // Asia/Shanghai zone.
                    builder.append(formatTime("yyyyMMddHHmmssSSS", ((Calendar) itemValue).getTimeInMillis()));
                } else {
                    builder.append(itemValue);
                }
                builder.append(":");
                // 类型
                String type = "S";
                if (itemValue instanceof String)
                    type = "S";
                else if (itemValue instanceof Boolean)
                    type = "B";
                else if (itemValue instanceof Calendar)
                    type = "T";
                else if (itemValue instanceof Number)
                    type = "D";
                builder.append(type);
            }
            // Every entry starts with "#$#", so the leading one is removed here. An empty map
            // gives "".
            content = builder.length() == 0 ? ""
                    : builder.substring("#$#".length());
        } else {
            // Values that are not a String, Number or Map, including null, are dropped as "".
            Logger.logWarn("CustomData", "未知数据类型,抛弃！");
            content = "";
        }
        return content;
    }

    /**
     * Works with clearAbnormalExit through the stored "appAbnormalExit" flag. Finding "1" means an
     * earlier call set it and clearAbnormalExit was not run since, so an abnormal exit is reported
     * unless the device is rooted or the manufacturer check matches. Reporting leaves the flag at
     * "1"; otherwise it is set to "1".
     */
    public static void handleAbnormalExit() {
        ConfigSettings config = StatisticsService.getInstance().getSamplingConfig();
        if (!config.isNativeCrashSwitch() || !StatisticsService.getInstance().isAutoSendEnabled())
            return;

        String appExitFlag = StatisticsService.getInstance().getLocalStorage().getString("appAbnormalExit", "");
        if ("1".equals(appExitFlag) && !WebViewMonitor.isRooted(StatisticsService.getContext()) && !DeviceInfo2.getManufacturer().contains("vivo")) {
            Logger.logError("AppAbnormalExit", RootDetector.newThrowable(), true);
        } else {
            StatisticsService.getInstance().getLocalStorage().putString("appAbnormalExit", "1");
        }
    }

    /**
     * Guarded by the same switches as handleAbnormalExit, so the flag is only reset when it could
     * have been set.
     */
    public static void clearAbnormalExit() {
        ConfigSettings config = StatisticsService.getInstance().getSamplingConfig();
        if (!config.isNativeCrashSwitch() || !StatisticsService.getInstance().isAutoSendEnabled())
            return;

        StatisticsService.getInstance().getLocalStorage().putString("appAbnormalExit", "0");
    }

    /**
     * Replaces each value in the caller's map with its AES ciphertext under a fresh 16-character
     * key, then returns that key encrypted with RsaCipher. It returns "" when the map is empty or
     * encryption is switched off.
     */
    public static String encryptParams(Map<String, Object> paramMap) {
        String keyStr = "";
        if (paramMap == null || paramMap.isEmpty() || !StatisticsService.getInstance().getSamplingConfig().isEncryptSwitch())
            return keyStr;
        Map<String, Object> original = new HashMap<>(paramMap);
        try {
            // AES加密KEY
            keyStr = generateRandomKey(16);
            // 对数据进行加密
            for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                // Values must be Strings. A ClassCastException here is handled by the catch below
                // like any other failure.
                String textValue = (String) entry.getValue();
                entry.setValue(AesCipher.getInstance().encrypt(textValue, keyStr));
            }
            // 对AES的KEY值加密
            keyStr = RsaCipher.getInstance().encrypt(keyStr, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmHNlfjkJ26A8CuRZC8on9FCnZZGvp/sYY79fONBwzPjnIXoQ+lnYA7WdTFNkGIy+kI3H5tKMPXvEWEgb9E5W+Ab9FaPEnkrP7ud71Gk5k15HTqCnfNSU9PpYOwDElTT0cXC5dedXpcFKU0Rt9LNj42O3wkkp55/O3tao3o0M2YQIDAQAB");
        } catch (Exception e) {
            Logger.logError(e);
            // On failure, the values that were already encrypted are put back from the copy and ""
            // is returned, so callers see either a fully encrypted map or the original one.
            paramMap.putAll(original);
            keyStr = "";
        }
        return keyStr;
    }

    public static String generateRandomKey(int length) {
        // Any length other than 16, 24 or 32 becomes 16.
        if (length != 16 && length != 24 && length != 32)
            length = 16;
        StringBuilder builder = new StringBuilder(length);
        String chars = "0123456789abcdefghijkABCDEFGHIJK";
        // 密钥使用安全随机数生成
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // Each character is drawn by SecureRandom from a fixed alphabet of 32 characters.
            builder.append(chars.charAt(secureRandom.nextInt(chars.length())));
        }
        return builder.toString();
    }

    public static String buildSysDataMap(@NonNull SysDataEntry sysData, Object map) {
        // Custom entries are merged into the map returned by getData, and a custom key replaces a
        // system key of the same name. Only HashMap instances, including subclasses such as
        // LinkedHashMap, are merged.
        Map<String, Object> itemMap = sysData.getData();
        // 如果有自定义数据，则拼接系统数据
        if (map instanceof HashMap)
            itemMap.putAll((HashMap<String, Object>) map);
        return JsonSerializer.serialize(itemMap);
    }

    public static <T> String drainList(List<T> items) {
        if (items == null || items.isEmpty())
            return null;
        List<T> drained;
        // The copy and the clear happen under the list's own lock, so producers that add while
        // holding the same lock lose no entries between the two steps.
        synchronized (items) {
            drained = new ArrayList<T>(items);
            items.clear();
        }
        // Returns null both when the list was empty on entry and when it became empty before the
        // lock was taken.
        return joinListItems(drained);
    }

    public static <T> String drainListAsJson(String keyName, List<T> items) {
        if (items == null || items.isEmpty())
            return null;
        List<T> drained;
        synchronized (items) {
            drained = new ArrayList<T>(items);
            items.clear();
        }
        // The drained items are wrapped with the current system info. The result is "" when that
        // info is null.
        return buildJsonPayload(drained, StatisticsService.getInstance().getSysInfo(), keyName);
    }

    public static String drainSortedLogs() {
        if (ErrorCollector.LogBuffers.isEmpty())
            return null;
        // TreeSet is sorted by KeyComparator
        Set sortedSet = new TreeSet(new KeyComparator());
        synchronized (ErrorCollector.LogBuffers) {
            sortedSet.addAll(ErrorCollector.LogBuffers);
            ErrorCollector.LogBuffers.clear();
        }
        List list = new ArrayList(sortedSet);
        return joinListItems(list);
    }

    public static String drainAllLogs() {
        if (ErrorCollector.CrashBuffers.isEmpty() && ErrorCollector.ExceptionBuffers.isEmpty())
            return null;
        List crashList;
        List exceptionList;
        // The two buffers are locked and drained one after the other, never together.
        synchronized (ErrorCollector.CrashBuffers) {
            crashList = new ArrayList(ErrorCollector.CrashBuffers);
            ErrorCollector.CrashBuffers.clear();
        }
        synchronized (ErrorCollector.ExceptionBuffers) {
            exceptionList = new ArrayList(ErrorCollector.ExceptionBuffers);
            ErrorCollector.ExceptionBuffers.clear();
        }
        String crashText = joinListItems(crashList);
        String exceptionText = joinListItems(exceptionList);
        // Crash entries always come before exception entries, joined by "#@#". The result is "" if
        // both buffers emptied between the first check and the drain.
        if (!TextUtils.isEmpty(crashText) && !TextUtils.isEmpty(exceptionText))
            return crashText + "#@#" + exceptionText;
        else if (!TextUtils.isEmpty(crashText))
            return crashText;
        else if (!TextUtils.isEmpty(exceptionText))
            return exceptionText;
        return "";
    }
}

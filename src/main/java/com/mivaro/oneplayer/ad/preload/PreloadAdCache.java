/*
 * Keeps a local cache of ad material files that are downloaded ahead of playback, capped by a
 * configured byte limit. preload works on a background executor: it fetches the server's ordered
 * list, reads the list saved by the previous run from an encoded file, waits the configured delay,
 * merges the two and, unless paused, starts a download task for entries whose files are missing.
 * Download callbacks update each entry's size and state in newPreloadAdList, keep the running
 * cachedSize, evict files from the end of the list once the limit is reached, and save the list
 * back to disk for the next run. The adPlaying and goSearchText flags together decide whether work
 * counts as paused.
 */
package com.mivaro.oneplayer.ad.preload;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.model.PreloadAdInfo;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.constant.AppConstants;
import com.mivaro.oneplayer.commonutils.download.DownloadItem;
import com.mivaro.oneplayer.commonutils.download.DownloadTask;
import com.mivaro.oneplayer.commonutils.download.DownloadTask.WatermarkTask;
import com.mivaro.oneplayer.commonutils.download.WatermarkCallback;
import com.mivaro.oneplayer.utils.encrypt.EncryptUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;
import com.mivaro.oneplayer.utils.http.HttpClient2;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; its maps and counters are replaced or changed from the executor thread
 * in preload and from the download callbacks, so every method reads whatever the latest preload
 * run left in these fields.
 */
public class PreloadAdCache
{

    /**
     * The request endpoint and, through its hashCode, the name of the saved-list file both come
     * from this string, so changing it makes the previously saved list unreachable.
     */
    private static final String PRELOAD_URL_REAL = "http://ad.example/delivery/preload/getMaterialUrl?";

    private static volatile PreloadAdCache instance = null;
    private Context context;
    /**
     * Gate checked by the background save; setters put it to true right before calling
     * savePreloadAdList so that save does not return early, and the save puts it back to false
     * afterwards.
     */
    private boolean needSaveList = true;
    /**
     * Bytes of material on disk: reset in filterPreloadAdList to the sum of already-cached
     * entries, then raised on each success or error and lowered by evictCache.
     */
    private long cachedSize;// 已缓存的size。
    /**
     * Last byte count reported by onUpdate for the file in progress; onError adds it to
     * cachedSize.
     */
    private long downloadingSize;// 正在下载的size。
    private boolean adPlaying = false;
    private boolean goSearchText = false;

    /**
     * Stored in bytes: the configured megabyte value times 1024*1024, so a setting of 50 gives
     * 52,428,800.
     */
    private int maxCacheSize;// 最大的缓存空间，单位是字节。
    /**
     * Passed straight to Thread.sleep in preload, so it is in milliseconds.
     */
    private int preloadDelay;
    private DownloadTask downloadTask;
    /**
     * Keyed by md5 file name, like newPreloadAdList; entries that get merged are removed from it
     * during mergePreloadAdList.
     */
    private LinkedHashMap<String, PreloadAdInfo> lastPreloadAdList;// 上次已经预加载到本地的。
    private LinkedHashMap<String, PreloadAdInfo> newPreloadAdList;// 最新的预加载列表。
    /**
     * Keys of newPreloadAdList from last to first, rebuilt before each download so eviction starts
     * with the lowest-placed entries.
     */
    private ArrayList<String> reversedPreloadKeys;

    private PreloadAdCache(Context context)
    {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // context.
        this.context = context.getApplicationContext();
        maxCacheSize = ((AdStatus) null).getPreloadMaxSize(context) * 1024 * 1024;
        preloadDelay = ((AdStatus) null).getPreloadDelay(context);
    }

    /**
     * Double-checked locking on the volatile field; the context argument is used only by the first
     * call that builds the instance and is ignored afterwards.
     */
    public static PreloadAdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (PreloadAdCache.class) {
                if (instance == null) {
                    instance = new PreloadAdCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the work below runs on TaskExecutor, and each call replaces both maps.
     */
    public void preload(final String pos, final String platform) {

        TaskExecutor.execute(new Runnable() {

            @Override
            public void run()
            {
                // The order matters: both lists must be loaded before mergePreloadAdList, which
                // reads the two fields; any exception, including an interrupted sleep, ends the
                // run with only a log entry and no download.
                try
                {
                    // 请求服务端，获取最新的需要预加载的list。
                    newPreloadAdList = getNewPreloadAdList(pos, platform);
                    LogUtils.debug(" adlog preload newPreloadAdList size:"
                            + (null == newPreloadAdList ? 0 : newPreloadAdList.size()));

                    // 读取本地已经预加载的list。
                    lastPreloadAdList = getLastPreloadAdList();
                    LogUtils.debug(" adlog preload lastPreloadAdList size:"
                            + (null == lastPreloadAdList ? 0 : lastPreloadAdList.size()));

                    Thread.sleep(preloadDelay);

                    // 合并比较出最终需要预加载的list。
                    mergePreloadAdList();
                }
                catch (Exception e)
                {
                    LogUtils.error(" adlog preload init exception:" + e.getMessage());
                }
            }
        });
    }

    /**
     * 从本地读取已缓存的预加载素材列表json，并解析它。
     */
    public LinkedHashMap<String, PreloadAdInfo> getLastPreloadAdList() {
        // Stays null when the file path is empty, the file is missing or unreadable, or any step
        // throws; an empty map comes back only when decoding succeeds but parsing finds nothing.
        LinkedHashMap<String, PreloadAdInfo> list = null;
        try {
            LogUtils.debug("adlog preload getLastPreloadAdList filePathString " + getLastPreloadFilePath());
            if (!TextUtils.isEmpty(getLastPreloadFilePath()))
            {
                File readFile = new File(getLastPreloadFilePath());
                if (readFile != null && readFile.exists() && readFile.canRead())
                {
                    // 从文件中读取已缓存的列表
                    String encodeString = AdBitmapLoader.readFile(readFile);
                    if (!TextUtils.isEmpty(encodeString)) {
                        String jsonString = URLDecoder.decode(encodeString, "utf-8");
                        if (!TextUtils.isEmpty(jsonString)) {
                            jsonString = EncryptUtils.decrypt(jsonString, 5);

                            LogUtils.debug("adlog preload getLastPreloadAdList jsonString: " + jsonString);
                            if (!TextUtils.isEmpty(jsonString))
                            {
                                list = parsePreloadAdList(jsonString);
                            }

                        }
                    }
                } else {
                    LogUtils.error("adlog preload getLastPreloadAdList readFile.exists(): " +
                            readFile.exists() + " readFile.canRead(): " + readFile.canRead());
                }
            }
        }
        catch (Exception e) {
            LogUtils.error("adlog preload ad: getLastPreloadAdList " + e);
        }
        return list;
    }

    /**
     * 请求服务端，获取最新的需要预加载的list(包含素材url，优先级等信息)。
     */
    public LinkedHashMap<String, PreloadAdInfo> getNewPreloadAdList(String pos, String platform) {
        // Returns null only if the request itself throws; a failed parse still gives an empty map.
        LinkedHashMap<String, PreloadAdInfo> list = null;
        try
        {
            Bundle paramsBd = new Bundle();
            paramsBd.putString("pos", pos);
            paramsBd.putString("platform", platform);
            // Asks for a JSONP-style reply; parsePreloadAdList strips the "callback(" wrapper if
            // the server adds it.
            paramsBd.putString("callback", "");
            String jsonString = HttpClient2.get(PRELOAD_URL_REAL, paramsBd).getData();
            list = parsePreloadAdList(jsonString);
        }
        catch (Exception e)
        {
            LogUtils.error("adlog preload ad: getNewPreloadAdList " + e);
        }
        return list;
    }

    /**
     * 解析list(包含素材url，优先级等信息)。
     */
    private LinkedHashMap<String, PreloadAdInfo> parsePreloadAdList(String preloadAdJson) {
        // Never returns null: any parse error, for example a body without a "data" array so that
        // preloadList is null, leaves the entries added so far, usually none.
        LinkedHashMap<String, PreloadAdInfo> list = new LinkedHashMap<String, PreloadAdInfo>();
        try
        {
            if (!TextUtils.isEmpty(preloadAdJson))
            {
                if (preloadAdJson.startsWith("callback"))
                {
                    // Drops the 9 characters of "callback(" and the closing ")", so
                    // "callback({\"data\":[]})" becomes "{\"data\":[]}".
                    preloadAdJson = preloadAdJson.substring(9, preloadAdJson.length() - 1);
                }
                JSONObject body = new JSONObject(preloadAdJson);
                JSONArray preloadList = body.optJSONArray("data");
                int preloadListLen = preloadList.length();
                // At most 50 entries are read; a 70-item array gives 50, a 12-item array gives 12.
                if (preloadListLen < 50) {
                    preloadListLen = preloadList.length();
                }
                else {
                    preloadListLen = 50;
                }

                for (int j = 0; j < preloadListLen; j++)
                {
                    JSONObject materialObject = preloadList.optJSONObject(j);
                    PreloadAdInfo materialItem = null;
                    if (materialObject != null)
                    {
                        materialItem = new PreloadAdInfo();
                        materialItem.setMaterialUrl(materialObject.optString("materialUrl"));
                        materialItem.setPriority(materialObject.optInt("priority"));
                        // The map key is always this md5 name built from the URL and its derived
                        // MIME type, so two items with the same URL collapse into one entry, the
                        // later values replacing the earlier while the first position in the order
                        // is kept.
                        String md5filename = AdBitmapLoader.getMd5FileName(materialItem.getMaterialUrl(),getMimeType(materialItem.getMaterialUrl()));
                        String fileName = materialObject.optString("fileName");
                        // A server-given fileName is used only when it is non-empty and relative
                        // with no ".." segment; otherwise the md5 name is used, so "ads/a.mp4" is
                        // kept but "/sdcard/a.mp4" or "../a.mp4" falls back.
                        materialItem
                                .setFileName(TextUtils.isEmpty(fileName) || !isRelativeFileName(fileName) ? md5filename
                                        : fileName);
                        materialItem.setFileSize(materialObject.optLong("fileSize"));
                        // A missing or zero date is filled with the current time.
                        materialItem.setDate(materialObject.optLong("date") == 0 ? System.currentTimeMillis()
                                : materialObject.optLong("date"));
                        materialItem.setDownloadState(materialObject.optInt("downloadState"));

                        list.put(md5filename, materialItem);
                    }
                }
            }
        }
        catch (Exception e) {
            LogUtils.error("adlog preload ad: preloadAdList parse: " + e.getMessage());
        }

        return list;
    }

    /**
     * Entries of the new list keep their server order and priority; old entries only carry their
     * file size and download state over to matching new entries, or are appended at the end while
     * the new list holds fewer than 50, so they rank below every server entry.
     */
    private void mergePreloadAdList() {
        if (lastPreloadAdList != null && !lastPreloadAdList.isEmpty()) {
            Iterator<String> itLast = lastPreloadAdList.keySet().iterator();
            while (itLast.hasNext()) {
                String keyLast = itLast.next();
                PreloadAdInfo itemLast = lastPreloadAdList.get(keyLast);
                if (itemLast == null) {
                    continue;
                }

                // 循环遍历本地lastPreloadAdList,和newPreloadAdList合并，merged比较。本地的优先级比较低。
                if (null == newPreloadAdList || newPreloadAdList.isEmpty()) {
                    break;
                }
                else {
                    if (newPreloadAdList.containsKey(keyLast))
                    {
                        PreloadAdInfo itemNew = newPreloadAdList.get(keyLast);
                        itemNew.setFileSize(itemLast.getFileSize());
                        itemNew.setDownloadState(itemLast.getDownloadState());
                        // Removing merged keys through the iterator leaves in lastPreloadAdList
                        // only the old entries that did not fit.
                        itLast.remove();
                    }
                    else
                    {
                        if (newPreloadAdList.size() < 50)
                        {
                            newPreloadAdList.put(keyLast, itemLast);
                            itLast.remove();
                        }
                    }
                }
            }

            // 进行下载。
            downloadPreloadAds();
        }
        else {
            downloadPreloadAds();
        }
    }

    private void downloadPreloadAds()
    {


        // Nothing starts while an ad is playing or goSearchText is set; the paused check comes
        // first so no download task is built in that case.
        if (!isPaused()) {
            // Must run before any callback fires, because evictCache walks reversedPreloadKeys.
            reversePreloadAdList();// 必须要反转一下。
            // Also recomputes cachedSize from the files already on disk, so the limit check in
            // onSuccess starts from the real total.
            ArrayList<DownloadItem> preloadAdList = filterPreloadAdList(newPreloadAdList);
            if (preloadAdList != null && !preloadAdList.isEmpty()) {

                LogUtils.debug(" adlog preload download preloadAdList size:" + preloadAdList.size());
                WatermarkTask watermarkTask = new WatermarkTask(context,
                        preloadAdList);
                watermarkTask.setInterval(200);
                watermarkTask.setCallback(new WatermarkCallback()
                {

                    @Override
                    public void onPrepared(String url, long fileSize, String fileName) {

                        LogUtils.debug("adlog preload download prepared: fileSize: " + fileSize);

                        // Callbacks report only the URL, so the map key is rebuilt from it the
                        // same way parsePreloadAdList built it.
                        String md5FileName = AdBitmapLoader.getMd5FileName(url,getMimeType(url));
                        if (!TextUtils.isEmpty(md5FileName))
                        {
                            if (newPreloadAdList != null &&
                                    newPreloadAdList.get(md5FileName) != null) {
                                // 初始化fileSize。
                                newPreloadAdList.get(md5FileName).setFileSize(fileSize);
                                // Download states set in this class: 1 once prepared, 2 on
                                // success, 3 on error, 0 after eviction.
                                newPreloadAdList.get(md5FileName).setDownloadState(1);
                            }

                            // On a mobile network goSearchText is set, which makes isPaused true
                            // for later calls to downloadPreloadAds and onNetworkChanged.
                            if (NetworkUtils.isMobile(context)) {
                                goSearchText = true;
                                resumeDownload();
                            }
                        }
                    }

                    @Override
                    public void onUpdate(String url, long downloadSize, int percent)
                    {
                        LogUtils.debug("adlog download onUpdate: downloadSize: " + downloadSize
                                + " percent: "
                                + percent);
                        // Holds only the latest file's progress; each new file overwrites it.
                        downloadingSize = downloadSize;
                    }

                    @Override
                    public void onError(String url, String fileName, int statusCode) {
                        LogUtils.error("adlog preload download error: ");

                        String md5FileName = AdBitmapLoader.getMd5FileName(url,getMimeType(url));
                        if (TextUtils.isEmpty(md5FileName)) {
                            return;
                        }
                        if (newPreloadAdList != null && newPreloadAdList.get(md5FileName) != null) {
                            newPreloadAdList.get(md5FileName).setDownloadState(3);
                            // Bytes written before the failure are counted, so a file that failed
                            // at 300 KB still adds 300 KB to cachedSize.
                            cachedSize += downloadingSize;// 下载失败的，也累加已下载的size。
                        }
                    }

                    @Override
                    public void onSuccess(String url, String fileName) {
                        LogUtils.debug("adlog preload download success filePath: " + fileName);
                        String md5FileName = "";
                        if (TextUtils.isEmpty(fileName)) {
                            return;
                        }
                        File newFile = new File(fileName);
                        // The file must exist on disk before the entry is marked as downloaded or
                        // counted.
                        if (newFile != null && newFile.exists()) {
                            // 设置needSaveList为true。
                            needSaveList = true;

                            md5FileName = AdBitmapLoader.getMd5FileName(url,getMimeType(url));

                            // 设置newPreloadAdList的downloadState。
                            if (newPreloadAdList != null && newPreloadAdList.get(md5FileName) != null) {
                                newPreloadAdList.get(md5FileName).setDownloadState(2);
                                // Adds the size recorded in onPrepared; if onPrepared found no
                                // entry the size stays 0 and nothing is added.
                                cachedSize += newPreloadAdList.get(md5FileName).getFileSize();// fileSize在onPrepared已经设置了。
                            }

                            // 检查缓存空间。
                            evictCache(md5FileName);
                        }
                    }

                    @Override
                    public void onComplete(int successNum, int failNum) {
                        LogUtils.error("adlog preload download onComplete successNum: " + successNum
                                + " failNum: " + failNum);
                        // 设置needSaveList为true。
                        needSaveList = true;

                        savePreloadAdList();
                    }
                });
                // The built task is kept so onNetworkChanged and the download setters can act on
                // it later.
                downloadTask = watermarkTask.build();
                downloadTask.start();
            }
        }
    }

    /**
     * 过滤出来最终的需要下载的素材url。
     *
     * @param adList
     */
    private ArrayList<DownloadItem> filterPreloadAdList(
            LinkedHashMap<String, PreloadAdInfo> adList) {
        // Returns null for a null or empty map or on any exception; in the null or empty case
        // cachedSize keeps its old value.
        ArrayList<DownloadItem> list = null;
        try {
            if (adList != null && !adList.isEmpty()) {
                list = new ArrayList<DownloadItem>();
                cachedSize = 0;
                DownloadItem itemSdk = null;
                Set<String> keySet = adList.keySet();
                Iterator<String> itNew = keySet.iterator();
                while (itNew.hasNext()) {
                    String keyNew = itNew.next();
                    PreloadAdInfo itemNew = adList.get(keyNew);
                    // Presence is checked by the md5 key's cache path, so an entry counts as
                    // cached only if that file exists and is readable.
                    if (isNotCached(keyNew)) {
                        itemSdk = new DownloadItem(itemNew.getMaterialUrl(),
                                AppConstants.PRELOAD_DIR,itemNew.getFileName());
                        list.add(itemSdk);
                    }
                    else {
                        cachedSize += itemNew.getFileSize();
                    }
                }
            }
        }
        catch (Exception e) {
            LogUtils.error("adlog preload filterPreloadAdList " + e);
            list = null;
        }
        return list;
    }

    /**
     * 检测已缓存素材占用的空间是否超过了预设的最大值，超过则从列表末尾开始删除缓存。
     */
    public void evictCache(String md5FileName)
    {
        // Does nothing below the limit; reversedPreloadKeys is filled by downloadPreloadAds, and
        // an exception here is only logged.
        try {
            // 如果已缓存的素材占用空间大于等于预设的最大值。
            if (cachedSize >= maxCacheSize) {
                // 从列表末尾开始遍历。
                boolean stopReversePreload = false;
                Iterator<String> itCache = reversedPreloadKeys.iterator();
                // Walks from the lowest-placed entry towards the top, deleting files until the
                // total drops below the limit or the loop reaches the file just downloaded.
                while (itCache.hasNext() && !stopReversePreload) {
                    String keyCache = itCache.next();

                    if (TextUtils.isEmpty(md5FileName)) {
                        stopReversePreload = true;
                        break;
                    }

                    // 遍历到刚下载成功的素材时，不再删除。
                    if (md5FileName.equals(keyCache)) {
                        resumeDownload();
                        stopReversePreload = true;
                        break;
                    }

                    // 非正常退出，直接return了。
                    if (null == newPreloadAdList || newPreloadAdList.isEmpty()) {
                        stopReversePreload = true;
                        break;
                    }

                    // 跳过找不到或未缓存的素材。
                    PreloadAdInfo itemNew = newPreloadAdList.get(keyCache);
                    // Entries with a zero size are skipped because removing them would free
                    // nothing from cachedSize.
                    if (itemNew == null
                            || itemNew.getFileSize() == 0) {
                        continue;
                    }

                    // 删除本地缓存的素材。
                    File file = new File(AdBitmapLoader.getCachePath(keyCache));
                    if (file.exists()) {
                        file.delete();// 执行evict策略后，删除了素材，也应该设置它的filersize和downloadstate并在下次保存list到本地的时候修改本地的。
                    }
                    // The counter is lowered even when the file was already gone, keeping
                    // cachedSize in line with the list.
                    cachedSize -= itemNew.getFileSize();
                    itemNew.setDownloadState(0);
                    itemNew.setFileSize(0);

                    // 最后，判断一下如果空间充足，就可以暂停while了。
                    if (cachedSize < maxCacheSize) {
                        stopReversePreload = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.error("adlog preload ad: checkSize " + e);
        }
    }

    /**
     * 反序list。
     */
    private void reversePreloadAdList() {
        try {
            // A fresh list is made each time, so an empty or null newPreloadAdList gives an empty
            // list rather than stale keys.
            reversedPreloadKeys = new ArrayList<String>();
            if (newPreloadAdList != null && !newPreloadAdList.isEmpty()) {
                Set<String> keySet = newPreloadAdList.keySet();
                Iterator<String> itCache = keySet.iterator();
                while (itCache.hasNext()) {
                    String keyCache = itCache.next();
                    // Inserting each key at index 0 reverses the order: keys a, b, c become c, b,
                    // a.
                    reversedPreloadKeys.add(0, keyCache);
                }
            }
        }
        catch (Exception e) {
            LogUtils.error("adlog preload ad: reversePreloadAdList " + e);
        }
    }

    /**
     * 保存当前预加载的list到本地。
     */
    public void savePreloadAdList()
    {
        // The write runs on TaskExecutor, so calls return at once and several saves may be queued.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Skips the write when nothing marked the list as changed.
                    if (!needSaveList) {
                        return;
                    }

                    String jsonString = buildJsonString();
                    String filePath = getLastPreloadFilePath();
                    if (TextUtils.isEmpty(filePath)) {
                        return;
                    }
                    File writenFile = new File(filePath);
                    // The old file is deleted and recreated so the write always starts from an
                    // empty file.
                    if (writenFile.exists()) {
                        writenFile.delete();
                    }
                    writenFile.createNewFile();

                    if (writenFile != null && writenFile.exists() && writenFile.canWrite()) {
                        LogUtils.debug("adlog preload savePreloadAdList jsonString: " + jsonString);
                        // Encrypt and then percent-encode, the reverse of the decode-then-decrypt
                        // order in getLastPreloadAdList.
                        jsonString = EncryptUtils.encrypt(jsonString, 5);
                        if (TextUtils.isEmpty(jsonString))
                        {
                            return;
                        }

                        // 将列表写入到文件中缓存
                        jsonString = Uri.encode(jsonString, "utf-8");
                        if (TextUtils.isEmpty(jsonString)) {
                            return;
                        }
                        AdBitmapLoader.writeFile(jsonString, writenFile, false);
                    } else {
                        LogUtils.error("adlog preload savePreloadAdList writenFile.exists(): " +
                                writenFile.exists() + " writenFile.canWrite(): " + writenFile.canWrite());
                    }
                }
                catch (Exception e)
                {
                    LogUtils.error("adlog preload ad: savePreloadAdList " + e);
                }
                // Reached after a write, an early return or an exception alike, so a failed save
                // is not retried until a setter marks the list changed again.
                needSaveList = false;

            }
        });


    }

    private String buildJsonString() {
        /*
         * 格式：{"data":[{...},{...}]}，每一项为PreloadAdInfo.toString()。
         */
        String jsonString = "";
        // A null or empty list produces an empty string.
        if (newPreloadAdList != null && !newPreloadAdList.isEmpty()) {
            jsonString = "{\"data\":[";
            int index = 0;
            Set<String> keySet = newPreloadAdList.keySet();
            Iterator<String> itList = keySet.iterator();
            while (itList.hasNext()) {
                // Index only marks the first element so commas go between items: two entries give
                // {"data":[a,b]}, keeping the map order for the next parse.
                if (0 != index) {
                    jsonString = jsonString + ",";
                }
                index++;

                String keyCache = itList.next();
                PreloadAdInfo itemCache = newPreloadAdList.get(keyCache);
                jsonString = jsonString + itemCache.toString();
            }
            jsonString = jsonString + "]" + "}";
        }

        return jsonString;
    }

    /**
     * Each setter stores its flag before acting, so isPaused already sees the new value.
     */
    public void setAdPlaying(boolean isAdPlaying) {
        adPlaying = isAdPlaying;
        if (isAdPlaying) {
            resumeDownload();
        } else {
            pauseDownload();
        }
    }

    public void setGoSearchText(boolean isGoSearchText) {
        goSearchText = isGoSearchText;
        if (isGoSearchText) {
            resumeDownload();
        } else {
            pauseDownload();
        }
    }

    /** Downloads pause while the network is down and go on when it is back. */
    public void onNetworkChanged(boolean isAvailable) {
        // Has no effect until the first download task has been built.
        if (null == downloadTask) {
            return;
        }
        if (!isAvailable) {
            downloadTask.pause();
        } else if (!isPaused()) {
            downloadTask.resume();
        }
    }

    private void resumeDownload() {
        if (null != downloadTask) {
            downloadTask.pause();
        }

        // Set before the call so the background save does not return early.
        needSaveList = true;
        savePreloadAdList();
    }

    private void pauseDownload() {
        if (!isPaused()) {
            if (null != downloadTask) {
                downloadTask.resume();
            }

            // Clears the save flag only when neither pause flag is set; otherwise it is left as it
            // was.
            needSaveList = false;
        }
    }

    private boolean isNotCached(String url) {
        File file = new File(AdBitmapLoader.getCachePath(url));
        // True when the file is missing or unreadable, so an unreadable file is downloaded again.
        return !(file.exists() && file.canRead());
    }

    private boolean isPaused() {
        // Either flag alone counts as paused.
        return adPlaying || goSearchText;
    }

    private static boolean isRelativeFileName(String name) {
        // Rejects names that start with either separator or that the platform treats as absolute.
        if (name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            return false;
        }
        // Splits on both '/' and '\' so a ".." segment is found with either separator: "a/../b"
        // and "a\\..\\b" are both rejected.
        for (String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                return false;
            }
        }
        return true;
    }

    private String getMimeType(String url) {
        String mimeType = "";
        if (!TextUtils.isEmpty(url)) {
            mimeType = url.substring(url.lastIndexOf(".") + 1);
            mimeType = "video/" + (("flv").equals(mimeType) ? "x-" + mimeType
            : mimeType);
        }
        return mimeType;
    }

    /**
     * 生成预加载list的json文件的路径。
     */
    private String getLastPreloadFilePath() {
        String markName = "";
        // String.hashCode is fixed for a given string, so the file name, a decimal number that may
        // be negative, stays the same across runs.
        markName += PRELOAD_URL_REAL.hashCode();
        return AppConstants.getCacheDir() + "/" + markName;
    }

}

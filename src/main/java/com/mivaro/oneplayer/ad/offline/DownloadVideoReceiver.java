/*
 * Listens for a download-start broadcast that carries a video id, a file name and a duration, and
 * on Wi-Fi prefetches the offline ad materials tied to that file. onReceive stores the extras and
 * calls loadOfflineAd. loadOfflineAd bumps the shared impressionId and then, on a TaskExecutor
 * thread under syncLock, builds an AdRequester and reads any ads already cached for the file
 * through OfflineAdLoader. Cached ads go back through ResultHandler to downloadAds, which fetches
 * any material not yet cached. With nothing cached, the file's record is updated and a new request
 * is made under the same impression id.
 */
package com.mivaro.oneplayer.ad.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdRequester;
import com.mivaro.oneplayer.ad.common.vast.AdParser;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class DownloadVideoReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance shares it. Each loadOfflineAd call increments it, and
     * ResultHandler treats only messages tagged with the latest value as current.
     */
    public static int impressionId = 0;
    /**
     * Serializes the background load tasks of all instances, so only one AdRequester setup and
     * offline lookup runs at a time.
     */
    private static final Object syncLock = new Object();
    private Context context;
    /**
     * Set inside the background task before that task posts any result, then read by downloadAds
     * on the handler's thread.
     */
    private AdRequester adRequester;
    private AdParser adParser;
    private boolean registered;

    /**
     * These hold the last values read from a start broadcast; loadOfflineAd copies them before it
     * queues its task.
     */
    private long vid;
    private String fileName;
    private int duration;

    /**
     * Handler's no-argument constructor binds it to the looper of the thread that builds the
     * receiver. It holds the receiver only through a weak reference.
     */
    private ResultHandler resultHandler = new ResultHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // The application context is kept because the background task and the handler use it long
        // after onReceive returns.
        this.context = context.getApplicationContext();

        String action = intent.getAction();
        if (action == null) {
            return;
        }
        if ("action.com.suning.oneplayer.dlvideo.start".equals(action)) {
            // Missing extras default to 0 or null. The check below rejects those for duration and
            // file name, but vid 0 passes because only negative ids are refused.
            vid = intent.getLongExtra("vid", 0);
            fileName = intent.getStringExtra("filename");
            duration = intent.getIntExtra("duration", 0);

            // For example, a duration of 1 is skipped, while a duration of 2 with a non-empty file
            // name goes on to the Wi-Fi check.
            if (vid < 0 || duration <= 1 || TextUtils.isEmpty(fileName)) {
                LogUtils.info("adlog: DownloadVideoReceiver :vid || duration empty not dl offline ad");
                return;
            }
            LogUtils.info("adlog: DownloadVideoReceiver :vid " + vid + " duration: " + duration + " filename: " + fileName);
            // Offline material is fetched only on Wi-Fi. On any other network the broadcast is
            // dropped and nothing here retries it.
            if (!NetworkUtils.isWifi(context)) {
                LogUtils.info("adlog: DownloadVideoReceiver :network is mobile no load offline ad");
                return;
            }
            loadOfflineAd();
        }
    }

    /**
     * For every ad whose material is not yet cached, downloads the main ad and its backup through
     * the latest AdRequester, tagging each request with the current impressionId. A null list does
     * nothing.
     */
    private void downloadAds(ArrayList<VastAdInfo> vastAdInfos) {
        if (vastAdInfos == null) {
            return;
        }
        adParser = new AdParser(vastAdInfos, context);

        for (int i = 0; i < vastAdInfos.size(); i++) {
            VastAdInfo adInfo = vastAdInfos.get(i);
            // Ads whose material AdBitmapLoader already holds are skipped, so a repeated broadcast
            // for the same file fetches only what is missing.
            if (adInfo == null || AdBitmapLoader.isMaterialCached(context, adInfo)) {
                continue;
            }
            LogUtils.info("adlog offline: download material start id " + adInfo.getId());
            if (adParser == null || adRequester == null) {
                return;
            }
            if (adParser.needDownload(adInfo)) {
                adRequester.downloadMaterial(impressionId, adInfo, false, false);
            }
            // The backup is checked on its own, so it is fetched even when the main ad itself
            // needs no download.
            if (adParser.needDownload(adInfo.getBackupAd())) {
                adRequester.downloadMaterial(impressionId, adInfo.getBackupAd(), false, false);
            }
        }
    }

    /**
     * impressionId is bumped before the task is queued, so a result still pending from an earlier
     * call carries an older id and ResultHandler drops it.
     */
    private void loadOfflineAd() {
        // 加载广告
        impressionId++;
        final long taskVid = vid;
        final int taskDuration = duration;
        final String taskFileName = fileName;
        final int taskImpressionId = impressionId;
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (syncLock) {
                    // vid, duration, fileName and the impression id are taken when the task is
                    // queued, so a later broadcast does not replace them.
                    String tempCisid = taskVid + "";
                    long videoDur = taskDuration;
                    AdParam adParam = new AdParam("300001", "", tempCisid, "", videoDur);
                    adParam.requestMode = 0;
                    adParam.offlineType = "105";
                    adParam.fileName = taskFileName;
                    // The requester is built with resultHandler, the same handler that receives
                    // the cached-ads message below.
                    adRequester = new AdRequester(context, adParam, resultHandler);
                    LogUtils.info("adlog offline: loadAd");
                    OfflineAdLoader offlineLoader = new OfflineAdLoader();
                    ArrayList<VastAdInfo> ads = offlineLoader.loadOfflineAds(context, taskFileName, false);
                    // Ads already stored for the file go straight to the handler as what 0, tagged
                    // with this task's impression id, and no network request is made.
                    if (ads != null && ads.size() > 0) {
                        Message command = new Message();
                        command.what = 0;
                        command.obj = ads;
                        command.arg1 = taskImpressionId;
                        resultHandler.sendMessage(command);
                    } else {
                        // With nothing cached, the file's offline record is updated first, and
                        // then requestAd runs under the same impression id.
                        offlineLoader.updateOfflineRecord(context, taskFileName, true);
                        LogUtils.info("adlog offline: loadAd adParam.fileName " + adParam.fileName);
                        adRequester.requestAd(taskImpressionId);
                    }
                }

            }
        });
    }

    /**
     * The registered flag makes repeated calls register only once. A failure is logged and leaves
     * the flag false.
     */
    public void register(Context context) {
        try {
            if (!registered) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("action.com.suning.oneplayer.dlvideo.start");
                context.registerReceiver(this, filter);
                registered = true;
            }
        } catch (Exception e) {
            LogUtils.error("DownloadVideoReceiver registerReceiver " + e);
        }
    }

    /**
     * The flag is cleared even when unregisterReceiver throws, so a later register call can try
     * again.
     */
    public void unregister(Context context) {
        try {
            if (registered) {
                context.unregisterReceiver(this);
                registered = false;
            }
        } catch (Exception e) {
            LogUtils.error("DownloadVideoReceiver unregisterReceiver " + e);
            registered = false;
        }
    }

    /**
     * handle广告返回
     */
    private static class ResultHandler extends Handler {

        private WeakReference<DownloadVideoReceiver> receiverRef = null;

        public ResultHandler(DownloadVideoReceiver receiver) {
            receiverRef = new WeakReference<>(receiver);
        }

        @Override
        public void handleMessage(Message msg) {
            // Because the reference is weak, the receiver can be collected while messages are
            // still queued; once it is gone, messages are ignored.
            DownloadVideoReceiver receiver = receiverRef.get();
            if (receiver == null || msg == null) {
                return;
            }
            // 回调，看是否是当前广告
            if (msg.arg1 != impressionId) {
                LogUtils.error("adlog: vast process handler get a callback is not current ad impression, current impId is "
                        + impressionId + ", callback id is " + msg.arg1);
                return;
            }
            switch (msg.what) {
                case 0: {//xml加载完成，开始缓存视频
                    // Any exception from the unchecked cast or from the downloads is logged and
                    // swallowed, so the handler keeps running.
                    try {
                        ArrayList<VastAdInfo> adInfos = (ArrayList<VastAdInfo>) msg.obj;
                        if (adInfos == null || adInfos.size() == 0) {
                            LogUtils.info("adlog offline: DownloadVideoReceiver empty ads");
                            break;
                        }
                        LogUtils.info("adlog offline: DownloadVideoReceiver LOAD_SUCCESS: adImpId: " + impressionId + " size: " + adInfos.size());
                        receiver.downloadAds(adInfos);

                    } catch (Exception e) {
                        LogUtils.error("AdProcessHandler: " + e.getMessage());
                    }
                    break;
                }
                // what -1 marks a failed load and is only logged.
                case -1: {
                    LogUtils.info("adlog: DownloadVideoReceiver adinfo load fail");
                    break;
                }
            }
        }
    }
}

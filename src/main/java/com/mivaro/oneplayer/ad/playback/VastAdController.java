/*
 * Runs a chain of ads: it requests ad data, turns the response into a VastAdManager, downloads
 * materials, prepares each ad as an image or a video, plays it under a 200 ms countdown task, and
 * sends third-party tracking and statistics records. Most steps do not call the next one directly.
 * Requests, download results, player callbacks and countdown ticks post messages to the private
 * handler, whose what code picks the next step, with requestId in arg1. Progress goes out to
 * eventHandler as further messages. The countdown task runs on a Timer thread and shares a lock
 * with startCountDown. Subclasses supply the request count and the download, complete, error,
 * click and stop hooks, and can turn on the block (stall) timers.
 */
package com.mivaro.oneplayer.ad.playback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdPlaybackListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.AdRequester;
import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.block.BlockConfig;
import com.mivaro.oneplayer.ad.common.block.BlockTimer;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.vast.VastAdManager;
import com.mivaro.oneplayer.ad.common.vast.VastTracker;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.common.vast.model.AdStatusEnums;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.offline.OfflineAdLoader;
import com.mivaro.oneplayer.ad.offline.StatisticsInfoManager;
import com.mivaro.oneplayer.ad.report.AdEventReporter;
import com.mivaro.oneplayer.ad.xkx.XkxAdLoader;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.stats.LogSNStatistics;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.thread.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Vast广告控制器
 */
public abstract class VastAdController extends BaseAdController {


    /**
     * 计时器每次前进的步长(ms)
     */
    private static int tickInterval = 200;

    /**
     * 是否跳过了广告
     */
    private boolean adSkipped;
    /**
     * Skipped position
     */
    private int skippedPosition;

    /**
     * 跳过的广告的数量
     */
    private int skipCount;
    /**
     * 完成了播放的广告
     */
    private int finishedCount;
    /**
     * Vast广告管理器
     */
    protected VastAdManager vastAdManager;
    /**
     * Created again in handler case 0 for each non-empty response; it loads the raw list into
     * VastAdInfo objects and later receives exposure, start, click, error, complete and close
     * reports. It stays null until the first response arrives, so every use checks for null.
     */
    protected XkxAdLoader adCallback;
    /**
     * 播放广告的线程中绑定的线程锁
     */
    private volatile Lock lock = new ReentrantLock();
    /**
     * Built in initAd with this controller's handler, so request and download results come back as
     * handler messages; release() sets it to null.
     */
    private AdRequester adRenderer;

    /**
     * 剩余广告数
     */
    private int remainingAds = 0;
    /**
     * 是否开始下载的标记位
     */
    private boolean downloadStarted = false;
    /**
     * Player position to restore after a video is prepared again: resumeAd sets it from the
     * countdown's elapsed milliseconds, onAdEnd passes it to adTracker.setProgress when it is
     * positive, and prepareVideoAd sets it to 0 for a new ad.
     */
    protected int resumePosition = 0;

    /**
     * 启动次数
     */
    private int startCount = 0;
    /**
     * 广告倒计时定时器
     */
    private Timer countDownTimer;
    /**
     * 进度更新定时器任务
     */
    private CountDownTask countDownTask;
    /**
     * Created only when isBlockEnabled() returns true, and the base class always returns false, so
     * every use is null-checked and stall detection needs a subclass override.
     */
    protected BlockTimer blockTimer;
    /**
     * Holds the single, total and load timeouts and maxSkipCount; it is created in initAd whether
     * or not blocking is enabled.
     */
    protected BlockConfig blockConfig;

    /**
     * 已上报进度的秒数
     */
    private int progressSeconds = 0;
    /**
     * Sent as the obj of the what 12 message to eventHandler in handler case 2 for the two
     * positions that skip preparation.
     */
    public boolean ignoreAds = false;

    /**
     * 广告播放器监听器
     */
    protected AdPlaybackListener playerListener = new AdPlaybackListener.AdPlaybackListenerAdapter() {
        // Player info callback: what 0 starts the buffering stall timer and what 1 stops it;
        // returning false leaves the event to any other handling.
        @Override
        public boolean onSeekIntercept(int what, int extra) {
            LogUtils.debug("adlog onInfo what: " + what);
            if (blockTimer != null) {
                if (what == 0) {
                    blockTimer.startBuffering();
                } else if (what == 1) {
                    blockTimer.stopBuffering();
                }
            }
            return false;
        }

        // Posts what 9 with arg2 = 1 to mark a completion reported by the player; handler case 9
        // ignores such a message when the current ad is an image, because image completion comes
        // from the countdown task with arg2 = 0.
        @Override
        public void onAdStart() {
            LogUtils.debug("adlog onCompletion");
            // 9: 单个广告播放完成
            handler.sendMessage(handler.obtainMessage(9,
                requestId, 1, null));
        }

        // Player error callback: posts what 10 with the error codes in a Bundle so that case 10
        // can pass them on, then reports a PLAY_FAIL record. Returning true marks the error as
        // consumed.
        @Override
        public boolean onProgressIntercept(int what, int extra) {
            LogUtils.debug("adlog onError: " + what);

            // The keys "what" and "extra" are read back in handler case 10, which uses 0 when the
            // bundle is null.
            Bundle bundle = new Bundle();
            bundle.putInt("what", what);
            bundle.putInt("extra", extra);
            // 10: 单个广告播放出错
            handler.sendMessage(handler.obtainMessage(10,
                requestId, 0, bundle));
            try {
                // The null-checked lookups keep the report from throwing when the manager or media
                // file is already gone; any other exception is only logged.
                VastAdInfo vastAdInfo = vastAdManager == null ? null : vastAdManager.getCurrentAd();
                PlaybackInfo playbackInfo = new PlaybackInfo();
                playbackInfo.setType(2);
                playbackInfo.setNetworkType(
                    NetworkUtils.getNetworkType(context));
                playbackInfo.setCount(1);
                playbackInfo.setErrorCode(AdErrorEnum.PLAY_FAIL.val());
                playbackInfo.setMediaUrl(
                    (vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? "" : vastAdInfo
                        .currentMediaFile.getUrl());
                playbackInfo.setMediaType(
                    (vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? "" : vastAdInfo
                        .currentMediaFile.getType());
                // Download state is 1 when the file was downloaded, 2 when it was not, and 0 when
                // there is no current ad.
                playbackInfo.setDownloadState(
                    vastAdInfo != null ? vastAdInfo.isFileDownSuc ? 1 : 2 : 0);
                playbackInfo.setErrorMessage("what: " + what + ",extra: " + extra);
                AdEventReporter
                    .getInstance(context)
                    .report(playbackInfo);
            } catch (Exception e) {
                LogUtils.debug("adlog: request third ad fails, message:"
                    + e.getMessage());
            }
            return true;
        }

        // Player prepared callback: it acts only while status is PREPAREING, so a prepare that
        // arrives after a close or skip is logged and dropped. It posts what 4 to finish
        // preparation, restores the resume position, and sends an empty what 12 to eventHandler.
        @Override
        public void onAdEnd() {
            LogUtils.debug("adlog onPrepared");
            if (status == AdStatusEnums.PREPAREING) {
                LogUtils.info("adlog: vast ad on prepared");
                // For this position the load timer is stopped here; handler case 4 stops it for
                // every other position except "300008".
                if ("300002".equals(adParam.getPos())
                    && blockTimer != null) {
                    blockTimer.stopLoad();
                }
                // 4: 广告准备完成
                handler.sendMessage(handler.obtainMessage(4,
                    requestId, 0, null));
                // Only a positive position is restored, and prepareVideoAd sets it to 0, so a new
                // ad starts from the beginning.
                if (resumePosition > 0) {
                    adTracker.setProgress(resumePosition);
                }

                eventHandler.sendEmptyMessage(12);

            } else {
                LogUtils.info(
                    "adlog: vast ad on prepared fails, wrong adstatus: " + status.name());
            }
        }
    };

    /**
     * 同步消息对象
     */
    protected Handler handler;

    /**
     * The handler is created here and holds the controller only through a weak reference, so
     * queued messages do not keep a dropped controller alive.
     */
    public VastAdController(Context context) {
        super(context);
        handler = new AdMessageHandler(this);
    }

    /**
     * Returns false and changes no field when the base class rejects the parameters. On success
     * remainingAds is seeded from getRequestAdCount(), and onAdFinished counts it down. While
     * preloading the load timer is not started here; startDownload starts it, so load time counts
     * from the actual download.
     */
    @Override
    public boolean initAd(AdParam adParam, Handler eventHandler, AdTracker adTracker,
                        AdCondition adCondition) {
        boolean result = false;
        if (super.initAd(adParam, eventHandler, adTracker, adCondition)) {
            adParam.setLocalAdConfig(
                AdBitmapLoader.loadLocalAdConfig(adParam, context));
            adRenderer = new AdRequester(context, adParam, handler);
            remainingAds = getRequestAdCount();

            blockConfig = new BlockConfig(context);
            if (isBlockEnabled()) {
                createBlockTimer();
                if (blockTimer != null && !preloading) {
                    blockTimer.startLoad();
                }
            }
            result = true;
        }

        return result;
    }

    /**
     * Checks vast ad manager.
     */
    private boolean checkVastAdManager() {
        // Guard used before handler cases that read vastAdManager: when the manager is null the ad
        // is closed with UNDEFINED and false is returned, so the caller skips its work.
        boolean result = true;
        if (vastAdManager == null) {
            LogUtils.debug("adlog: \u4e0d\u5e94\u8be5\u8d70\u5230\u8fd9\u91cc\uff0c\u8d70\u5230\u8fd9\u91cc\uff0c\u90a3\u4e48\u8bf4\u660e\u5916\u90e8\u8c03\u7528\u6709\u95ee\u9898");
            closeAd(AdErrorEnum.UNDEFINED.val());
            result = false;
        }

        return result;
    }

    /**
     * Returns true only when the base class accepts and a manager exists; downloadCurrentAd then
     * posts what 2 or 3. If the base class refuses while a preloaded request sits in REQUESTED, an
     * empty what 18 goes to eventHandler.
     */
    @Override
    protected boolean startDownload() {
        boolean result = false;
        if (super.startDownload()) {
            if (vastAdManager != null) {
                LogUtils.info("adlog: start download ad");
                // The load timer deferred by initAd during preloading starts here, when the
                // download really begins.
                if (isBlockEnabled() && preloading
                    && blockTimer != null) {
                    blockTimer.startLoad();
                }
                if (checkVastAdManager()) {
                    downloadCurrentAd();
                    result = true;
                }
            }
        } else {
            if (status == AdStatusEnums.REQUESTED && preloading) {
                eventHandler.sendEmptyMessage(18);
            }
        }
        return result;
    }

    /**
     * Called from handler case 2 in place of prepareAd for positions "300002" and "300008", once
     * the first primary ad's material is ready.
     */
    protected abstract void onAdDownloaded();

    /**
     * Clears downloadStarted so that cases 2 and 3 act again on the first download result of the
     * new request. A refused call only logs the current status and returns false.
     */
    @Override
    public boolean requestAd() {
        boolean result = false;
        if (super.requestAd()) {

            downloadStarted = false;
            if ("300001".equals(getAdPosition())
                || "300008".equals(getAdPosition())
                || "300002".equals(getAdPosition())) {
                adRenderer.requestAd(requestId);
            } else {

                adRenderer.requestAd(requestId);
            }
            result = true;
        } else {
            LogUtils.debug("adlog:can load vast ad for wrong ad status - " + status.name());
        }
        return result;
    }

    /**
     * Called from handler case 9 after the countdown is paused and before complete tracking and
     * onAdFinished(false).
     */
    protected abstract void onOneAdComplete();

    /**
     * Called from handler case 10 after the countdown is paused and before status becomes ADERROR.
     */
    protected abstract void onOneAdError();

    /**
     * Called from handler case 11 for a click when the ad is not reported through adCallback as an
     * isXKX ad.
     */
    protected abstract void onAdClicked();

    /**
     * 发送第三方监控上报
     *
     * @param event the event
     */
    protected void trackEvent(String event) {
        // A local copy, so a release() that clears the field cannot make the calls below hit null;
        // progressSeconds selects the urls for "progress" events.
        VastAdManager manager = vastAdManager;
        if (manager != null) {
            List<String> adUrls = manager.getTrackingUrls(event, progressSeconds);
            VastAdInfo vastAdInfo = manager.getCurrentAd();
            if (vastAdInfo != null && adUrls != null) {
                // When the ad is offline and there is no connection, each url becomes a
                // TrackingNode written to the statistics log; otherwise postEvent sends them at
                // once. Nothing happens when there is no current ad or no url list.
                if (adParam.isOffline() && !NetworkUtils.isConnected(
                    context)) {
                    LogUtils.verbose("adlog: offline pre ad write statistics");
                    ArrayList<StatisticsInfoManager.TrackingNode> trackingNodes = new ArrayList<>();
                    StatisticsInfoManager.TrackingNode trackingNode;
                    for (int i = 0; i < adUrls.size(); i++) {
                        trackingNode = new StatisticsInfoManager.TrackingNode();
                        trackingNode.setEvent(event);
                        trackingNode.setSdkMonitor(vastAdInfo.sdkMonitor);
                        trackingNode.setMediaFileUrl(vastAdInfo.currentMediaFile.url);
                        trackingNode.setTracking(adUrls.get(i));
                        trackingNodes.add(trackingNode);
                    }
                    StatisticsInfoManager offlineAdsTrackerClient = new StatisticsInfoManager();
                    offlineAdsTrackerClient.writeLog(trackingNodes, true);
                } else {
                    postEvent(event, adUrls, vastAdInfo);
                }
            }
        }
    }

    /**
     * Post event.
     *
     * @param event      the event
     * @param adUrls     the ad urls
     * @param vastAdInfo the vast ad info
     */
    protected void postEvent(String event, List<String> adUrls,
                             final VastAdInfo vastAdInfo) {
        // A null ad info sends nothing. Each url is sent on a TaskExecutor thread and also
        // recorded through postMonitorStatistics, one record per url.
        if (vastAdInfo != null) {
            // A start event counts the start and marks the ad as having sent its start monitor.
            if ("start".equals(event)) {
                startCount++;
                vastAdInfo.isSendStartMonitor = true;
            }
            final boolean isClickEvent = event.equals("click");
            for (String url : adUrls) {
                final String trackingUrl;
                // Start tracking also carries the current media file url, read here on the calling
                // thread before the task runs.
                if ("start".equals(event)) {
                    trackingUrl = url;
                    final String mediaUrl = vastAdInfo.currentMediaFile.url;
                    // The tracking calls its urls, so it runs off the main thread.
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            VastTracker.sendTracking(
                                context, trackingUrl, vastAdInfo.sdkMonitor, isClickEvent,
                                mediaUrl);
                        }
                    });

                } else {
                    // Click urls get their size macros filled with the video width and height
                    // before sending; because url itself is reassigned, the statistics record gets
                    // the filled url too.
                    if (isClickEvent) {
                        url = AdBitmapLoader.replaceMacros(
                            url, videoWidth, videoHeight);
                    }
                    trackingUrl = url;
                    TaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            VastTracker.sendTracking(
                                context, trackingUrl, vastAdInfo.sdkMonitor, isClickEvent);
                        }
                    });
                }
                postMonitorStatistics(event, url, vastAdInfo);
            }
        }
    }

    /**
     * Post monitor statistics.
     *
     * @param event      the event
     * @param url        the url
     * @param vastAdInfo the vast ad info
     */
    private void postMonitorStatistics(String event, String url,
                                       VastAdInfo vastAdInfo) {
        // Maps each event name to a two-letter code, e.g. "firstQuartile" becomes "fq" and
        // "clickThrough" becomes "ld". Any other name, such as "progress", leaves the event unset,
        // but the rest of the record is still sent. A null adParam or ad info gives empty strings.
        PlaybackInfo playbackInfo = new PlaybackInfo();
        playbackInfo.setType(1);
        if ("start".equals(event)) {
            playbackInfo.setEvent("bg");
        } else if ("firstQuartile".equals(event)) {
            playbackInfo.setEvent("fq");
        } else if ("midpoint".equals(event)) {
            playbackInfo.setEvent("md");
        } else if ("thirdQuartile".equals(event)) {
            playbackInfo.setEvent("td");
        } else if ("complete".equals(event)) {
            playbackInfo.setEvent("ed");
        } else if ("click".equals(event)) {
            playbackInfo.setEvent("cl");
        } else if ("clickThrough".equals(event)) {
            playbackInfo.setEvent("ld");
        }
        playbackInfo.setMonitorUrl(url);// 第三方监播url
        playbackInfo.setDeviceId(
            DeviceInfo.getDeviceId(context));
        playbackInfo.setContentId(adParam == null ? "" : adParam.getContentId());
        playbackInfo.setAdType("aph");// 广告类型
        playbackInfo.setPosId(adParam == null ? "" : adParam.getPos());
        playbackInfo.setAdId(vastAdInfo == null ? "" : vastAdInfo.getId());
        SNStatisticsManager.getInstance().sendAdEvent("pp_ad_monitor",
            playbackInfo);
    }

    /**
     * Post ad prebg.
     *
     * @param vastAdInfo the vast ad info
     */
    private void postAdPrebg(VastAdInfo vastAdInfo) {
        // Sends a type 3 "ad_prebg" record with the ad's sequence; handler case 4 calls it right
        // after an ad starts.
        PlaybackInfo playbackInfo = new PlaybackInfo();
        playbackInfo.setType(3);
        playbackInfo.setSequence(
            vastAdInfo.getSequence());
        playbackInfo.setDeviceId(
            DeviceInfo.getDeviceId(context));
        playbackInfo.setContentId(adParam == null ? "" : adParam.getContentId());
        playbackInfo.setAdType("aph");// 广告类型
        playbackInfo.setPosId(adParam == null ? "" : adParam.getPos());
        playbackInfo.setAdId(vastAdInfo == null ? "" : vastAdInfo.getId());
        SNStatisticsManager.getInstance().sendAdEvent("ad_prebg",
            playbackInfo);

    }

    /**
     * Vast ad on first quart.
     */
    private void onFirstQuartile() {
        // Called at the first quartile to fetch the next ad's files while the current ad plays.
        // The primary material is fetched when allowed, together with its backup if that backup is
        // an image. If the primary cannot be downloaded, the backup of any mode is fetched
        // instead. A companion is fetched either way. These downloads pass false, true, where the
        // first download passes true, true.
        if (vastAdManager != null) {
            VastAdInfo vastAdInfo = vastAdManager.getNextAd();
            if (vastAdInfo != null) {
                if (vastAdManager.canDownload(vastAdInfo)) {
                    adRenderer.downloadMaterial(requestId, vastAdInfo, false, true);
                    if (vastAdManager.canDownload(vastAdInfo.getBackupAd())
                        && vastAdInfo.getBackupAd().playMode
                        == VastAdInfo.PlayMode.IMAGE) {
                        adRenderer.downloadMaterial(requestId, vastAdInfo.getBackupAd(), false, true);
                    }
                } else if (vastAdManager.canDownload(vastAdInfo.getBackupAd())) {
                    adRenderer.downloadMaterial(requestId, vastAdInfo.getBackupAd(), false, true);
                }
                if (vastAdInfo.hasCompanion()) {
                    adRenderer.downloadCompanion(vastAdInfo.getCompanion());
                }
            }
        }
    }


    /**
     * Load vast ad image.
     */
    private void downloadCurrentAd() {
        // Works on the manager's download ad. A cached ad posts what 2 at once. Otherwise the
        // material download starts; if only the backup can be downloaded, what 3 is posted after
        // 5000 ms, and if neither can, what 3 is posted at once.
        if (vastAdManager != null) {
            VastAdInfo vastAdInfo = vastAdManager.getDownloadAd();
            if (vastAdInfo != null) {
                if (vastAdInfo != null && adRenderer != null
                    && adRenderer.isAdCached(vastAdInfo)) {
                    // Records whether the material file itself is stored on the device, separately
                    // from the adRenderer cache check above.
                    if (AdBitmapLoader.isMaterialCached(context, vastAdInfo)) {
                        LogSNStatistics
                            .getInstances().setFileCached(true);
                    } else {
                        LogSNStatistics
                            .getInstances().setFileCached(false);
                    }
                    vastAdManager.getDownloadAd();
                    // 2: 下载成功
                    Message message = handler.obtainMessage(2, requestId, 0, vastAdInfo);
                    handler.sendMessage(message);
                } else {
                    LogSNStatistics
                        .getInstances().setFileCached(true);
                    LogSNStatistics
                        .getInstances().onDownloadStart();
                    // The primary download passes true, true; the backup image that comes with it
                    // passes false, true.
                    if (vastAdManager.canDownload(vastAdInfo)) {
                        adRenderer.downloadMaterial(requestId, vastAdInfo, true, true);
                        if (vastAdManager.canDownload(vastAdInfo.getBackupAd())
                            && vastAdInfo.getBackupAd().playMode
                            == VastAdInfo.PlayMode.IMAGE) {
                            adRenderer.downloadMaterial(requestId, vastAdInfo.getBackupAd(), false, true);
                        }
                    } else if (vastAdManager.canDownload(vastAdInfo.getBackupAd())) {
                        adRenderer.downloadMaterial(requestId, vastAdInfo.getBackupAd(), false, true);
                        // 3: 下载失败
                        Message message = handler.obtainMessage(3, requestId, 0, vastAdInfo);
                        // The failure is posted after 5000 ms while the backup download started
                        // above runs; case 3 then picks the next ad or online play.
                        handler.sendMessageDelayed(message, 5000);
                    } else {
                        Message message = handler.obtainMessage(3, requestId, 0, vastAdInfo);
                        handler.sendMessage(message);
                    }
                }
            }
        }

    }

    /**
     * 广告结束后进行收尾处理
     *
     * @param hasError 是否有错误
     */
    protected void onAdFinished(boolean hasError) {
        // Moves to the next ad of the current batch and passes hasError to the manager. When the
        // batch runs out, remainingAds drops by one: at 0 everything stops, otherwise a new
        // request starts. Example: getRequestAdCount() of 2 gives one more request round after the
        // first batch, and the second batch's end stops playback. Nothing happens when the manager
        // is null.
        if (vastAdManager != null) {
            VastAdInfo info = vastAdManager.nextAd(hasError);
            if (info == null) {
                remainingAds--;
                if (remainingAds == 0) {
                    // Status is set first so that later handler messages see STOP; then come the
                    // subclass hook, the local config cleanup, an empty what 6 to eventHandler,
                    // the countdown and block timers, and the finished-count statistic.
                    setStatus(AdStatusEnums.STOP);
                    onAdStopped();
                    AdBitmapLoader.clearLocalAdConfig(adParam, context);
                    eventHandler.sendEmptyMessage(6);
                    cancelCountDown();
                    //停止block计时
                    if (blockTimer != null) {
                        blockTimer.stopAll();
                    }
                    LogSNStatistics
                        .getInstances().onAllAdsFinished(
                            vastAdManager.getAdCount(), finishedCount);
                } else {
                    // The start count and status are reset before requestAd, so the next round
                    // goes through the same request path as the first.
                    resetStartCount();
                    setStatus(AdStatusEnums.INITED);
                    requestAd();
                }

            } else {
                prepareAd();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Only adds a debug log of the new visibility and this instance to the base behaviour.
        super.setVisibility(visibility);
        LogUtils.debug("adlog : setvisibility: " + visibility + " this: "
            + this);
    }

    /**
     * 准备按时长播放的广告
     *
     * @param info vast ad
     */
    @Override
    void prepareDurationAd(VastAdInfo info) {
        // Image ads need no player, so preparation ends at once: block timers restart in buffering
        // mode and what 4 is posted.
        resetBlockTimer();
        handler.sendMessage(handler.obtainMessage(4,
            requestId, 0, null));
    }

    @Override
    void prepareVideoAd(VastAdInfo info) {
        // Gives the video url and playerListener to adTracker; preparation ends when the
        // listener's onAdEnd posts what 4. Nothing happens if the manager or tracker is null.
        if (vastAdManager != null && adTracker != null) {
            String videoUrl = vastAdManager.getVideoUrl();
            resumePosition = 0;
            adTracker.reportEvent(videoUrl, playerListener);
            resetBlockTimer();
            if (!"300008".equals(adParam.getPos())
                && !"300002".equals(adParam.getPos())) {
                // The total stall timeout grows with the ad length: for totalBlockTime 10000 and
                // duration 15, the timeout is 10000 + 15 * 1000 = 25000. For the two excluded
                // positions the total timer is not started here.
                long freezeTime = info.duration;
                startTotalBlockTimer(
                    blockConfig.totalBlockTime + (freezeTime * 1000));
            }
        }
    }

    @Override
    protected boolean prepareAd() {
        // Dispatches on the current ad's play mode: an image or an unknown mode posts what 4 at
        // once, and a video waits for the player. Returns false if the base class refuses, the
        // manager is null or there is no current ad.
        boolean result = false;
        if (super.prepareAd() && vastAdManager != null) {
            VastAdInfo info = vastAdManager.getCurrentAd();
            if (info == null) {
                LogUtils.debug(
                    "adlog: never happen, prepare ad can not to be null");
            } else {
                LogSNStatistics
                    .getInstances().onPrepareStart();
                if (info.playMode == VastAdInfo.PlayMode.IMAGE) {
                    prepareDurationAd(info);
                    result = true;
                } else if (info.playMode == VastAdInfo.PlayMode.VIDEO) {
                    prepareVideoAd(info);
                    result = true;
                } else {
                    handler.sendMessage(handler.obtainMessage(4,
                        requestId, 0, null));
                    result = true;
                }
            }
        }
        return result;
    }

    @Override
    protected boolean pauseAd() {
        boolean result = false;
        LogUtils.info("adlog: pause ad~");
        if (super.pauseAd() && vastAdManager != null) {
            // The countdown and player are paused only when the base class has moved status to
            // PAUSE; block timers are stopped on any accepted call.
            if (status == AdStatusEnums.PAUSE) {
                VastAdInfo info = vastAdManager.getCurrentAd();
                pauseCountDown();
                // A video gets the same adTracker.onStart() call that closeAd makes for a playing
                // video; an image ad has only the countdown to pause.
                if (adTracker != null && info.playMode == VastAdInfo.PlayMode.VIDEO) {
                    adTracker.onStart();
                }

            }
            if (blockTimer != null) {
                blockTimer.stopAll();
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean resumeAd(boolean viewChanged) {
        boolean result = false;
        LogUtils.info("adlog: resume ad~");
        // Saved before the base call, because resumeAd in the base class changes status.
        AdStatusEnums lastStatus = this.status;
        if (super.resumeAd(viewChanged) && vastAdManager != null) {
            if (lastStatus == AdStatusEnums.PAUSE) {
                VastAdInfo info = vastAdManager.getCurrentAd();
                if (adTracker != null && info.playMode == VastAdInfo.PlayMode.VIDEO) {
                    // When the view changed, the video is prepared again and continues from the
                    // countdown's elapsed position; otherwise the player continues through
                    // adTracker.onEnd(). The countdown resumes in both cases.
                    if (viewChanged) {
                        LogUtils.info("adlog: vast ad view resume play");
                        setStatus(AdStatusEnums.PREPAREING);
                        if (countDownTask != null) {
                            // elapsedMillis holds the last video position the countdown read, so
                            // onAdEnd can seek the new player to it; for example, 7400 continues
                            // 7.4 seconds in.
                            resumePosition = countDownTask.elapsedMillis;
                        }
                        String videoUrl = vastAdManager.getVideoUrl();
                        adTracker.reportEvent(videoUrl, playerListener);
                        resetBlockTimer();
                    } else {
                        LogUtils.info("adlog: vast ad view resume start");
                        adTracker.onEnd();
                    }


                }
                resumeCountDown();
            } else if (lastStatus == AdStatusEnums.PREPARED || lastStatus == AdStatusEnums.PREPAREING) {
                VastAdInfo info = vastAdManager.getCurrentAd();
                if (adTracker != null && info.playMode == VastAdInfo.PlayMode.VIDEO) {
                    setStatus(AdStatusEnums.PREPAREING);
                    String videoUrl = vastAdManager.getVideoUrl();
                    adTracker.reportEvent(videoUrl, playerListener);
                    resetBlockTimer();
                } else if (lastStatus == AdStatusEnums.PREPARED) {
                    startAd();
                }
            }
            result = true;
        }
        return result;
    }

    @Override
    protected boolean closeAd(int errorType) {
        // Returns false only when the base class refuses. lastStatus is saved first because
        // super.closeAd changes status. The method then cancels a pending request, stops a playing
        // or paused video, stops the block timers, posts what 12 so the handler reports the close,
        // sends an error record with errorType, cancels the countdown and calls onAdStopped.
        boolean result = true;
        AdStatusEnums lastStatus = this.status;
        if (super.closeAd(errorType)) {
            if (lastStatus == AdStatusEnums.REQUESTING
                && adRenderer != null) {
                adRenderer.cancelRequest();
            }
            if ((lastStatus == AdStatusEnums.PLAYING || lastStatus == AdStatusEnums.PAUSE) &&
                vastAdManager != null) {
                VastAdInfo vastAd = vastAdManager.getCurrentAd();
                if (adTracker != null && vastAd != null && vastAd.playMode == VastAdInfo.PlayMode.VIDEO) {
                    adTracker.onStart();
                }
            }
            if (isBlockEnabled() && blockTimer != null) {
                blockTimer.stopAll();
            }
            // Handler case 12 reports the close with the elapsed seconds to adCallback.
            if (handler != null) {
                // 12: 广告关闭
                handler.sendMessage(handler.obtainMessage(12,
                    requestId, 0, null));
            }

            try {
                VastAdInfo vastAdInfo = vastAdManager == null ? null : vastAdManager.getCurrentAd();
                PlaybackInfo playbackInfo = new PlaybackInfo();
                playbackInfo.setType(2);
                playbackInfo.setNetworkType(
                    NetworkUtils.getNetworkType(context));
                playbackInfo.setCount(1);
                playbackInfo.setErrorCode(errorType);
                playbackInfo.setMediaUrl(
                    (vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? "" : vastAdInfo
                        .currentMediaFile.getUrl());
                playbackInfo.setMediaType(
                    (vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? "" : vastAdInfo
                        .currentMediaFile.getType());
                playbackInfo.setDownloadState(
                    vastAdInfo != null ? vastAdInfo.isFileDownSuc ? 1 : 2 : 0);
                AdEventReporter
                    .getInstance(context)
                    .report(playbackInfo);
            } catch (Exception e) {
                LogUtils.debug("adlog: skipCurrentAD, message:"
                    + e.getMessage());
            }
            cancelCountDown();
            onAdStopped();
        } else {
            return false;
        }
        return result;
    }

    @Override
    protected boolean release() {
        boolean result = false;
        // After the base release succeeds, the requester and manager are cleared so later handler
        // cases find no manager; the countdown is cancelled and the per-request counters are set
        // to zero.
        if (super.release()) {
            adRenderer = null;
            vastAdManager = null;
            cancelCountDown();
            remainingAds = 0;
            downloadStarted = false;
            resumePosition = 0;
            startCount = 0;
            result = true;
        }
        return result;
    }

    protected abstract void onAdStopped();

    /**
     * 是否启用卡顿监控
     *
     * @return the boolean
     */
    protected boolean isBlockEnabled() {
        // Block detection is off here, so blockTimer stays null unless a subclass returns true.
        return false;
    }

    /**
     * Vast ad on click through.
     */
    protected void onClickThrough() {
        // Uses only the first click-through url of the current ad. Offline ads send nothing, and a
        // null adParam counts as online. The click goes to eventHandler through sendClickEvent,
        // and a "clickThrough" record, coded "ld", goes to statistics.
        if (vastAdManager != null) {
            VastAdInfo vastAdInfo = vastAdManager.getCurrentAd();
            if (vastAdInfo != null) {
                List<VastAdInfo.InLine.Creative.Linear.ClickThrough> clickThroughList = vastAdInfo.videoClicks;
                String deepLink = vastAdInfo.deepLink;
                boolean isTencent = vastAdInfo.isTencent;
                if (clickThroughList != null && !clickThroughList.isEmpty()) {
                    String url = clickThroughList.get(0).getClickThroughUrl();
                    if (adParam == null || !adParam.isOffline()) {
                        sendClickEvent(deepLink, url, isTencent);
                        postMonitorStatistics("clickThrough", url, vastAdInfo);
                    }
                }
            }
        }
    }

    /**
     * Vast ad on click.
     *
     * @param deeplink the deeplink
     * @param url      the url
     * @param isTencent the isTencent
     */
    protected void sendClickEvent(String deeplink, String url,
                                  boolean isTencent) {
        // 替换出点坐标相关的宏定义
        url = AdBitmapLoader.replaceMacros(url, videoWidth,
            videoHeight);
        // eventHandler gets what 13 with an AdClickInfo holding the macro-filled url, the deep
        // link and the isTencent flag.
        AdClickInfo adClickInfo = new AdClickInfo();
        adClickInfo.setUrl(url);
        adClickInfo.setDeepLink(deeplink);
        adClickInfo.setTencent(isTencent);
        Message msg = new Message();
        msg.what = 13;
        msg.obj = adClickInfo;
        eventHandler.sendMessage(msg);
    }

    /**
     * 启动广告计时器
     *
     * @param vastAdInfo the vast ad info
     */
    protected void startCountDown(VastAdInfo vastAdInfo) {
        // The first call creates the Timer and schedules the task at once and then every
        // tickInterval (200 ms). Later calls reuse the running task: the reset and the new data
        // happen under the lock, so a tick never sees a half-reset task. After cancelCountDown
        // both fields are null and a new timer is created.
        if (countDownTimer == null || countDownTask == null) {
            countDownTimer = new Timer();
            countDownTask = new CountDownTask();
            setCountDownData(vastAdInfo);
            countDownTimer.schedule(countDownTask, 0, tickInterval);
        } else {
            lock.lock();
            try {
                countDownTask.reset();
                setCountDownData(vastAdInfo);
            } finally {
                lock.unlock();
            }

        }
    }

    private void setCountDownData(VastAdInfo vastAdInfo) {
        // Needs a non-null vastAdManager. remaining and totalDuration start at the manager's total
        // duration, duration is this ad's length, and playMode decides whether ticks read the
        // player position or add time.
        if (countDownTask != null) {
            countDownTask.remaining = vastAdManager.getTotalDuration();
            countDownTask.totalDuration = vastAdManager.getTotalDuration();
            countDownTask.duration = vastAdInfo.duration;
            countDownTask.isOral = vastAdInfo.isOral;
            countDownTask.playMode = vastAdInfo.playMode;
            countDownTask.skipOffset = vastAdInfo.getSkipOffset();
        }
    }

    /**
     * Gets ad video draw pos ms.
     *
     * @return the ad video draw pos ms
     */

    private int getAdVideoPosition() {
        // Returns -1 without a manager. For a video that skipAd cut short, it returns the saved
        // skippedPosition, so later ticks stop reading the player; otherwise it returns
        // adTracker's count. Handler case 4 clears adSkipped.
        int result;
        VastAdManager manager = vastAdManager;
        if (manager == null) {
            result = -1;
        } else {
            VastAdInfo info = manager.getCurrentAd();
            result = info != null && info.playMode == VastAdInfo.PlayMode.VIDEO && adSkipped
                ? skippedPosition
                : adTracker.getCount();
        }
        return result;
    }

    /**
     * Get elapsed seconds.
     *
     * @return seconds
     */
    public int getElapsedSeconds() {
        // Whole seconds of the countdown, or 0 when none exists, e.g. after cancelCountDown; 7400
        // ms gives 7.
        return countDownTask == null ? 0 : countDownTask.getSeconds();
    }

    /**
     * 倒计时tick的小型事件
     *
     * @param elapsedSeconds 当前t秒
     * @param totalSeconds   总的s秒
     */
    protected void onProgress(int elapsedSeconds, int totalSeconds,
                              int skipOffset) {
        // Called on every tick with whole seconds; tracking fires only when the second changes, so
        // 200 ms ticks give one "progress" event per second. totalSeconds and skipOffset are not
        // used here.
        if (progressSeconds != elapsedSeconds) {
            progressSeconds = elapsedSeconds;
            trackEvent("progress");
        }
    }

    /**
     * 广告结束后置空广告定时器和定时器任务
     */
    protected void cancelCountDown() {
        // Pausing before dropping the reference makes a tick that is already waiting on the lock
        // skip its work; cancel and purge then stop the Timer thread and clear its queue.
        if (countDownTask != null) {
            countDownTask.pause();
            countDownTask = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.purge();
            countDownTimer = null;
        }
    }

    /**
     * Pause.
     */
    protected void pauseCountDown() {

        if (countDownTask != null) {
            // Only sets the flag: the Timer keeps firing but ticks do nothing, so counted time for
            // image ads stops moving until resume.
            countDownTask.pause();
        }
    }

    /**
     * Resume.
     */
    protected void resumeCountDown() {
        if (countDownTask != null) {
            countDownTask.resume();
        }
    }

    /**
     * Post empty ad.
     */
    private void postEmptyAd() {
        // Sends one error record whose count is the number of empty ads in the loaded batch;
        // nothing is sent when there are none. Exceptions are only logged. Handler case 0 calls
        // this right after creating the manager.
        int blockCount = vastAdManager == null ? 0 : vastAdManager.getEmptyAdCount();
        if (blockCount > 0) {
            try {
                PlaybackInfo playbackInfo = new PlaybackInfo();
                playbackInfo.setType(2);
                playbackInfo.setNetworkType(NetworkUtils.getNetworkType(context));
                playbackInfo.setCount(blockCount);
                playbackInfo.setErrorCode(AdErrorEnum.EMPTY_AD.val());
                AdEventReporter
                    .getInstance(context)
                    .report(playbackInfo);
            } catch (Exception e) {
                LogUtils.debug("adlog: empty ad error, message:"
                    + e.getMessage());
            }
        }
    }

    /**
     * Runs on the Timer thread and produces the countdown data and the start, quartile and
     * image-complete events, each posted to the handler so they are handled on its thread. Fields
     * set by setCountDownData are volatile so that ticks see writes made by other threads.
     */
    private class CountDownTask extends TimerTask {
        /**
         * 倒数计算的时间
         */
        public volatile int remaining;
        /**
         * totalDuration is the manager's total for the batch and duration is this ad's length,
         * both compared with whole elapsed seconds.
         */
        public volatile int totalDuration;
        public volatile int duration;
        /**
         * When true, remaining keeps its starting value instead of being recomputed on each tick.
         */
        public volatile boolean isOral;
        public volatile int playMode;
        /**
         * Seconds into the ad before skipping is allowed; each tick reports how many are left.
         */
        public volatile int skipOffset;
        /**
         * The elapsed milliseconds.
         */

        private int elapsedMillis;
        /**
         * 广告暂停标记位
         */
        private volatile boolean paused = false;

        /**
         * One-shot flags so each event is posted at most once per ad; reset() clears them for the
         * next ad.
         */
        private boolean startSent = false;
        private boolean firstQuartileSent = false;
        private boolean midpointSent = false;
        private boolean thirdQuartileSent = false;
        private boolean completeSent = false;


        @Override
        public void run() {
            // The paused check is repeated inside the lock because pause() may be called while
            // this tick waits for it.
            if (!paused) {
                lock.lock();
                try {
                    if (!paused) {
                        // Video time comes from the player, or from the skipped position, so it
                        // stands still during buffering; image time grows by 200 ms per tick.
                        if (playMode == VastAdInfo.PlayMode.VIDEO
                            && adTracker != null) {
                            elapsedMillis = getAdVideoPosition();
                        } else {
                            elapsedMillis += tickInterval;
                        }
                        int realElapsedSeconds = elapsedMillis / 1000;
                        if (!isOral) {
                            // Example with totalDuration 30 and duration 15: at 5 s remaining is
                            // 25; at 20 s it would be 10 but is held at 15, the floor of total
                            // minus this ad's duration.
                            remaining = totalDuration - realElapsedSeconds;
                            if (remaining <= totalDuration - duration) {
                                remaining = totalDuration - duration;
                            }
                        }
                        // Example with skipOffset 5: at 3 s skiptime is 2, and from 5 s on it is
                        // 0.
                        int skiptime = Math.max(skipOffset - realElapsedSeconds, 0);
                        VastAdManager manager = vastAdManager;
                        // Ends the tick after a release; the finally block still unlocks.
                        if (manager == null) {
                            return;
                        }
                        // Countdown type 0 carries the total, remaining and skip seconds plus the
                        // manager's skip info, label, logo, source and extras.
                        AdCountDownData adCountDownData = new AdCountDownData();
                        adCountDownData.setCountDownType(0);
                        adCountDownData.setTotalTime(totalDuration);
                        adCountDownData.setLeftTime(remaining);
                        adCountDownData.setSkipTime(skiptime);
                        adCountDownData.setSkipInfo(manager.getSkipInfo());
                        adCountDownData.setAdLabel(manager.getAdLabel());
                        adCountDownData.setAdLogo(manager.getAdLogo());
                        adCountDownData.setAdSource(manager.getAdSource());
                        adCountDownData.setAdExtras(manager.getAdExtras());

                        // 13: 倒计时
                        Message msg = new Message();
                        msg.what = 13;
                        msg.obj = adCountDownData;
                        // Handler case 13 forwards this to eventHandler as what 14.
                        handler.sendMessage(msg);
                        //上报秒级进度
                        onProgress(realElapsedSeconds, totalDuration, skipOffset);
                        // Start is posted only while the elapsed second is 0; handler case 5 sends
                        // the start tracking.
                        if (realElapsedSeconds == 0 && !startSent) {
                            //bg
                            startSent = true;
                            handler.sendMessage(handler.obtainMessage(5,
                                requestId, 0, null));
                        }
                        // Quartiles use an exact match with integer division: for duration 15 they
                        // fire at seconds 3, 7 and 11. A second that is never observed, for
                        // example because the video position jumps past it, leaves that event
                        // unsent. With duration 0 all three fire at second 0.
                        if (realElapsedSeconds
                            == duration / 4
                            && !firstQuartileSent) {
                            //fq
                            firstQuartileSent = true;
                            handler.sendMessage(handler.obtainMessage(
                                6,
                                requestId, 0, null));
                        }
                        if (realElapsedSeconds
                            == duration / 2
                            && !midpointSent) {
                            //md
                            midpointSent = true;
                            handler.sendMessage(handler.obtainMessage(
                                7,
                                requestId, 0, null));
                        }
                        if (realElapsedSeconds
                            == duration * 3 / 4
                            && !thirdQuartileSent) {
                            //td
                            thirdQuartileSent = true;
                            handler.sendMessage(handler.obtainMessage(
                                8,
                                requestId, 0, null));

                        }
                        // Only image ads complete from the timer, with arg2 0; video completion
                        // comes from playerListener's onAdStart with arg2 1.
                        if (realElapsedSeconds >= duration
                            && playMode == VastAdInfo.PlayMode.IMAGE
                            && !completeSent) {
                            completeSent = true;
                            handler.sendMessage(handler.obtainMessage(
                                9,
                                requestId, 0, null));
                        }

                    }

                } finally {
                    lock.unlock();
                }

            }
        }

        /**
         * Gets elapsed seconds.
         *
         * @return the elapsed seconds
         */
        public int getSeconds() {
            // Truncated to whole seconds, the same value used for the events in run().
            return elapsedMillis / 1000;
        }

        /**
         * Pause.
         */
        public void pause() {
            paused = true;
        }

        /**
         * Resume.
         */
        public void resume() {
            paused = false;
        }

        /**
         * Reset values.
         */
        public void reset() {
            // Clears progress and the one-shot flags so the same task can serve the next ad;
            // playMode is left as it is because setCountDownData sets it right after.
            paused = false;
            elapsedMillis = 0;
            startSent = false;
            firstQuartileSent = false;
            midpointSent = false;
            thirdQuartileSent = false;
            completeSent = false;
            remaining = 0;
            totalDuration = 0;
            duration = 0;
            isOral = false;
            skipOffset = 0;
        }

    }

    /**
     * 创建block监控定时器
     */
    private void createBlockTimer() {
        // Sets three timeouts. A single stall skips the current ad as AD_SINGLE_BLOCK. Too much
        // total stall time skips it as AD_TOTAL_BLOCK. Passing the load time closes the whole ad,
        // sends what 6 to eventHandler and records a block.
        blockTimer = new BlockTimer();
        blockTimer.setSingleBlockTimeout(blockConfig.singleBlockTime,
            new BlockTimer.BlockCallback() {
                @Override
                public void onBlock() {
                    skipAd(AdErrorEnum.AD_SINGLE_BLOCK.val());
                }
            });
        blockTimer.setTotalBlockTimeout(blockConfig.totalBlockTime,
            new BlockTimer.BlockCallback() {
                @Override
                public void onBlock() {
                    skipAd(AdErrorEnum.AD_TOTAL_BLOCK.val());
                }
            });
        blockTimer.setMaxLoadTimeout(blockConfig.maxLoadTime,
            new BlockTimer.BlockCallback() {
                @Override
                public void onBlock() {
                    LogUtils.info(
                        "adlog: \u8d85\u8fc7\u4e86\u5e7f\u544a\u52a0\u8f7d\u7684\u6700\u5927\u65f6\u957fadBlockConfig.maxLoadTime\uff0c\u5173\u95ed\u5e7f\u544a");
                    closeAd(AdErrorEnum.OTHER_USER_CLOSE.val());
                    eventHandler.sendEmptyMessage(6);

                    LogSNStatistics
                        .getInstances().onAdBlocked();
                }
            });
    }

    /**
     * Skip current ad
     *
     * @param errorType error type
     */
    protected void skipAd(int errorType) {
        // Marks the ad as skipped so the countdown stops at skippedPosition instead of reading the
        // player.
        adSkipped = true;
        // 如果连续卡顿跳过的广告数量达到上限，那么关闭广告
        if ((status == AdStatusEnums.PREPAREING)) {
            // A pending what 4 is removed, so an ad that was being prepared is not shown after the
            // skip.
            handler.removeMessages(4);
        }
        // The position is saved only for a playing video; getAdVideoPosition returns it from then
        // on.
        if (status == AdStatusEnums.PLAYING && vastAdManager != null) {
            VastAdInfo vastAdInfo = vastAdManager.getCurrentAd();
            if (vastAdInfo != null && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO
                && status == AdStatusEnums.PLAYING && adTracker != null) {
                skippedPosition = adTracker.getCount();
            }
        }
        // Only single-stall skips in a row count: any other reason resets the counter, and so does
        // a normal completion in handler case 9. Example: with maxSkipCount 3, the third single
        // stall in a row closes all remaining ads with AD_BLOCK_SKIP_ALL instead of skipping one.
        if (errorType == AdErrorEnum.AD_SINGLE_BLOCK.val()) {
            skipCount++;
            if (skipCount >= blockConfig.maxSkipCount) {
                LogUtils.debug("adlog: VastAD skip all rest AD, number of ADs is "
                    + vastAdManager.getAdCount()
                    + ", number of skipped ADs is " + skipCount);
                closeAd(AdErrorEnum.AD_BLOCK_SKIP_ALL.val());
                eventHandler.sendEmptyMessage(6);
                return;
            }
        } else {
            skipCount = 0;
        }
        skipCurrentAd(errorType);

        LogSNStatistics
            .getInstances().onAdBlocked();
    }

    /**
     * Skip current AD
     */
    protected void skipCurrentAd(int errorType) {
        LogUtils.debug("adlog: VastAD skip current AD, errorType: " + errorType + ", " +
            "index of current skipped AD is " + vastAdManager.getCurrentIndex());
        // The error record uses the same fields and null handling as in closeAd; a reporting
        // failure is only logged so the skip still goes ahead.
        try {
            VastAdInfo vastAdInfo = vastAdManager == null ? null : vastAdManager.getCurrentAd();
            PlaybackInfo playbackInfo = new PlaybackInfo();
            playbackInfo.setType(2);
            playbackInfo.setNetworkType(
                NetworkUtils.getNetworkType(context));
            playbackInfo.setCount(1);
            playbackInfo.setErrorCode(errorType);
            playbackInfo.setMediaUrl(
                (vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? "" : vastAdInfo
                    .currentMediaFile.getUrl());
            playbackInfo.setMediaType((vastAdInfo == null || vastAdInfo.currentMediaFile == null) ? ""
                : vastAdInfo.currentMediaFile.getType());
            playbackInfo.setDownloadState(
                vastAdInfo == null ? 0 : vastAdInfo.isFileDownSuc ? 1 : 2);
            AdEventReporter
                .getInstance(context)
                .report(playbackInfo);
        } catch (Exception e) {
            LogUtils.debug("adlog: skipCurrentAD, message:"
                + e.getMessage());
        }
        // ADFINISH and onAdFinished(false) make a skipped ad move on like a completed one, not
        // like an errored one.
        setStatus(AdStatusEnums.ADFINISH);
        onAdFinished(false);
    }

    @Override
    public void onExit(int fromType) {
        // Only an exit of type EXIT with a current isXKX video reports a close with the elapsed
        // seconds; any other case does nothing.
        if (vastAdManager != null && fromType == Constant.FromType.EXIT) {
            VastAdInfo vastAdInfo = vastAdManager.getCurrentAd();
            if (vastAdInfo != null && vastAdInfo.isXKX
                && vastAdInfo.playMode == VastAdInfo.PlayMode.VIDEO
                && adCallback != null) {
                adCallback.reportVideoClose(vastAdInfo, getElapsedSeconds());
            }
        }
    }

    /**
     * 重置启动次数
     */
    protected void resetStartCount() {
        // Cleared in onAdFinished before each new request round.
        startCount = 0;
    }

    /**
     * 一次有效的请求期间的广告数量
     *
     * @return int
     */
    protected abstract int getRequestAdCount();

    /**
     * 开始总时长block计时器
     *
     * @param timeout 总时长超时
     */
    protected void startTotalBlockTimer(long timeout) {
        // Replaces the total timeout set in createBlockTimer with the given one, keeps the same
        // skip callback, and starts counting. Nothing happens without a block timer.
        if (blockTimer != null) {
            blockTimer.setTotalBlockTimeout(timeout,
                new BlockTimer.BlockCallback() {
                    @Override
                    public void onBlock() {
                        skipAd(AdErrorEnum.AD_TOTAL_BLOCK.val());
                    }
                });
            blockTimer.startTotal();
        }
    }

    /**
     * 停止所有的blocktimer并重新开始卡顿计时
     */
    protected void resetBlockTimer() {
        // Any running timer stops and buffering timing starts fresh, so stall time from a previous
        // ad or player does not carry over.
        if (blockTimer != null) {
            blockTimer.stopAll();
            blockTimer.startBuffering();
        }
    }


    /**
     * A static class that reaches the controller through a WeakReference, so it holds no strong
     * reference to it. Each case reads and changes the controller's fields directly, and status
     * checks at the top of most cases drop messages that arrive after the controller has moved on.
     */
    private static class AdMessageHandler extends Handler {

        /**
         * 是否已经到达1/4进度
         */
        private boolean firstQuartileReached = false;
        private WeakReference<VastAdController> adReference;

        /**
         * vast ad message handler
         *
         * @param vastAdController vast ad controller
         */
        public AdMessageHandler(VastAdController vastAdController) {
            this.adReference = new WeakReference<>(vastAdController);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the controller has been garbage collected are dropped.
            if ((adReference == null)
                || (adReference.get() == null)) {
                return;
            }
            final VastAdController vastAdController = adReference.get();
            // Only what 0 is checked against requestId, so a response to an older request is
            // dropped; what -1 is always dropped. Other codes rely on status checks.
            if ((msg.arg1 != vastAdController.requestId
                && msg.what == 0) || msg.what == -1) {
                return;
            }
            switch (msg.what) {


                // Handled only while REQUESTING. An empty list closes the ad with EMPTY_AD and
                // sends an empty what 6. Otherwise a new XkxAdLoader turns the list into ad infos;
                // its callback builds the manager, reports empty ads and posts what 1.
                case 0: {
                    //获取广告接口请求成功
                    if (vastAdController.status
                        == AdStatusEnums.REQUESTING) {
                        LogUtils.info(
                            "adlog: load vastad info success");
                        // obj must be an ArrayList; its size becomes the ad count statistic.
                        ArrayList adXml = (ArrayList) msg.obj;
                        if (adXml.isEmpty()) {
                            vastAdController.closeAd(AdErrorEnum.EMPTY_AD.val());
                            vastAdController.eventHandler
                                .sendEmptyMessage(6);
                        } else {
                            LogSNStatistics
                                .getInstances().setAdCount(adXml.size());
                            vastAdController.adCallback = new XkxAdLoader(vastAdController.context);
                            vastAdController.adCallback.load(vastAdController, adXml, new XkxAdLoader.AdsLoadListener() {
                                @Override
                                public void onAdsLoaded(ArrayList<VastAdInfo> mediaFiles) {
                                    // The manager gets the application context, not the
                                    // controller's context.
                                    vastAdController.vastAdManager = new VastAdManager(
                                        mediaFiles, vastAdController.context.getApplicationContext());
                                    vastAdController.postEmptyAd();

                                    vastAdController.handler.sendMessage(vastAdController.handler.obtainMessage(
                                        1, vastAdController.requestId, 0, null));

                                }
                            });
                        }
                    }

                    break;
                }

                case 1: {
                    // The download continues only if status is still REQUESTING when what 1 is
                    // handled.
                    if (vastAdController.status
                        == AdStatusEnums.REQUESTING) {
                        vastAdController.startDownload();
                    }
                    break;
                }

                case 2: {
                    // Ignored once the controller is idle, stopped or failed. Only the first
                    // result for the index-0 primary ad of this request is used, guarded by
                    // downloadStarted; results for backups or later ads reach this case without
                    // effect.
                    if (vastAdController.status
                        != AdStatusEnums.IDLE
                        && vastAdController.status
                        != AdStatusEnums.STOP
                        && vastAdController.status
                        != AdStatusEnums.ERROR) {
                        if (vastAdController.checkVastAdManager()) {
                            LogUtils.info(
                                "adlog: start download ad success");
                            VastAdInfo vastAdInfo = (VastAdInfo) msg.obj;
                            if (vastAdInfo.playIndex == 0
                                && !vastAdInfo.isbackup
                                && !vastAdController.downloadStarted) {
                                LogSNStatistics
                                    .getInstances().onFirstAdDownloaded();
                                vastAdController.downloadStarted = true;
                                // Playback starts from index 0 once the first primary material is
                                // ready.
                                vastAdController.vastAdManager.setCurrentIndex(0);
                                // These two positions hand control to the subclass and
                                // eventHandler instead of preparing at once.
                                if (vastAdController.getAdPosition().equals("300002")
                                    || vastAdController.getAdPosition().equals(
                                    "300008")) {
                                    vastAdController.onAdDownloaded();
                                    Message adPrepared = new Message();
                                    adPrepared
                                        .what = 12;
                                    adPrepared.obj = vastAdController.ignoreAds;
                                    vastAdController.eventHandler
                                        .sendMessage(adPrepared);
                                } else {
                                    vastAdController.prepareAd();
                                }
                            }
                        }
                    }
                    break;
                }

                case 3: {
                    // Same guard as case 2, so a what 3 delayed by 5000 ms is ignored after a
                    // stop.
                    if (vastAdController.status
                        != AdStatusEnums.IDLE
                        && vastAdController.status
                        != AdStatusEnums.STOP
                        && vastAdController.status
                        != AdStatusEnums.ERROR) {
                        if (vastAdController.checkVastAdManager()) {
                            VastAdInfo vastAdInfo = (VastAdInfo) msg.obj;
                            LogUtils
                                .info("adlog: start download ad fails");
                            if (vastAdInfo.playIndex == 0
                                && !vastAdInfo.isbackup
                                && !vastAdController.downloadStarted) {
                                LogSNStatistics
                                    .getInstances().onFirstAdDownloaded();
                                vastAdController.downloadStarted = true;
                                // An image ad, or a video the requester cannot stream, moves to
                                // the next ad with the error flag and stops with what 6 when none
                                // is left. A video that can be streamed is still prepared from
                                // index 0, marked as not cached.
                                if (vastAdInfo.playMode == VastAdInfo.PlayMode.IMAGE
                                    || !vastAdController.adRenderer.canPlayOnline()) {
                                    LogSNStatistics
                                        .getInstances().onDownloadFail();
                                    if (vastAdController.vastAdManager.nextAd(true)
                                        == null) {
                                        vastAdController.setStatus(AdStatusEnums.STOP);
                                        vastAdController.eventHandler
                                            .sendEmptyMessage(6);
                                    } else {
                                        vastAdController.prepareAd();
                                    }
                                } else {
                                    LogSNStatistics
                                        .getInstances().setFileCached(false);
                                    vastAdController.vastAdManager.setCurrentIndex(0);
                                    vastAdController.prepareAd();
                                }

                            }
                        }
                    }
                    break;
                }

                case 4: {
                    // Ends preparation only while PREPAREING, so a what 4 that arrives after a
                    // status change does nothing. eventHandler gets what 4 with an AdViewInfo,
                    // where an arg2 of 1 sets fromCompletion.
                    if (vastAdController.checkVastAdManager()) {
                        if (vastAdController.status == AdStatusEnums.PREPAREING) {
                            LogUtils.info("adlog: ad prepare success");
                            vastAdController.setStatus(AdStatusEnums.PREPARED);
                            AdViewInfo adViewInfo = new AdViewInfo();
                            adViewInfo
                                .setIndex(vastAdController.vastAdManager.getCurrentIndex());
                            adViewInfo
                                .setTotalTime(vastAdController.vastAdManager.getTotalDuration());
                            adViewInfo.setAdLabel(
                                vastAdController.vastAdManager.getAdLabel());
                            adViewInfo.setAdLogo(
                                vastAdController.vastAdManager
                                    .getAdLogo());
                            adViewInfo.setFromCompletion(msg.arg2 == 1);
                            adViewInfo.setAdSource(vastAdController.vastAdManager
                                .getAdSource());
                            adViewInfo.setAdExtras(vastAdController.vastAdManager
                                .getAdExtras());

                            Message adPrepared = new Message();
                            adPrepared.obj = adViewInfo;
                            adPrepared.what = 4;
                            vastAdController.eventHandler
                                .sendMessage(adPrepared);
                            // The ad starts at once only if lastStatus was PLAYING, followed by
                            // exposure, ad-start and prebg reports for the current ad; after a
                            // pause it waits for resumeAd.
                            if (vastAdController.lastStatus == AdStatusEnums.PLAYING) {
                                vastAdController.startAd();
                                VastAdInfo vastAdInfo = vastAdController.vastAdManager
                                    .getCurrentAd();
                                if (vastAdController.adCallback != null) {
                                    vastAdController.adCallback.reportExposure(vastAdInfo, vastAdController);
                                }
                                String url = (vastAdController.adParam == null) ? "" :
                                    vastAdController.adParam.getContentId();
                                String adType = (vastAdController.adParam == null) ? "" :
                                    vastAdController.adParam.getPos();
                                String videoId = (vastAdInfo == null) ? "" : vastAdInfo.getId();
                                AdEventReporter
                                    .getInstance(vastAdController.context)
                                    .sendAdStart(url, adType, videoId);
                                vastAdController.postAdPrebg(vastAdInfo);//aph广告prebg上报
                            } else if (vastAdController.lastStatus == AdStatusEnums.PAUSE) {
                                LogUtils
                                    .info("adlog: ad module has been paused, waiting for resume ");
                            }
                            // Cleared here so the next ad's countdown reads the player again.
                            vastAdController.adSkipped = false;
                            // Same position split as in onAdEnd, which stops the load timer itself
                            // for "300002".
                            if (!"300008".equals(vastAdController.adParam.getPos())
                                && !"300002".equals(vastAdController.adParam.getPos())
                                && vastAdController.blockTimer != null) {
                                vastAdController.blockTimer.stopLoad();
                            }
                        }
                    }
                    break;
                }

                case 5: {
                    // Start, like the quartile cases, is handled only while playing or paused; it
                    // records start statistics, tells adCallback and sends start tracking.
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad onstart");
                        VastAdInfo vastAdInfo = vastAdController.vastAdManager.getCurrentAd();
                        if (vastAdInfo != null) {
                            LogSNStatistics
                                .getInstances().onAdStart(vastAdInfo.playMode);
                            if (vastAdController.adCallback != null) {
                                vastAdController.adCallback.reportVideoStart(vastAdInfo);
                            }
                        }
                        vastAdController.trackEvent("start");
                    }
                    break;
                }
                case 6: {
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad onfirstquart");
                        vastAdController.trackEvent("firstQuartile");
                        // Besides tracking, the first quartile starts fetching the next ad's
                        // files.
                        vastAdController.onFirstQuartile();
                        firstQuartileReached = true;
                    }
                    break;
                }
                case 7: {
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad onmid");
                        vastAdController.trackEvent("midpoint");
                    }
                    break;
                }
                case 8: {
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad onthirdquart");
                        vastAdController.trackEvent("thirdQuartile");
                        // At the third quartile an empty what 17 goes to eventHandler when the
                        // manager reports hasPpcSeek.
                        if (vastAdController.vastAdManager.hasPpcSeek()) {
                            vastAdController.eventHandler.sendEmptyMessage(17);
                        }
                    }
                    break;
                }

                case 9: {
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        // finishedCount grows for every message that passes the status check.
                        // Otherwise a player completion (arg2 1) for an image ad has no effect,
                        // since image completion comes from the countdown with arg2 0.
                        vastAdController.finishedCount++;
                        if (msg.arg2 != 1
                            || vastAdController.vastAdManager.getCurrentAd() == null
                            || vastAdController.vastAdManager.getCurrentAd().playMode
                            != VastAdInfo.PlayMode.IMAGE) {
                            LogUtils.info("adlog: ad one ad finish");
                            // The countdown is paused before the hook, tracking and
                            // onAdFinished(false), which may prepare the next ad or request again.
                            if (vastAdController.countDownTask != null) {
                                vastAdController.countDownTask.pause();
                            }
                            vastAdController.onOneAdComplete();
                            vastAdController.trackEvent("complete");
                            vastAdController.setStatus(AdStatusEnums.ADFINISH);
                            VastAdInfo vastADInfo = vastAdController.vastAdManager
                                .getCurrentAd();
                            // After it plays, the first primary ad's material is downloaded again
                            // with flags true, false; case 10 does the same after an error.
                            if (vastADInfo != null
                                && vastADInfo.playIndex == 0
                                && !vastADInfo.isbackup) {
                                vastAdController.adRenderer.downloadMaterial(
                                    vastAdController.requestId, vastADInfo, true,
                                    false);
                            }

                            vastAdController.onAdFinished(false);
                            // For offline ads, once the manager reports no ads left, the offline
                            // record is updated with false.
                            if (vastAdController.adParam.isOffline()) {
                                int leftCount = vastAdController.vastAdManager
                                    .getLeftCount();
                                LogUtils.verbose(
                                    "adlog: isOfflinePreAd leftCount: " + leftCount);
                                if (leftCount <= 0) {
                                    OfflineAdLoader offlineAdLoader = new OfflineAdLoader();
                                    offlineAdLoader.updateOfflineRecord(
                                        vastAdController.context,
                                        vastAdController.adParam.fileName,
                                        false);//加载下一个离线广告

                                }
                            }
                            // A completed ad ends the run of single-stall skips counted in skipAd.
                            vastAdController.skipCount = 0;
                            if (vastAdController.adCallback != null) {
                                vastAdController.adCallback.reportVideoComplete(vastADInfo);
                            }
                        }

                    }
                    break;
                }
                case 10: {
                    // Accepted while preparing, prepared, playing or paused, so preparation errors
                    // also move on. Sets ADERROR and calls onAdFinished(true) so the manager knows
                    // the ad failed; the player's what and extra go to adCallback, or 0 when no
                    // bundle is present.
                    if ((vastAdController.status == AdStatusEnums.PREPAREING
                        || vastAdController.status == AdStatusEnums.PREPARED
                        || vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad one ad error");
                        if (vastAdController.countDownTask != null) {
                            vastAdController.countDownTask.pause();
                        }
                        vastAdController.onOneAdError();
                        vastAdController.setStatus(AdStatusEnums.ADERROR);
                        VastAdInfo vastADInfo = vastAdController.vastAdManager
                            .getCurrentAd();
                        if (vastADInfo != null
                            && vastADInfo.playIndex == 0
                            && !vastADInfo.isbackup) {
                            vastAdController.adRenderer.downloadMaterial(
                                vastAdController.requestId, vastADInfo, true,
                                false);
                        }
                        vastAdController.onAdFinished(true);

                        if (vastAdController.adCallback != null) {
                            Bundle bundle = (Bundle) msg.obj;
                            int what = bundle == null ? 0 : bundle.getInt("what");
                            int extra = bundle == null ? 0 : bundle.getInt("extra");
                            vastAdController.adCallback.reportVideoError(vastADInfo, what, extra);
                        }
                    }
                    break;
                }

                case 11: {
                    // Click tracking is always sent; an isXKX ad with an adCallback is reported
                    // through it, and other ads through onAdClicked.
                    if ((vastAdController.status == AdStatusEnums.PLAYING
                        || vastAdController.status == AdStatusEnums.PAUSE)
                        && vastAdController.checkVastAdManager()) {
                        LogUtils.info("adlog: ad clicked");
                        vastAdController.trackEvent("click");
                        VastAdInfo vastAdInfo = vastAdController.vastAdManager
                            .getCurrentAd();

                        if (vastAdController.adCallback != null && vastAdInfo.isXKX) {
                            vastAdController.adCallback.reportClick(vastAdInfo, vastAdController);
                        } else {
                            vastAdController.onAdClicked();
                        }
                    }
                    break;
                }
                case 12: {
                    // Posted by closeAd; it reports the close with the elapsed seconds when a
                    // manager and adCallback exist.
                    if (vastAdController.vastAdManager != null) {
                        VastAdInfo vastAdInfo = vastAdController.vastAdManager.getCurrentAd();
                        if (vastAdController.adCallback != null) {
                            vastAdController.adCallback.reportVideoClose(vastAdInfo,
                                vastAdController.getElapsedSeconds());
                        }
                    }
                    break;
                }
                case 13: {
                    // Passes countdown data from the Timer thread on to eventHandler as what 14.
                    Message countdown = new Message();
                    countdown.what = 14;
                    countdown.obj = msg.obj;
                    vastAdController.eventHandler.sendMessage(countdown);
                    break;
                }
                case 14: {

                    // Forwards obj as what 15; case 15 in turn sends an empty what 16.
                    Message countdown = new Message();
                    countdown.what = 15;
                    countdown.obj = msg.obj;
                    vastAdController.eventHandler.sendMessage(countdown);
                    break;
                }
                case 15: {
                    vastAdController.eventHandler.sendEmptyMessage(16);
                    break;
                }

                default:
                    break;
            }
        }
    }
}

/*
 * Fills VastAdInfo entries whose sdkName is "xkx" with creatives from the SDK's PrerollAd, and
 * reports playback events back to it. load starts one request per non-null xkx entry and counts
 * other entries as answered at once. The listener is called when every entry has answered or when
 * the timeout posted on hostView fires; the finished flag keeps the second of these from calling
 * it again. Each returned creative rewrites its entry's play mode, duration and media file in
 * place. The PrerollAd kept per playIndex is later used by the report methods.
 */
package com.mivaro.oneplayer.ad.xkx;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.androidquery.AQuery;
import com.mivanix.adsdk.callback.AdListener;
import com.mivanix.adsdk.model.AdResult;
import com.mivanix.adsdk.preroll.PrerollAd;
import com.mivaro.oneplayer.ad.common.AdBitmapLoader;
import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import com.mivaro.oneplayer.ad.playback.VastAdController;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.stats.PerfStats;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class XkxAdLoader {
    VastAdController hostView;
    ArrayList<VastAdInfo> adInfos;
    private Context context;
    /**
     * Keyed by playIndex, with one entry per answered ad and a null value for failures and non-xkx
     * ads, so its size counts the answers.
     */
    private HashMap<Integer, AdResult> loadedAds;
    /**
     * Keyed by playIndex; holds the PrerollAd whose reports belong to that ad.
     */
    private HashMap<Integer, PrerollAd> adLoaders;
    /**
     * Read once from AdStatus and passed to postDelayed as milliseconds.
     */
    private int timeoutMillis;
    /**
     * Set once the listener has been called, either on completion or on timeout. Any SDK success
     * that arrives after that is treated as a failure.
     */
    boolean finished = false;
    private AdsLoadListener listener;
    /**
     * Set at the first xkx request and used for the request time recorded in PerfStats. It stays 0
     * when no entry is xkx, and then no time is recorded.
     */
    private long startTime = 0;
    private long endTime = 0;

    public XkxAdLoader(Context context) {
        this.context = context;
        loadedAds = new HashMap<>();
        adLoaders = new HashMap<>();
        this.timeoutMillis = AdStatus.getSdkAdTimeout(context);
    }

    public void load(final VastAdController hostView, ArrayList<VastAdInfo> adInfos, @NonNull final AdsLoadListener listener) {
        this.hostView = hostView;
        this.adInfos = adInfos;
        this.listener = listener;

        // A null or empty list is handed back to the listener straight away, and no timeout is
        // posted.
        if (this.adInfos == null || adInfos.isEmpty()) {
            listener.onAdsLoaded(this.adInfos);
            return;
        }
        finished = false;
        // Null entries are skipped and never answer, so a list that contains null completes only
        // through the timeout.
        for (VastAdInfo adInfo : this.adInfos) {
            if (adInfo != null) {
                loadAd(adInfo);
            }
        }

        // 超时后不再等待未返回的广告
        hostView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // When the timeout wins, the listener gets the list with whatever entries have
                // been filled so far.
                if (!finished) {
                    if (startTime != 0) {
                        endTime = System.currentTimeMillis();
                        PerfStats.getInstance().recordXkxRequestTime(endTime - startTime);

                        LogUtils.error("xkx request timeout: " + (endTime - startTime) + "ms");
                    }
                    finished = true;
                    listener.onAdsLoaded(XkxAdLoader.this.adInfos);
                }
            }
        }, timeoutMillis);
    }

    private void loadAd(final VastAdInfo adInfo) {
        // A non-xkx entry counts as answered right away, with a null result.
        if (!"xkx".equals(adInfo.sdkName)) {
            onAdLoaded(adInfo.playIndex, null);
            return;
        }
        try {
            if (startTime == 0) {
                startTime = System.currentTimeMillis();
            }
            PrerollAd adLoader = new PrerollAd();
            // PlayIndexCallback carries this entry's playIndex into the listener, which later
            // looks the entry up in adInfos by that index.
            adLoader.requestAd(context, adInfo.sdkPositionId, 200, 300, new PlayIndexCallback(adInfo.playIndex) {
                @Override
                public void onAdFailed(String errorMessage) {
                    LogUtils.error("xkx onAdFailed " + errorMessage);
                    // Qualified with XkxAdLoader.this because inside this listener the plain name
                    // onAdLoaded resolves to the listener's own one-argument method, which cannot
                    // take these arguments.
                    XkxAdLoader.this.onAdLoaded(playIndex, null);
                }

                @Override
                public void onAdLoaded(AdResult prerollResponse) {
                    if (prerollResponse == null) {
                        onAdFailed("prerollResponse = null");
                        return;
                    }
                    // A response after the timeout still records an answer through onAdFailed, but
                    // the listener is not called again.
                    if (finished) {
                        onAdFailed("request success but timeout");
                        return;
                    }
                    LogUtils.info("xkx loadAdData success");
                    // playIndex is used as the list position, so this finds the right entry only
                    // when each entry's playIndex equals its index in adInfos.
                    VastAdInfo vastAdInfo = adInfos.get(playIndex);
                    if (vastAdInfo == null) {
                        onAdFailed("xkx adInfo = null");
                        return;
                    }
                    // Ad type 1 becomes an image with duration 5, and the picture is also loaded
                    // through AQuery into hostView. Type 0 becomes a video with the SDK's duration
                    // and URL. Any other type leaves play mode and media file unchanged, but the
                    // entry is still marked as xkx.
                    if (prerollResponse.getAdType() == 1) {
                        vastAdInfo.playMode = VastAdInfo.PlayMode.IMAGE;
                        vastAdInfo.duration = 5;
                        VastAdInfo.InLine.Creative.Linear.MediaFile.Builder builder = new VastAdInfo.InLine.Creative.Linear.MediaFile.Builder();
                        builder.setUrl(prerollResponse.getMaterialUrl());
                        builder.setType(AdBitmapLoader.getMediaType(prerollResponse.getMaterialUrl()));
                        vastAdInfo.currentMediaFile = builder.getMediaFile();
                        AQuery aQuery = new AQuery(hostView);
                        aQuery.id(hostView).image(prerollResponse.getMaterialUrl());
                    } else if (prerollResponse.getAdType() == 0) {
                        vastAdInfo.playMode = VastAdInfo.PlayMode.VIDEO;
                        vastAdInfo.duration = prerollResponse.getDuration();
                        VastAdInfo.InLine.Creative.Linear.MediaFile.Builder builder = new VastAdInfo.InLine.Creative.Linear.MediaFile.Builder();
                        builder.setUrl(prerollResponse.getVideoUrl());
                        builder.setType(AdBitmapLoader.getMediaType(prerollResponse.getVideoUrl()));
                        vastAdInfo.currentMediaFile = builder.getMediaFile();
                    }

                    if (vastAdInfo.trackingEvents != null) {
                        vastAdInfo.videoClicks.clear();
                    }
                    vastAdInfo.isXKX = true;
                    XkxAdLoader.this.onAdLoaded(playIndex, prerollResponse);
                }
            });
            // Stored after requestAd returns; the report methods find the loader by playIndex.
            adLoaders.put(adInfo.playIndex, adLoader);
        } catch (Exception e) {
            // If building or starting the request throws, the entry counts as answered with null,
            // so the load can still finish before the timeout.
            LogUtils.error("xkx load catch exception: " + e);
            onAdLoaded(adInfo.playIndex, null);
        }
    }

    /**
     * When the map size reaches the list size, the listener is called unless finished is already
     * set. For example, with one non-xkx entry and two xkx entries, the third distinct index
     * completes the load. Duplicate playIndex values overwrite each other, which keeps the count
     * short, so only the timeout completes such a load.
     */
    private void onAdLoaded(int vastIndex, AdResult response) {
        loadedAds.put(vastIndex, response);
        if (loadedAds.size() == adInfos.size()) {
            if (listener != null && !finished) {
                if (startTime != 0) {
                    endTime = System.currentTimeMillis();
                    PerfStats.getInstance().recordXkxRequestTime(endTime - startTime);

                    LogUtils.error("xkx requestTime: " + (endTime - startTime) + "ms");
                }
                finished = true;
                listener.onAdsLoaded(adInfos);
            }
        }
    }

    private boolean isXkxAd(VastAdInfo adInfo) {
        return adInfo != null && adInfo.isXKX;
    }

    /**
     * Passes the impression to this entry's PrerollAd. Entries not marked xkx, or with no stored
     * loader, are ignored.
     */
    public void reportExposure(VastAdInfo adInfo, View v) {
        if (!isXkxAd(adInfo) ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).recordImpression(v);
        LogUtils.info("xkx onAdExposure");
    }

    public void reportClick(VastAdInfo adInfo, View v) {
        if (!isXkxAd(adInfo) ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).handleClick(v);
        LogUtils.info("xkx onAdClick");
    }

    /**
     * The video reports below also require the VIDEO play mode, so image creatives never send
     * start, close, full-screen, complete or error events.
     */
    public void reportVideoStart(VastAdInfo adInfo) {
        if (!isXkxAd(adInfo) ||
                adInfo.playMode != VastAdInfo.PlayMode.VIDEO ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).notifyStart();
        LogUtils.info("xkx onVideoStart");
    }

    public void reportVideoClose(VastAdInfo adInfo, int percent) {
        if (!isXkxAd(adInfo) ||
                adInfo.playMode != VastAdInfo.PlayMode.VIDEO ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).notifyClose(percent);
        LogUtils.info("xkx onVideoClose progress: " + percent);
    }

    public void reportFullScreen(VastAdInfo adInfo, int percent) {
        if (!isXkxAd(adInfo) ||
                adInfo.playMode != VastAdInfo.PlayMode.VIDEO ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).notifyFullScreen(percent);
        LogUtils.info("xkx onVideoFullScreen progress: " + percent);
    }

    public void reportVideoComplete(VastAdInfo adInfo) {
        if (!isXkxAd(adInfo) ||
                adInfo.playMode != VastAdInfo.PlayMode.VIDEO ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).notifyComplete();
        LogUtils.info("xkx onVideoComplete");
    }

    public void reportVideoError(VastAdInfo adInfo, int what, int extra) {
        if (!isXkxAd(adInfo) ||
                adInfo.playMode != VastAdInfo.PlayMode.VIDEO ||
                adLoaders == null || adLoaders.isEmpty() ||
                adLoaders.get(adInfo.playIndex) == null) {
            return;
        }
        adLoaders.get(adInfo.playIndex).notifyError(what, extra);
        LogUtils.info("xkx onVideoError what:" + what + " extra: " + extra);
    }

    /**
     * Receives the same list that was passed to load, with the xkx entries updated in place.
     */
    public interface AdsLoadListener {
        void onAdsLoaded(ArrayList<VastAdInfo> vastAdInfos);
    }

    /**
     * Base listener that only stores playIndex; loadAd overrides both callbacks, and the empty
     * bodies here do nothing.
     */
    public class PlayIndexCallback implements AdListener {
        public int playIndex;

        public PlayIndexCallback(int playIndex) {
            this.playIndex = playIndex;
        }

        @Override
        public void onAdFailed(String errorMessage) {

        }

        @Override
        public void onAdLoaded(AdResult prerollResponse) {

        }
    }
}

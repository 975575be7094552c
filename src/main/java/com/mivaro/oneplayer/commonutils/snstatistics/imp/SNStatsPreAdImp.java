/*
 * Measures ad timing for the play statistics and reports the ad start and end events.
 * onStreamChanged stamps startRealtime when the ad view appears. onAdPrepared marks the first ad
 * frame and starts the adStartTime clock. onAdEnd copies the AdFrame details into statsData,
 * playerStats and dacPlayRecord, adds the time since adStartTime and sends END. The statsManager
 * fields errorReported and seeking, which SNStatsPlayerImp.onPlay clears, serve here as
 * once-per-play latches for the first-frame report and the ad duration.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.os.SystemClock;

import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 统计广告信息
 */
public class SNStatsPreAdImp extends AbstractStatsRecorder implements PlayerListener {
    /**
     * Elapsed-realtime mark of the first ad frame, restarted at each onAdEnd; while it is zero,
     * onAdEnd adds no play time.
     */
    private long adStartTime = 0;
    /**
     * True from the first-frame report until the next onAdEnd, which then stores the elapsed time
     * as the ad load delay exactly once.
     */
    private boolean firstFrameReported = false;

    /**
     * 广告播放完成，计算播放广告的时间
     */
    @Override
    public void onAdEnd(AdFrame adFrameInfo) {
        LogUtils.log("SNStats  统计 广告播放onStop  SNStatsPreAdImp ===== onStop time:" +
                System.currentTimeMillis() + ",pt:" + (SystemClock.elapsedRealtime() - adStartTime));
        int clickFlag = 0;
        if (statsData != null) {
            if (adFrameInfo != null) {
                // Here a pre-ad is coded as "1" and any other ad as "2", while playerStats below
                // uses 2 for a pre-ad and 1 otherwise.
                statsData.setAdType(adFrameInfo.isPreAd() ? "1" : "2");
                statsData.setAdPlayTime(String.valueOf(adFrameInfo.getPlayTime()));
                statsData.setAdLoadTime(String.valueOf(adFrameInfo.getLoadTime()));
                statsData.setAdWaitTime(String.valueOf(0));
                statsData.setAdFirstTime(String.valueOf(adFrameInfo.getFirstFrameTime()));
                statsData.setAdEndTime(String.valueOf(adFrameInfo.getEndTime()));
                statsData.setAdLastTime(String.valueOf(0));
                statsData.setAdPosition(String.valueOf(adFrameInfo.getPosition()));
                statsData.setAdIndex(String.valueOf(adFrameInfo.getIndex()));
                statsData.setAdId(adFrameInfo.getId() + "");
                statsData.setAdSourceId(adFrameInfo.getSourceId() + "");
                statsData.setAdFormat(adFrameInfo.getFormat() + "");
                statsData.setAdSize(adFrameInfo.getSize() + "");
                boolean isClick = adFrameInfo.isClicked();
                if (isClick) {
                    clickFlag = 1;
                    statsData.setAdClickFlag("1");
                }
            }
            if (clickFlag == 0) {
                AdStatus adStatus = null;
                statsData.setAdClickFlag(adStatus.isAdEnabled(context) ? "2" : "0");
            }

            // Example: adStartTime 5000 and now 20000 give usedTime 15000. That becomes the load
            // delay only when the first-frame flag is set, and it is always added to play time.
            // The mark then moves to 20000, so a later onAdEnd counts only the new interval.
            if (adStartTime > 0) {
                long usedTime = SystemClock.elapsedRealtime() - adStartTime;
                if (firstFrameReported) {
                    firstFrameReported = false;
                    statsData.setAdLoadDelay(usedTime);
                }
                statsData.addPlayTime(usedTime);
                adStartTime = SystemClock.elapsedRealtime();
            }
        }

        if (playerStats != null && adFrameInfo != null) {
            playerStats.setPlayADType(adFrameInfo.isPreAd() ? 2 : 1);
            playerStats.setAdDuration(adFrameInfo.getDuration());
            playerStats.addMergeConsuming(adFrameInfo.getPlayTime(), 0L);
        }

        if (dacPlayRecord != null) {
            if (adFrameInfo != null) {
                dacPlayRecord.setAdDurationText(adFrameInfo.getDuration() + "");
                dacPlayRecord.setAdIndexText(adFrameInfo.getIndex() + "");
            }
            dacPlayRecord.setAdStatusCode("50");
        }

        // END is sent on every call, whatever statsData holds.
        EventReporter.sendEvent(EventNames.END, statsData);
    }

    @Override
    public void onConfigChanged(PlayerConfig config) {
    }

    /**
     * 广告页面展示
     */
    @Override
    public void onStreamChanged(StreamInfo stream) {
        // Start of the ad view; onAdPrepared derives the view delay, and onStart the view
        // duration, from this mark.
        startRealtime = SystemClock.elapsedRealtime();

        LogUtils.log("SNStats  统计广告View展示 SNStatsPreAdImp ===== onShowAdView time:" +
                System.currentTimeMillis() + "；从起播开始的时间间隔：" +
                (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
    }

    /**
     * 第一帧广告播放
     */
    @Override
    public void onAdPrepared(AdFrame adFrameInfo) {
        // Only the first prepared ad after onPlay takes the full path. Once errorReported is set,
        // or when there is no statsManager, each call sends ADF_MIDDLE_START instead and records
        // nothing.
        if (statsManager == null || statsManager.errorReported) {
            EventReporter.sendEvent(EventNames.ADF_MIDDLE_START, statsData);
            return;
        }
        LogUtils.log("SNStats  统计第一帧广告播放 SNStatsPreAdImp ===== onAdPrepared time:" +
                System.currentTimeMillis() + "；从起播开始的时间间隔：" +
                (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
        statsManager.errorReported = true;
        firstFrameReported = true;
        adStartTime = SystemClock.elapsedRealtime();

        if (statsData != null) {
            statsData.firstFrameTime = SystemClock.elapsedRealtime();
            statsData.setAdPrepared("1");
            if (statsManager != null && statsManager.playStartTime > 0) {// 起播时间是有效的
                long adPrepareDelay;
                // A seek after the play start moves the reference point, so the delay counts from
                // the seek.
                if (statsManager.lastSeekTime > 0 && statsManager.lastSeekTime > statsManager
                        .playStartTime) {
                    adPrepareDelay = SystemClock.elapsedRealtime() - statsManager.lastSeekTime;
                } else
                    adPrepareDelay = SystemClock.elapsedRealtime() - statsManager.playStartTime;
                // Keeps the smallest delay seen: with playStartTime 1000 and no later seek, a
                // frame at 3500 gives 2500. That replaces a stored 3000 but not a stored 2000, and
                // a stored zero or less counts as unset.
                long lastDelay = statsData.getAdPrepareDelay();
                if (lastDelay <= 0 || lastDelay > adPrepareDelay) {// 第一次或者更小的值
                    statsData.setAdPrepareDelay(adPrepareDelay);
                }
            }
            // The view delay is recorded only if onStreamChanged has stamped a positive start.
            if (startRealtime > 0) {
                statsData.setAdViewDelay(String.valueOf(SystemClock.elapsedRealtime() -
                        startRealtime));
            }
        }

        if (playerStats != null && adFrameInfo != null) {
            playerStats.setPlayADType(adFrameInfo.isPreAd() ? 2 : 1);
            playerStats.setAdDuration(adFrameInfo.getDuration());
            playerStats.addMergeConsuming(adFrameInfo.getPlayTime(), 0L);
        }

        EventReporter.sendEvent(EventNames.ADF_START, statsData);
    }

    @Override
    public void onStart() {
        // DAC统计广告展示时长
        if (dacPlayRecord != null) {
            // Interval from the ad view mark set in onStreamChanged to this call.
            long adShowDuration = SystemClock.elapsedRealtime() - startRealtime;
            dacPlayRecord.setAdViewDuration(String.valueOf(adShowDuration));
        }
    }

    @Override
    public void onBuffering(boolean buffering) {
    }

    @Override
    public void onAlternateMode(boolean alternateMode) {
    }

    @Override
    public void onAdInfoChanged(AdInfo adInfo) {
    }

    @Override
    public void onAdDurationChanged(AdInfo adInfo) {
        // statsManager.seeking works as a latch here. The first positive duration after onPlay is
        // stored in both records and sets it, so later duration updates are ignored, while a zero
        // or negative duration leaves it open.
        if (null != adInfo && statsManager != null && !statsManager.seeking) {
            long adDuration = adInfo.getDuration();
            if (adDuration > 0) {
                statsManager.seeking = true;
                if (statsData != null) {
                    statsData.setAdShowTime(String.valueOf(adDuration));
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setAdDurationValue(adDuration);
                    dacPlayRecord.setAdTotalDurationText(adDuration + "");
                }
            }
        }
    }

    @Override
    public void onAdBreakChanged(AdBreakInfo adBreakInfo) {
    }
}

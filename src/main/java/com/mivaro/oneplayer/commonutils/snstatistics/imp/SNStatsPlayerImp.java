/*
 * Collects the statistics gathered before playback and sends the end-of-play report. onPlay starts
 * a play: it restamps and resets shared fields on statsManager. It then fills statsData,
 * dacPlayRecord and dacErrorRecord from the provider's statistics map, its PlayStatsInfo, and app,
 * device and network details, skipping any target that is null. onDestroy calls the inherited
 * reportPlaybackEnd at most once per statsManager latch. onFtChanged records a stream switch and
 * sends BITSWITCH_START, and onSeek marks statsManager as playing.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.os.Build;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.zalnera.sdk.MediaSDK;
import com.mivaro.oneplayer.commonutils.control.PlayDataProvider;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerControlListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayStatsInfo;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;

import java.util.Map;

/**
 * 统计播放前信息
 */
public class SNStatsPlayerImp extends AbstractStatsRecorder implements PlayerControlListener {

    /**
     * Package-private, so instances can be created only from within this package.
     */
    SNStatsPlayerImp() {
    }

    @Override
    public void onStart() {
    }

    /**
     * The statsManager fields reset here are the ones SNStatsPreAdImp reads, so clearing
     * errorReported and seeking lets the next first ad frame and ad duration of this play be
     * recorded again.
     */
    @Override
    public void onPlay(PlayInfo mediaInfo, PlayDataProvider playerControl) {
        LogUtils.log("SNStats 统计点击播放按钮 SNStatsPlayerControlImp ===== play time:" + System.currentTimeMillis());
        if (statsManager != null) {
            statsManager.playStartTime = SystemClock.elapsedRealtime();
            statsManager.playerControl = playerControl;
            statsManager.errorReported = false;
            statsManager.seeking = false;
            statsManager.skipNextReset = false;
        }

        // playerControl is dereferenced without a null check, so callers must pass a provider.
        Map<String, String> params = playerControl.getStatisticsMap();
        PlayStatsInfo playStatsInfo = playerControl.getPlayStatsInfo();
        if (statsData != null) {
            // Elapsed realtime keeps counting through deep sleep and ignores wall-clock changes,
            // so differences taken from these marks later stay valid.
            statsData.startTime = SystemClock.elapsedRealtime();
            statsData.pageStartTime = SystemClock.elapsedRealtime();
            statsData.setParams(params);
            statsData.setPpboxVersion(MediaSDK.getPPBoxVersion());
            statsData.setPlayType("1");
            // Without a mediaInfo, this method leaves the view-from value unchanged.
            if (mediaInfo != null)
                statsData.setViewFrom(mediaInfo.getViewFrom());
            if (playStatsInfo != null) {
                statsData.setDuration(playStatsInfo.getDuration());
                statsData.setFileSize(playStatsInfo.getFileSize());
                statsData.setDeviceCode(playStatsInfo.getDeviceCode());
                statsData.setProviderId(playStatsInfo.getProviderId());
                statsData.setContentCode(playStatsInfo.getContentCode());
                statsData.setSectionName(playStatsInfo.getSectionName());
                statsData.setCataName(playStatsInfo.getCataName());
                statsData.setCataId(playStatsInfo.getCataId());
                statsData.setSource(playStatsInfo.getSource());
                statsData.setPlayMode(playStatsInfo.getPlayMode());
                statsData.setStreamType(playStatsInfo.getStreamType());
                statsData.setPlayFlag("1");
                statsData.setPlatform(playStatsInfo.getPlatform());
                statsData.setChannelName(playStatsInfo.getChannelName());
                statsData.setChannelId(playStatsInfo.getChannelId());
                statsData.setProgramName(playStatsInfo.getProgramName());
                statsData.setFormat(playStatsInfo.getFormat());
            }
        }

        if (dacPlayRecord != null) {
            if (null != playStatsInfo) {
                dacPlayRecord.setStreamType(playStatsInfo.getStreamFlag());
                dacPlayRecord.setContentId(playStatsInfo.getContentId());

                // CDN type is copied only for stream flags 0 and 1; for any other flag this method
                // does not touch it.
                if (playStatsInfo.getStreamFlag() == 0 || playStatsInfo.getStreamFlag() == 1) {
                    dacPlayRecord.setCdnType(playStatsInfo.getCdnType());
                }
                // The resolution and SDK version written here are overwritten unconditionally
                // further down in this block, so the record ends up with the device values.
                dacPlayRecord.setResolution(ValueUtils.toStringValue(playStatsInfo.getChannelId()));
                dacPlayRecord.setSdkVersion(ValueUtils.toStringValue(playStatsInfo.getDuration()));
                dacPlayRecord.setFileSize(playStatsInfo.getFileSize());
                dacPlayRecord.setDeviceCode(playStatsInfo.getDeviceCode());
                dacPlayRecord.setSectionName(playStatsInfo.getSectionName());

                dacPlayRecord.setPlayMode(playStatsInfo.getPlayModeCode());
                dacPlayRecord.setStreamMode(playStatsInfo.getStreamMode());
                dacPlayRecord.setResumeFlag(playStatsInfo.getResumeFlag());
                dacPlayRecord.setCataName(playStatsInfo.getCataName());
                dacPlayRecord.setProgramName(playStatsInfo.getProgramTitle());
                dacPlayRecord.setChannelName(playStatsInfo.getChannelName());
                dacPlayRecord.setSourceFlag(playStatsInfo.getSourceFlag());
                dacPlayRecord.setExtraB(playStatsInfo.getExtraB());
                dacPlayRecord.setExtraC(playStatsInfo.getExtraC());
                dacPlayRecord.setDeviceCode(playStatsInfo.getDeviceCode());
                dacPlayRecord.setStreamMode(playStatsInfo.getStreamMode());
                dacPlayRecord.setExtraD(playStatsInfo.getExtraD());
                dacPlayRecord.setDuration(playStatsInfo.getDuration());
            }

            dacPlayRecord.setUuid(AppConfig.getUuid(context));
            dacPlayRecord.setAppVersion(AppConfig.getAppVersion(context));
            // Remaps the utility's code: 0 becomes 1, 1 becomes 0, and any other value becomes -1.
            int netWorkType = NetworkUtils.getNetworkType(context);
            if (0 == netWorkType) {
                dacPlayRecord.setNetworkType(1);
            } else if (1 == netWorkType) {
                dacPlayRecord.setNetworkType(0);
            } else {
                dacPlayRecord.setNetworkType(-1);
            }
            // Joined as manufacturer|model|device, with a pipe between each part.
            dacPlayRecord.setDeviceModel(Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE);
            dacPlayRecord.setOsVersion(Build.VERSION.SDK_INT + "");
            dacPlayRecord.setNetworkInfo(DeviceInfo.getDeviceId(context) + "|" + NetworkUtils.getNetworkOperator(context));
            dacPlayRecord.setPlatformType(1);
            dacPlayRecord.setSdkVersion(MediaSDK.getPPBoxVersion());
            String cpuInfo = DeviceInfo.getCpuInfo();
            dacPlayRecord.setCpuInfo(cpuInfo);
            // Resolution is set twice; the DisplayMetrics width x height written just below, such
            // as "1080x1920", is the value kept.
            dacPlayRecord.setResolution(DeviceInfo.getScreenWidth(context) + "x" + DeviceInfo.getScreenHeight(context));
            dacPlayRecord.setChannel(AppConfig.getChannel(context));
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            dacPlayRecord.setResolution(display.widthPixels + "x" + display.heightPixels);
            dacPlayRecord.setOsRelease(Build.VERSION.RELEASE);
            dacPlayRecord.setCpuAbi(Build.CPU_ABI);
            dacPlayRecord.setLanguage(DeviceInfo.getLanguage(context));
        }

        // On every play the error record gets identity, operator, platform and channel; its three
        // extras come from PlayStatsInfo only when that is present.
        if (dacErrorRecord != null) {
            dacErrorRecord.setUuid(AppConfig.getUuid(context));
            dacErrorRecord.setNetworkInfo(NetworkUtils.getNetworkOperator(context));
            dacErrorRecord.setAppPlatform(AppConfig.getCurrentAppPlt(context));
            dacErrorRecord.setChannel(AppConfig.getChannel(context));
            if (null != playStatsInfo) {
                dacErrorRecord.setExtra1(playStatsInfo.getExtra1());
                dacErrorRecord.setExtra2(playStatsInfo.getSourceFlag());
                dacErrorRecord.setExtra3(playStatsInfo.getExtraB());
            }
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        LogUtils.log("SNStats ==================================>>>>>>>>stop");
    }

    /**
     * Only marks statsManager as playing.
     */
    @Override
    public void onSeek(long position) {
        if (statsManager != null) {
            statsManager.playing = true;
        }
    }

    /**
     * statsManager.paused is a once-only latch: the first call sets it and reports, a second call
     * returns early, and onPlay does not clear it. With no statsManager, the report is sent on
     * every call.
     */
    @Override
    public void onDestroy() {
        LogUtils.log("SNStats ==================================>>>>>>>>destroy isPlayComplete:" + (statsManager == null ? false : statsManager.paused));
        // 只上报一次
        if (statsManager != null) {
            if (statsManager.paused) {
                return;
            }
            statsManager.paused = true;
        }
        reportPlaybackEnd();
    }

    /**
     * 切换码流
     */
    @Override
    public void onFtChanged(int ft) {
        LogUtils.log("SNStats 统计 --》 点击了切换码流了 SNStatsIPlayerImp ===== onFtChanged ft:" + ft);
        // Marks the switch on statsManager; onPlay clears skipNextReset again but leaves
        // statsEnabled set.
        if (statsManager != null) {
            statsManager.skipNextReset = true;
            statsManager.statsEnabled = true;
        }
        if (statsData != null) {
            statsData.setFt(ft + "");
            // A negative ft gives an empty code while the ft field still holds its text: -1 gives
            // ft "-1" and ftCode "". The event is sent only when statsData exists.
            String rst = ft < 0 ? "" : String.valueOf(ft);
            statsData.setFtCode(rst);
            EventReporter.sendEvent(EventNames.BITSWITCH_START, statsData);
        }
    }
}

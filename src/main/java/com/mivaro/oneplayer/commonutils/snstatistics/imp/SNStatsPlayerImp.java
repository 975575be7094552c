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
     * Package-private, so instances can only be created from within this package.
     */
    SNStatsPlayerImp() {
    }

    @Override
    public void onStart() {
    }

    /**
     * Resets per-play state and fills the stats, play and error records. playerControl must not be
     * null, because its params are read without a check.
     */
    @Override
    public void onPlay(PlayInfo mediaInfo, PlayDataProvider playerControl) {
        LogUtils.log("SNStats 统计点击播放按钮 SNStatsPlayerControlImp ===== play time:" + System.currentTimeMillis());
        // These flags are reset so the guards of the previous play (error, seek, reset) do not
        // carry into this one.
        if (statsManager != null) {
            statsManager.playStartTime = SystemClock.elapsedRealtime();
            statsManager.playerControl = playerControl;
            statsManager.errorReported = false;
            statsManager.seeking = false;
            statsManager.skipNextReset = false;
        }

        Map<String, String> params = playerControl.getStatisticsMap();
        PlayStatsInfo playInfo2 = playerControl.getPlayStatsInfo();
        if (statsData != null) {
            // Both times use the elapsed-realtime clock, which wall-clock changes do not affect,
            // so later differences stay valid.
            statsData.startTime = SystemClock.elapsedRealtime();
            statsData.pageStartTime = SystemClock.elapsedRealtime();
            statsData.setParams(params);
            statsData.setPpboxVersion(MediaSDK.getPPBoxVersion());
            statsData.setPlayType("1");
            if (mediaInfo != null)
                statsData.setViewFrom(mediaInfo.getViewFrom());
            if (playInfo2 != null) {
                statsData.setDuration(playInfo2.getDuration());
                statsData.setFileSize(playInfo2.getFileSize());
                statsData.setDeviceCode(playInfo2.getDeviceCode());
                statsData.setProviderId(playInfo2.getProviderId());
                statsData.setContentCode(playInfo2.getContentCode());
                statsData.setSectionName(playInfo2.getSectionName());
                statsData.setCataName(playInfo2.getCataName());
                statsData.setCataId(playInfo2.getCataId());
                statsData.setSource(playInfo2.getSource());
                statsData.setPlayMode(playInfo2.getPlayMode());
                statsData.setStreamType(playInfo2.getStreamType());
                statsData.setPlayFlag("1");
                statsData.setPlatform(playInfo2.getPlatform());
                statsData.setChannelName(playInfo2.getChannelName());
                statsData.setChannelId(playInfo2.getChannelId());
                statsData.setProgramName(playInfo2.getProgramName());
                statsData.setFormat(playInfo2.getFormat());
            }
        }

        if (dacPlayRecord != null) {
            if (null != playInfo2) {
                dacPlayRecord.setStreamType(playInfo2.getStreamFlag());
                dacPlayRecord.setContentId(playInfo2.getContentId());

                // The CDN type is recorded only for stream flags 0 and 1.
                if (playInfo2.getStreamFlag() == 0 || playInfo2.getStreamFlag() == 1) {
                    dacPlayRecord.setCdnType(playInfo2.getCdnType());
                }
                dacPlayRecord.setResolution(ValueUtils.toStringValue(playInfo2.getChannelId()));
                dacPlayRecord.setSdkVersion(ValueUtils.toStringValue(playInfo2.getDuration()));
                dacPlayRecord.setFileSize(playInfo2.getFileSize());
                dacPlayRecord.setDeviceCode(playInfo2.getDeviceCode());
                dacPlayRecord.setSectionName(playInfo2.getSectionName());

                dacPlayRecord.setPlayMode(playInfo2.getPlayModeCode());
                dacPlayRecord.setStreamMode(playInfo2.getStreamMode());
                dacPlayRecord.setResumeFlag(playInfo2.getResumeFlag());
                dacPlayRecord.setCataName(playInfo2.getCataName());
                dacPlayRecord.setProgramName(playInfo2.getProgramTitle());
                dacPlayRecord.setChannelName(playInfo2.getChannelName());
                dacPlayRecord.setSourceFlag(playInfo2.getSourceFlag());
                dacPlayRecord.setExtraB(playInfo2.getExtraB());
                dacPlayRecord.setExtraC(playInfo2.getExtraC());
                dacPlayRecord.setDeviceCode(playInfo2.getDeviceCode());
                dacPlayRecord.setStreamMode(playInfo2.getStreamMode());
                dacPlayRecord.setExtraD(playInfo2.getExtraD());
                dacPlayRecord.setDuration(playInfo2.getDuration());
            }

            dacPlayRecord.setUuid(AppConfig.getUuid(context));
            dacPlayRecord.setAppVersion(AppConfig.getAppVersion(context));
            // The network type is remapped: 0 becomes 1, 1 becomes 0, and any other value becomes
            // -1.
            int netWorkType = NetworkUtils.getNetworkType(context);
            if (0 == netWorkType) {
                dacPlayRecord.setNetworkType(1);
            } else if (1 == netWorkType) {
                dacPlayRecord.setNetworkType(0);
            } else {
                dacPlayRecord.setNetworkType(-1);
            }
            // Joined with "|", so a maker, model and device give "maker|model|device".
            dacPlayRecord.setDeviceModel(Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.DEVICE);
            // SDK_INT is sent as a decimal string, so 29 becomes "29".
            dacPlayRecord.setOsVersion(Build.VERSION.SDK_INT + "");
            dacPlayRecord.setNetworkInfo(DeviceInfo.getDeviceId(context) + "|" + NetworkUtils.getNetworkOperator(context));
            dacPlayRecord.setPlatformType(1);
            dacPlayRecord.setSdkVersion(MediaSDK.getPPBoxVersion());
            String cpuInfo = DeviceInfo.getCpuInfo();
            dacPlayRecord.setCpuInfo(cpuInfo);
            dacPlayRecord.setResolution(DeviceInfo.getScreenWidth(context) + "x" + DeviceInfo.getScreenHeight(context));
            dacPlayRecord.setChannel(AppConfig.getChannel(context));
            DisplayMetrics display = context.getResources().getDisplayMetrics();
            dacPlayRecord.setResolution(display.widthPixels + "x" + display.heightPixels);
            dacPlayRecord.setOsRelease(Build.VERSION.RELEASE);
            dacPlayRecord.setCpuAbi(Build.CPU_ABI);
            dacPlayRecord.setLanguage(DeviceInfo.getLanguage(context));
        }

        if (dacErrorRecord != null) {
            dacErrorRecord.setUuid(AppConfig.getUuid(context));
            dacErrorRecord.setNetworkInfo(NetworkUtils.getNetworkOperator(context));
            dacErrorRecord.setAppPlatform(AppConfig.getCurrentAppPlt(context));
            dacErrorRecord.setChannel(AppConfig.getChannel(context));
            if (null != playInfo2) {
                dacErrorRecord.setExtra1(playInfo2.getExtra1());
                dacErrorRecord.setExtra2(playInfo2.getSourceFlag());
                dacErrorRecord.setExtra3(playInfo2.getExtraB());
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

    @Override
    public void onSeek(long position) {
        if (statsManager != null) {
            statsManager.playing = true;
        }
    }

    /**
     * paused doubles as a report-once guard. The first destroy sets it and reports playback end,
     * and later calls return early. Without a statsManager, the end is reported on every call.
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
        // onPlay clears skipNextReset again, so this flag lasts only until the next play.
        if (statsManager != null) {
            statsManager.skipNextReset = true;
            statsManager.statsEnabled = true;
        }
        if (statsData != null) {
            // ft is stored raw, but ftCode is empty for a negative value. For example, -1 gives ft
            // "-1" and ftCode "", while 3 gives "3" for both.
            statsData.setFt(ft + "");
            String rst = ft < 0 ? "" : String.valueOf(ft);
            statsData.setFtCode(rst);
            // The switch event is sent only when statsData exists.
            EventReporter.sendEvent(EventNames.BITSWITCH_START, statsData);
        }
    }
}

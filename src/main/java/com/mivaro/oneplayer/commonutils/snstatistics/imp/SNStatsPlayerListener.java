/*
 * Turns player callbacks into playback statistics by writing into up to four shared records
 * (statsData, dacPlayRecord, dacErrorRecord, playerStats) and into timing fields on statsManager,
 * and by sending named events through EventReporter at milestones such as init, buffering, stream
 * switch, carrier prompts, error and end. Most durations come from a SystemClock.elapsedRealtime
 * stamp taken in one callback and subtracted in a later one: onGetPlayInfoStart feeds onPlayInfo,
 * onPlayerStrPrepared feeds the render delay in onStartIndeed, and onStartIndeed feeds the buffer
 * and error times in onInfo and onError. Writes to the records and to statsManager are wrapped in
 * null checks, so any of them may be absent and that output is just skipped. The session's end is
 * handed to reportPlaybackEnd from onError, onCompletion and the stopped state.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.sdk.MediaSDK;
import com.zalnera.sdk.carrieroperator.status.ConfirmChoiceStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmContinueStatus;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.ChannelInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsValue;
import com.mivaro.oneplayer.commonutils.snstatistics.errorcode.ErrorReporter;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 播放事件监听实现
 */
public class SNStatsPlayerListener extends AbstractStatsRecorder implements PlayerEventListener {
    /**
     * The last PlayInfo given to onPlayInfo, possibly null; onFtChanged reads its bitrate info
     * again so the records match the stream after a switch.
     */
    private PlayInfo playInfo;
    /**
     * Monotonic stamp from the ad-start branch of onInfo; while it is zero the ad-end branch does
     * not record a duration.
     */
    private long adStartRealtime = 0L;
    /**
     * Stamped by onGetPlayInfoStart and subtracted in onPlayInfo to get the play-info request
     * duration, so onGetPlayInfoStart must come first for that value to measure the request.
     */
    private long playRequestTime = 0L;

    /**
     * Package-private, so only classes in the same package can create this listener.
     */
    SNStatsPlayerListener() {
    }

    /**
     * Handles player info codes: extra picks the branch and msg carries its value (buffering
     * progress, an ft number, an ad result or a download speed); any other code is ignored.
     */
    @Override
    public boolean onInfo(int extra, int msg) {
        switch (extra) {

            // Buffer start always stamps pauseRealtime, which the buffer-end branch needs before
            // it counts anything, but it stamps bufferStartRealtime only while
            // statsManager.statsEnabled is on, so the ft-switch buffer time is measured only for
            // buffers that begin in that state.
            case 401:
                pauseRealtime = SystemClock.elapsedRealtime();
                if (statsManager != null && statsManager.statsEnabled) {
                    bufferStartRealtime = SystemClock.elapsedRealtime();
                }
                EventReporter.sendEvent(EventNames.BUFFER_START, statsData);
                break;

            // Buffer end counts nothing unless a start stamp exists. While statsManager.playing is
            // true, every wait goes to the playing-buffer count and time with no threshold;
            // otherwise only waits over 500 ms count: a 300 ms wait adds nothing there, while an
            // 800 ms wait adds one to the buffer count and 800 ms to the buffer time.
            case 402:
                if (pauseRealtime > 0) {
                    if (statsManager != null && statsManager.playing) {
                        if (statsData != null) {
                            statsData.addPlayingBufferCount();
                            statsData.addPlayingBufferTime(SystemClock.elapsedRealtime() - pauseRealtime);
                        }
                        if (dacPlayRecord != null) {
                            dacPlayRecord.addPlayingBufferCount();
                            // The cast to int holds a millisecond span of up to about 24 days
                            // before it wraps.
                            dacPlayRecord.addPlayingBufferTime((int) (SystemClock.elapsedRealtime() - pauseRealtime));
                        }
                    } else if (SystemClock.elapsedRealtime() - pauseRealtime > 500) {
                        long pauseDuration = SystemClock.elapsedRealtime()
                                - pauseRealtime;
                        if (statsData != null) {
                            statsData.addBufferCount();
                            statsData.addBufferTime(pauseDuration);
                        }
                        if (dacPlayRecord != null) {
                            dacPlayRecord.addBufferCount();
                            dacPlayRecord.addBufferTime(pauseDuration);
                            if (statsManager != null) {
                                // Time since statsManager.lastBufferTime, which onStartIndeed
                                // stamps when rendering starts, so this is the distance from
                                // render start to the end of this buffer.
                                dacPlayRecord.setBufferSinceStart((int) (SystemClock.elapsedRealtime() - statsManager.lastBufferTime));
                            }
                        }
                    }
                }

                if (statsData != null && pauseRealtime > 0) {
                    // This sum and count grow on every buffer end that had a buffer start,
                    // including the short waits that were left out of the buffer count above.
                    statsData.bufferTimeSum += SystemClock.elapsedRealtime() - pauseRealtime;
                    statsData.bufferTimes++;
                }

                // This needs paused, which onFtChanged sets, plus statsEnabled and a stamp from
                // the start branch, so it records only the buffering that follows a stream switch,
                // measured from that buffer's start.
                if (statsData != null && statsManager != null && statsManager.statsEnabled && paused && bufferStartRealtime >  0) {
                    statsData.setFtSwitchBufferTime(SystemClock.elapsedRealtime() - bufferStartRealtime);
                }

                // Every buffer end clears both stamps and the paused flag, so the next start/end
                // pair is measured fresh; clearing statsManager.playing and statsEnabled sends
                // later buffer ends down the 500 ms threshold path and skips switch timing until
                // something sets them again.
                pauseRealtime = 0L;
                bufferStartRealtime = 0L;
                paused = false;
                if (statsManager != null) {
                    statsManager.playing = false;
                    statsManager.statsEnabled = false;
                }
                EventReporter.sendEvent(EventNames.BUFFER_END,
                        statsData);
                break;
            // The same progress value goes to both playerStats and statsData.
            case 403:
                if (playerStats != null) {
                    playerStats.setBufferingProgress(msg);
                }
                if (statsData != null) {
                    statsData.setBufferingProgress(msg);
                }
                break;
            // msg is stored as text for the switched ft on statsData and as a number for ft on
            // dacPlayRecord.
            case 501:
                if (statsData != null) {
                    statsData.setSwitchedFt(String.valueOf(msg));
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setFt(msg);
                }
                break;
            case 504:
                if (statsData != null) {
                    statsData.setPlayerInfoValue(msg);
                }
                break;
            // Ad start takes two clocks: the monotonic one for the duration, which wall-clock
            // changes cannot distort, and the wall clock for the reported start time.
            case 602:
                adStartRealtime = SystemClock.elapsedRealtime();
                if (playerStats != null) {
                    playerStats.setAdStartTime(System.currentTimeMillis());
                }
                break;
            // Ad end stores msg as the result, adds a duration only when a start stamp exists,
            // stamps the wall-clock end, moves dacPlayRecord to stage "60" and sends ADF_END.
            case 603:
                if (playerStats != null) {
                    playerStats.setAdResult(msg);
                    if (adStartRealtime > 0) {
                        playerStats.setAdDuration(SystemClock.elapsedRealtime()
                                - adStartRealtime);
                    }
                    playerStats.setAdEndTime(System.currentTimeMillis());
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setStage("60");
                }
                EventReporter.sendEvent(EventNames.ADF_END,
                        statsData);
                break;
            // msg is taken as the download speed as it is.
            case 1000:
                if (dacPlayRecord != null) {
                    dacPlayRecord.setDownloadSpeed(msg);
                }
                break;
            default:
                break;
        }
        // Returns false for every code.
        return false;
    }



    /**
     * Every non-null error goes to ErrorReporter when playerStats and statsData both exist, but
     * only one error, chosen by type, reaches recordErrorCode; the session is then marked failed
     * and ended.
     */
    @Override
    public boolean onError(ArrayList<PlayError> errMsgs) {
        LogUtils.info("SNStats  统计播放出错 SNStatsIPlayerImp ===== onError time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
        LogUtils.info("SNStats  播放出错errMsgs:" + errMsgs);
        if (errMsgs != null && !errMsgs.isEmpty()) {
            // 错误类型的优先级顺序，越靠后越优先
            int[] level = {3, 2, 1, 4, 5, 0};
            PlayError luckError = null;
            for (PlayError temp : errMsgs) {
                if (temp != null) {
                    if (playerStats != null && statsData != null) {
                        ErrorReporter.report(temp.getErrorCode(), playerStats, statsData);
                    }
                    if (luckError != null) {
                        int level1 = 0;
                        int level2 = 0;
                        // One pass finds both positions; level1 and level2 start at 0, which is
                        // why an unknown type ranks lowest.
                        for (int i = 0; i < level.length; i++) {
                            if (level[i] == temp.getErrorType()) {
                                level1 = i;
                            }
                            if (level[i] == luckError.getErrorType()) {
                                level2 = i;
                            }
                        }
                        // The test is strictly greater, so among errors of equal priority the
                        // earliest one in the list stays chosen.
                        if (level1 > level2) {
                            luckError = temp;
                        }
                    } else {
                        luckError = temp;
                    }
                }
            }
            // Stays null only when every entry was null, and then no code is recorded.
            if (luckError != null) {
                recordErrorCode(luckError.getErrorCode(), luckError.getErrorType());
            }
        }

        if (statsData != null) {
            statsData.setPlayResult("2"); // 播放失败
        }
        if (dacPlayRecord != null) {
            dacPlayRecord.setPlayStatus(2);
            if (statsManager != null) {
                // Error time is counted from statsManager.lastBufferTime, the render start stamped
                // in onStartIndeed; the int cast limits it to about 24 days of milliseconds.
                dacPlayRecord.setErrorTime((int) (SystemClock.elapsedRealtime() - statsManager.lastBufferTime));
            }
        }
        // PLAY_ERROR, END_VIDEO and END are sent in this order before reportPlaybackEnd, so event
        // listeners see the error before the end of the session.
        EventReporter.sendEvent(EventNames.PLAY_ERROR,
                statsData);
        EventReporter.sendEvent(EventNames.END_VIDEO,
                statsData);
        EventReporter.sendEvent(EventNames.END,
                statsData);
        reportPlaybackEnd();
        return false;
    }

    @Override
    public void onStatusInfo(int infoCode, int statusCode) {

    }

    /**
     * Records nothing; in this class buffer timing comes only from the onInfo codes.
     */
    @Override
    public void onBufferingStart() {

    }

    /**
     * Sets auth status "1" and passes the first visible frame to statsManager.onPlayComplete.
     */
    @Override
    public void onStartAndShowIndeed() {
        LogUtils.info("SNStats 统计 --》 开始播放并渲染展示出来了 SNStatsIPlayerImp ===== onStartAndShowIndeed time:" + System.currentTimeMillis());
        if (statsData != null) {
            statsData.setAuthStatus("1");
        }
        if (statsManager != null) {
            statsManager.onPlayComplete();
        }
    }


    @Override
    public void onBufferingUpdate(int precent) {

    }

    @Override
    public void onAdAvailable(boolean available) {

    }

    @Override
    public void onAudioInfo(int what, boolean isDolbyPLay) {

    }

    @Override
    public void onLoadingShow() {

    }

    @Override
    public void onLoadingHide() {

    }

    @Override
    public void onLoadingProgress(int progress) {

    }

    @Override
    public void onLoadingCancel() {

    }

    /**
     * A choice status sends CONFIRM then CHOICE and sets buffering; a continue status sends
     * CONTINUE, preceded by CONFIRM only when no choice came before it. Other status types and
     * null input are ignored.
     */
    @Override
    public void onCarrierStatusChanged(ConfirmStatus status) {
        LogUtils.info("SNStats  统计-->运营商触发  onCarrierStatusChanged:" + status);

        if (statsData != null && status != null) {
            if (status instanceof ConfirmChoiceStatus) {

                statsData.setCarrierFlag("1");
                EventReporter.sendEvent(EventNames.CARRIER_CONFIRM, statsData);
                EventReporter.sendEvent(EventNames.CARRIER_CHOICE, statsData);
                buffering = true;

            } else if (status instanceof ConfirmContinueStatus) {

                // buffering is set only by the choice branch in this class, so this path runs once
                // per choice. It moves playStartTime, lastSeekTime and playInfoTime to now, so
                // prepare and start durations leave out the time spent on the carrier prompt.
                if (buffering) {
                    buffering = false;
                    if (statsManager != null) {
                        statsManager.playStartTime = SystemClock.elapsedRealtime();
                        statsManager.lastSeekTime = SystemClock.elapsedRealtime();
                    }
                    statsData.playInfoTime = SystemClock.elapsedRealtime();
                    statsData.carrierContinueTime = SystemClock.elapsedRealtime();
                } else {
                    EventReporter.sendEvent(EventNames.CARRIER_CONFIRM, statsData);
                }

                EventReporter.sendEvent(EventNames.CARRIER_CONTINUE, statsData);
            }
        }
    }

    @Override
    public void onCarrierVerify(Map<String, String> verifyDatas, Map<String, String> verifyHeaders, int degradeType) {
    }

    /**
     * Completion sets play result "0" and ends the session through reportPlaybackEnd; unlike
     * onError it sends no END events here.
     */
    @Override
    public void onCompletion(ChannelInfo channelInfo) {
        LogUtils.info("SNStats  统计播放完成 SNStatsIPlayerImp ===== onCompletion time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
        if (statsData != null) {
            statsData.setPlayResult("0"); // 看完了
        }
        reportPlaybackEnd();

    }

    /**
     * Prepare duration is counted from the later of lastSeekTime and playStartTime: with
     * playStartTime 1000, lastSeekTime 4000 and preparation at 4500, it is 500 ms. The check on
     * lastSeekTime > 0 keeps an unset seek stamp from being used.
     */
    @Override
    public void onPrepared() {
        LogUtils.info("SNStats 统计播放器准备好了 SNStatsIPlayerImp ===== onPrepared time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
        if (statsData != null) {
            statsData.preparedTime = SystemClock.elapsedRealtime();
            if (statsManager != null && statsManager.playStartTime > 0) {
                if (statsManager.lastSeekTime > 0 && statsManager.lastSeekTime > statsManager.playStartTime) {
                    statsData.setPrepareDuration(SystemClock.elapsedRealtime() - statsManager.lastSeekTime);
                } else {
                    statsData.setPrepareDuration(SystemClock.elapsedRealtime() - statsManager.playStartTime);
                }
            } else {
                statsData.setPrepareDuration((long) (1000 * (0.1 + Math.random())));
            }
        }

    }

    /**
     * Works out ip type and network type, where -1 means the caller gave none and the local
     * network is queried, then copies the optional download speed and p2p/peer timing strings from
     * playerParams into the records.
     */
    @Override
    public void onStarted(ChannelInfo channelInfo, Map<String, String> playerParams) {
        LogUtils.info("SNStats 统计播放器开始播放 SNStatsIPlayerImp ===== onStarted time:" + System.currentTimeMillis());

        int ipType = 0;
        if (channelInfo != null) {
            ipType = channelInfo.getIpType();
        }

        // With -1, a connection type of 0 gives ip type 2 and any other gives 1; a null
        // channelInfo leaves 0 and skips the lookup.
        if (ipType == -1) {
            // 外部未给出时按本机网络判断
            ipType = NetworkUtils.getConnectionType(context) == 0 ? 2 : 1;
        }

        if (statsData != null) {
            statsData.setIpType("" + ipType);
        }
        if (dacPlayRecord != null) {
            dacPlayRecord.setIpType(ipType);
        }
        if (dacErrorRecord != null) {
            dacErrorRecord.setIpType("" + ipType);
        }


        int networkType = 0;
        if (channelInfo != null) {
            networkType = channelInfo.getNetworkType();
        }
        if (networkType == -1) {
            // 外部未给出时按本机网络判断
            networkType = NetworkUtils.getNetworkType(context) == NetworkUtils.TYPE_WIFI ? 1 : 2;
        }
        // Network type 2 becomes "1" and 1 becomes "0" on statsData; any other value, such as 0
        // from a null channelInfo, leaves statsData as it was, while dacPlayRecord gets 1 for type
        // 2 and 0 for everything else.
        if (statsData != null) {
            if (networkType == 2) {
                statsData.setNetworkType("1");
            } else if (networkType == 1) {
                statsData.setNetworkType("0");
            }
        }
        if (dacPlayRecord != null) {
            dacPlayRecord.setNetworkType(networkType == 2 ? 1 : 0);
        }

        // A missing or empty downLoadSpeed is skipped, so a value set earlier through onInfo
        // stays; dacPlayRecord and playerStats get it parsed, statsData gets the raw string.
        if (dacPlayRecord != null && playerParams != null) {
            String downLoadSpeed = playerParams.get("downLoadSpeed");
            if (!TextUtils.isEmpty(downLoadSpeed)) {
                dacPlayRecord.setDownloadSpeed(ValueUtils.parseInt(downLoadSpeed));
            }
        }

        if (statsData != null && playerParams != null) {
            String downLoadSpeed = playerParams.get("downLoadSpeed");
            if (!TextUtils.isEmpty(downLoadSpeed)) {
                statsData.setDownloadSpeed(downLoadSpeed);
            }
        }

        // Each p2p and peer timestamp key is optional and is parsed as a long on its own, so one
        // missing key does not block the others.
        if (playerStats != null && playerParams != null) {
            String p2pBeginTime = playerParams.get("p2pBeginTime");
            if (!TextUtils.isEmpty(p2pBeginTime)) {
                playerStats.setP2pGotRequestTime(ValueUtils.parseLong(p2pBeginTime));
            }
            String p2pEndTime = playerParams.get("p2pEndTime");
            if (!TextUtils.isEmpty(p2pEndTime)) {
                playerStats.setP2pSendFirstPacketTime(ValueUtils.parseLong(p2pEndTime));
            }
            String downLoadSpeed = playerParams.get("downLoadSpeed");
            if (!TextUtils.isEmpty(downLoadSpeed)) {
                playerStats.setDownloadSpeed(ValueUtils.parseInt(downLoadSpeed));
            }

            String receive_connect_time_utc = playerParams
                    .get("receive_connect_time_utc");
            if (!TextUtils.isEmpty(receive_connect_time_utc)) {
                playerStats.setPeerReceiveConnectTime(ValueUtils.parseLong(receive_connect_time_utc));
            }

            String request_cdn_time_utc = playerParams.get("request_cdn_time_utc");
            if (!TextUtils.isEmpty(request_cdn_time_utc)) {
                playerStats.setPeerRequestCdnTime(ValueUtils.parseLong(request_cdn_time_utc));
            }
            String response_cdn_time_utc = playerParams
                    .get("response_cdn_time_utc");
            if (!TextUtils.isEmpty(response_cdn_time_utc)) {
                playerStats.setPeerResponseCdnTime(ValueUtils.parseLong(response_cdn_time_utc));
            }
            String send_data_time_utc = playerParams.get("send_data_time_utc");
            if (!TextUtils.isEmpty(send_data_time_utc)) {
                playerStats.setPeerSendDataTime(ValueUtils.parseLong(send_data_time_utc));
            }
        }
    }

    /**
     * Sets paused so that the next buffer end in onInfo records the switch buffer time, stores the
     * new ft on the records and refreshes bitrate info from the stored playInfo.
     */
    @Override
    public void onFtChanged(int ft) {

        LogUtils.info("SNStats 统计 --》 切换码流了 SNStatsIPlayerImp ===== onFtChanged ft:" + ft);
        paused = true;
        if (statsData != null) {
            statsData.setFt(String.valueOf(ft));
            // A negative ft gives an empty requested ft: -1 becomes "", while 2 becomes "2".
            statsData.setRequestFt(ft < 0 ? "" : String.valueOf(ft));
            statsData.setPreviousFt(statsData.getFtValue());
            if (playInfo != null) {
                statsData.setBitrateInfo(playInfo.getBitrateInfo());
            }

            statsData.setFtChanged("1");

        }
        if (dacPlayRecord != null) {

            if (playInfo != null) {
                dacPlayRecord.setBitrateInfo(playInfo.getBitrateInfo());
            }
            dacPlayRecord.setFt(ft);
        }

        if (dacErrorRecord != null) {
            if (playInfo != null) {
                dacErrorRecord.setBitrateInfo(playInfo.getBitrateInfo());
            }
        }
        // playStartTime moves to now so that later start durations count from the switch, and the
        // scene and the three counters go back to their StatsValue defaults.
        if (statsManager != null) {
            statsManager.playStartTime = SystemClock.elapsedRealtime();
            statsManager.playScene = StatsValue.defaultValue.text;
            statsManager.legacyCounterP = StatsValue.defaultValue.second;
            statsManager.legacyCounterO = StatsValue.defaultValue.first;
            statsManager.legacyCounterQ = StatsValue.defaultValue.third;
        }
        EventReporter.sendEvent(EventNames.BITSWITCH_START, statsData);
    }

    /**
     * Only sends BITSWITCH_SUCCESS; paused is cleared by the next buffer end in onInfo, not here.
     */
    @Override
    public void onFtChangeComplete() {
        EventReporter.sendEvent(EventNames.BITSWITCH_SUCCESS, statsData);
    }

    /**
     * Clears skipNextReset, which the stopped state in onStateChange can set, and stores the final
     * ft, with a negative ft again giving an empty requested ft.
     */
    @Override
    public void onFtFinalPlay(int ft) {
        LogUtils.info("SNStats 统计 --》 得到最终的播放码率 SNStatsIPlayerImp ===== onFtFinalPlay ft:" + ft);

        if (statsManager != null && statsManager.skipNextReset) {
            statsManager.skipNextReset = false;
        }
        if (statsData != null) {
            statsData.setFt(String.valueOf(ft));
            statsData.setRequestFt(ft < 0 ? "" : String.valueOf(ft));
        }
        if (dacPlayRecord != null) {
            dacPlayRecord.setFt(ft);

        }
    }

    /**
     * Starts the play-info timer that onPlayInfo reads and moves dacPlayRecord to stage "30".
     */
    @Override
    public void onGetPlayInfoStart() {
        playRequestTime = SystemClock.elapsedRealtime();

        if (dacPlayRecord != null) {
            dacPlayRecord.setStage("30");
        }

    }

    /**
     * Moves playStartTime to now, so onPrepared and onStartIndeed count from the play-info return,
     * keeps playInfo for onFtChanged, and copies its fields into the records; a null playInfo
     * still updates the timestamps and clears the stored one.
     */
    @Override
    public void onPlayInfo(PlayUrlResult playUrlResult, PlayInfo playInfo) {

        LogUtils.info("SNStats 统计 --》 返回了BoxPlayInfo SNStatsIPlayerImp ===== onPlayInfo time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)) + ";playInfo:" + (playInfo == null ? "" : playInfo.toString()));
        if (statsManager != null) {
            statsManager.playStartTime = SystemClock.elapsedRealtime();
        }
        if (statsData != null) {
            statsData.playInfoTime = SystemClock.elapsedRealtime();
            if (playInfo != null) {
                statsData.startPosition = playInfo.getSeekTime();
            }
            statsData.playInfoReturnTime = SystemClock.elapsedRealtime();
        }
        this.playInfo = playInfo;

        if (statsData != null && playInfo != null) {
            statsData.setTerminalType(playInfo.getTerminalType());
            // Live content reports its live video id; everything else reports the regular video
            // id.
            if (playInfo.isLive()) {
                statsData.setVideoId("" + playInfo.getLiveVideoId());
            } else {
                statsData.setVideoId("" + playInfo.getVideoId());
            }
            statsData.setPlatform(AppConfig.getCurrentPlatform(context));
            statsData.setPreviewFlag(playInfo.isPreview() ? "1" : "0");

            statsData.setFt(String.valueOf(playInfo.getFt()));
            statsData.setRequestFt(playInfo.getFt() < 0 ? "" : String.valueOf(playInfo.getFt()));

            statsData.setProgramType(String.valueOf(playInfo.getProgramType()));
            statsData.setStartPosition("" + playInfo.getSeekTime());
            statsData.setPlaySource("" + playInfo.getSource());

            // Carrier users are flagged "1" and all others "2", replacing the "1" that a carrier
            // choice may have set.
            statsData.setCarrierFlag(playInfo.isCarrierUser() ? "1" : "2");
            statsData.setCarrierCode("" + playInfo.getCarrierCode());

            statsData.setContentType(playInfo.getContentType());
            statsData.setContentId(playInfo.getContentId());

            statsData.setMediaId(playInfo.getContentId());
            statsData.setBitrateInfo(playInfo.getBitrateInfo());
            statsData.setSessionId(playInfo.getSessionId());
            statsData.setSessionInfo(playInfo.getSessionInfo());

        }

        if (playerStats != null && playInfo != null) {
            playerStats.setFtInfo(playInfo.getBitrateInfo(), "", "");
            playerStats.setPlayFt(playInfo.getFt());
            playerStats.setStartPosition(playInfo.getSeekTime());
            playerStats.setPositionRange(0L, playInfo.getSeekTime());
        }

        if (dacPlayRecord != null && playInfo != null) {
            if (playInfo.isLive()) {
                dacPlayRecord.setLiveType("4");
            } else {
                dacPlayRecord.setLiveType("3");
            }
            dacPlayRecord.setTerminalType(ValueUtils.parseInt(playInfo.getTerminalType()));

            // A total duration of zero is not copied, so an earlier value stays.
            if (playInfo.getTotalDuration() != 0) {
                dacPlayRecord.setTotalDuration(playInfo.getTotalDuration());
            }
            dacPlayRecord.setBitrateInfo(playInfo.getBitrateInfo());
            dacPlayRecord.setSessionId(playInfo.getSessionId());
            dacPlayRecord.setRealPosition(ValueUtils.parseInt(playInfo.getRealPosition()));
            dacPlayRecord.setStreamUrl(playInfo.getPlayUrl());

            dacPlayRecord.setPreviewFlag(playInfo.isPreview() ? 1 : 0);
            dacPlayRecord.setPlatform(AppConfig.getCurrentPlatform(context));
        }

        if (dacErrorRecord != null && playInfo != null) {
            dacErrorRecord.setLiveType(playInfo.isLive() ? "2" : "0");
            dacErrorRecord.setBitrateInfo(playInfo.getBitrateInfo());
            dacErrorRecord.setDeviceType(playInfo.getDeviceType());
        }
        // The URL stored here is replaced in onPlayerStrPrepared when that callback has a
        // non-empty URL, so the order of the two callbacks decides which URL is reported.
        if (playInfo != null) {
            AppConfig.setCurrentVideoId(playInfo.getVideoId());
            String playUrl = playInfo.getPlayUrl();
            if (!TextUtils.isEmpty(playUrl)) {
                if (statsData != null) {
                    statsData.setPlayUrl(playUrl);
                    statsData.setPlayAddress(playUrl);
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setPlayUrl(playUrl);
                    dacPlayRecord.setPlayAddress(playUrl);
                    // Play-info duration is now minus the stamp from onGetPlayInfoStart, in
                    // milliseconds as text.
                    dacPlayRecord.setPlayInfoDuration(String.valueOf(SystemClock.elapsedRealtime() - playRequestTime));
                }
            }
        }
    }

    @Override
    public void onGetPlayStrStart() {
    }


    /**
     * The parameter named playInfo is a PlayUrlResult and hides the PlayInfo field inside this
     * method. It stamps the play-string time, copies the final URL, dispatch, connect and CDN
     * timings, video, line and bitrate details and verify data into the records, then stamps
     * lastReportTime for onStartIndeed.
     */
    @Override
    public void onPlayerStrPrepared(PlayUrlResult playInfo, Map<String, String> verifyDatas,
                  String playUrl, long beginBufferTime) {

        LogUtils.info("SNStats 统计 --》 拼串完成 SNStatsIPlayerImp ===== onPlayerStrPrepared time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)) + ";playInfo:" + (playInfo == null ? "" : playInfo.playUrl) + ";playStr:" + playUrl);
        if (statsData != null) {
            statsData.playStrPreparedTime = SystemClock.elapsedRealtime();
        }

        // An empty playUrl leaves the URL from onPlayInfo in place.
        if (!TextUtils.isEmpty(playUrl)) {
            if (dacPlayRecord != null) {
                dacPlayRecord.setPlayUrl(playUrl);
            }
            if (statsData != null) {
                statsData.setPlayUrl(playUrl);
                statsData.setPlayAddress(playUrl);
                statsData.setPlayStr(playUrl);
            }
        }
        if (playInfo != null) {
            if (dacPlayRecord != null) {
                // The long timings are cast to int for dacPlayRecord but kept whole as text for
                // statsData.
                dacPlayRecord.setDispatchTime((int) playInfo.getDispatchTime());
                dacPlayRecord.setFt(playInfo.getFt());
                dacPlayRecord.setConnectTime((int) playInfo.getConnectTime());
                dacPlayRecord.setCdnTime((int) playInfo.getCdnTime());
            }
            if (dacErrorRecord != null) {
                dacErrorRecord.setDispatchTime(playInfo.getDispatchTime() + "");
                dacErrorRecord.setFt(playInfo.getFt() + "");
                dacErrorRecord.setCdnTime((int) playInfo.getCdnTime());
            }

            if (statsData != null) {
                statsData.setConnectTime(playInfo.getConnectTime() + "");
                statsData.setConnectDuration(playInfo.getConnectTime() + "");
                statsData.setCdnTime(playInfo.getCdnTime() + "");

                statsData.setP2pFlag(playInfo.isP2pEnabled() ? "1" : "0");
                statsData.setPlayFt(playInfo.getFt());
                statsData.setFinalFt(playInfo.getFt());
            }
        }

        // The detail steps run only when both the detail and its video are present; otherwise
        // video, line and bitrate fields keep their earlier values.
        if (playInfo != null && playInfo.getDetail() != null
                && playInfo.getDetail().getVideo() != null) {
            PlayUrlResult.PlayDetail.VideoDetail videoDetail = playInfo.getDetail().getVideo();
            if (dacPlayRecord != null) {
                dacPlayRecord.setVideoName(videoDetail.getName());
                dacPlayRecord.setVideoDuration(playInfo.getDuration() == null ? 0 : (int) (playInfo.getDuration().getDurationMs() / 1000L));
            }

            // Quality 3 sets video type "2" and the video name; quality 4 sets video type "1" and
            // reuses the detail's video id as channel code, channel id and record channel id; any
            // other quality sets only the video name.
            long type = videoDetail.getQuality();
            if (type == 3) {
                if (statsData != null) {
                    long vid = videoDetail.getVideoId();
                    // Only a positive id replaces the video id set in onPlayInfo.
                    if (vid > 0) {
                        statsData.setVideoId(vid + "");
                    }
                    statsData.setVideoType("2");
                    statsData.setVideoName(videoDetail.getName());
                }
            } else if (type == 4) {
                if (statsData != null) {
                    statsData.setVideoType("1");
                    long vid = videoDetail.getVideoId();
                    if (vid > 0) {
                        statsData.setVideoId(vid + "");
                    }
                    statsData.setChannelCode(videoDetail.getVideoId() + "");
                    statsData.setChannelId(videoDetail.getVideoId() + "");

                    statsData.setChannelName(videoDetail.getName());
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setChannelId((int) videoDetail.getVideoId());
                }
                if (dacErrorRecord != null) {
                    dacErrorRecord.setChannelId((int) videoDetail.getVideoId());
                }
            } else {
                if (statsData != null) {
                    statsData.setVideoName(videoDetail.getName());
                }
            }

            if (videoDetail.getMedia() != null
                    && videoDetail.getMedia().getStreamGroup() != null) {
                if (statsData != null) {
                    statsData.setMediaCode(String.valueOf(videoDetail.getMedia().getMediaId()));
                }

                if (dacPlayRecord != null) {
                    dacPlayRecord.setMediaCode(videoDetail.getMedia().getMediaId() + "");
                }
                PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.StreamGroup streamGroup = videoDetail.getMedia()
                        .getStreamGroup();

                // mt
                if (videoDetail.getMedia() != null
                        && videoDetail.getMedia().getTracks() != null
                        && videoDetail.getMedia().getTracks().size() > 0) {
                    // The mt query value of the final URL picks the track. A null mt matches
                    // nothing, because equals(null) is false, and with no break, if several tracks
                    // match, the last one's id and name stay.
                    String mt = TextUtils.isEmpty(playUrl) ? null : getQueryParam(Uri.parse(playUrl), "mt");
                    for (PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.ServerInfo serverInfo : videoDetail.getMedia().getTracks()) {
                        if (serverInfo != null && serverInfo.getMt() != null) {
                            if (serverInfo.getMt().equals(mt)) {
                                if (statsData != null) {
                                    statsData.setServerId(String.valueOf(serverInfo.getId()));
                                    statsData.setLineId(String.valueOf(serverInfo.getId()));

                                    statsData.setRouteId(String.valueOf(serverInfo.getId()));
                                    statsData.setServerName(serverInfo.getName());
                                }
                                if (dacPlayRecord != null) {
                                    dacPlayRecord.setLineId(serverInfo.getId());
                                }
                            }
                        }
                    }
                }

                // ft
                if (!TextUtils.isEmpty(playUrl) && streamGroup.getItems() != null
                        && streamGroup.getItems().size() > 0) {
                    // The ft query value is parsed to an int and the first stream item with the
                    // same stream id supplies the bitrate; the loop stops at that match.
                    String ft = getQueryParam(Uri.parse(playUrl), "ft");
                    int ft1 = ValueUtils.parseInt(ft);

                    List<PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem> mStreamItemList = streamGroup
                            .getItems();
                    if (mStreamItemList != null && mStreamItemList.size() > 0) {
                        for (int i = 0; i < mStreamItemList.size(); i++) {
                            PlayUrlResult.PlayDetail.VideoDetail.MediaInfo.StreamGroup.StreamItem mStreamItem = mStreamItemList
                                    .get(i);
                            if (mStreamItem != null) {
                                if (mStreamItem.getStreamId() == ft1) {
                                    if (dacPlayRecord != null) {
                                        dacPlayRecord.setBitrate(mStreamItem.getBitrate());
                                    }
                                    if (statsData != null) {
                                        statsData.setBitrate(mStreamItem.getBitrate());
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }

            }
        }

        // Verify data keys fill vendor, CDN and p2p fields; on statsData a non-null r7 replaces
        // the CDN code taken from r3, while dacPlayRecord uses r3 only and also gets r2.
        if (verifyDatas != null) {
            if (statsData != null) {
                statsData.setVendorId(verifyDatas.get("r1"));
                statsData.setCdnCode(verifyDatas.get("r3"));
                statsData.setP2pUsed(verifyDatas.get("r4"));
                statsData.setCdnNode(verifyDatas.get("r6"));
                if (verifyDatas.get("r7") != null) {
                    statsData.setCdnCode(verifyDatas.get("r7"));
                }
            }
            if (dacPlayRecord != null) {
                dacPlayRecord.setVendorId(ValueUtils.parseInt(verifyDatas.get("r1")));
                dacPlayRecord.setCdnIp(verifyDatas.get("r2"));
                dacPlayRecord.setCdnCode(ValueUtils.parseInt(verifyDatas.get("r3")));
                dacPlayRecord.setP2pUsed(ValueUtils.parseInt(verifyDatas.get("r4")));
            }
        }

        if (statsData != null) {
            statsData.playStrEndTime = SystemClock.elapsedRealtime();
        }
        if (statsManager != null) {
            // lastReportTime is the base that onStartIndeed subtracts for the render delay.
            statsManager.lastReportTime = SystemClock.elapsedRealtime();
            if (statsData != null) {
                statsData.setAuthStatus("1");
                // The "dashInterTrust" scene sets the DRM flag and replaces the network type from
                // onStarted with "4"; the scene is reset right after, so the override applies once
                // per scene set, and only when statsData exists.
                if (!TextUtils.isEmpty(statsManager.playScene) && statsManager.playScene.equals("dashInterTrust")) {
                    statsData.setDrmFlag("1");
                    statsData.setNetworkType("4");
                }
                statsManager.playScene = StatsValue.defaultValue.text;
            }
        }

        if (dacPlayRecord != null) {
            dacPlayRecord.setStage("40");
            if (!TextUtils.isEmpty(playUrl)) {
                // The sh query value of the final URL is stored on dacPlayRecord.
                String sh = getQueryParam(Uri.parse(playUrl), "sh");
                dacPlayRecord.setShParam(sh);
            }
        }
    }

    @Override
    public void onStartParams(int code, PlayStartParams playStartParams) {

    }

    /**
     * Stamps lastBufferTime, the base for buffer-since-start in onInfo and error time in onError,
     * then derives render delay from lastReportTime and start time from playStartTime.
     */
    @Override
    public void onStartIndeed() {
        LogUtils.info("SNStats 统计 --》 开始渲染 SNStatsIPlayerImp ===== onStartIndeed time:" + System.currentTimeMillis() + "；从起播开始的时间间隔：" + (SystemClock.elapsedRealtime() - (statsManager == null ? 0 : statsManager.playStartTime)));
        if (statsManager != null) {
            statsManager.lastBufferTime = SystemClock.elapsedRealtime();
        }

        if (statsData != null) {
            statsData.renderStartTime = SystemClock.elapsedRealtime();
            statsData.setEventState("1");
            if (statsManager != null && statsManager.lastReportTime > 0) {
                long playBufferTime = SystemClock.elapsedRealtime()
                        - statsManager.lastReportTime;
                // A zero or negative delay is not stored, so a stamp taken in the same millisecond
                // leaves the field unchanged.
                if (playBufferTime > 0) {
                    statsData.setRenderDelay(String.valueOf(playBufferTime));
                    statsData.setRenderDelayTime(playBufferTime);
                }
            }
        }

        if (dacPlayRecord != null && statsManager != null) {
            if (statsManager.playStartTime > 0) {
                // Start seconds use integer division: 2500 ms gives 2 seconds, while the start
                // duration keeps "2500".
                dacPlayRecord.setStartSeconds((int) ((SystemClock.elapsedRealtime() - statsManager.playStartTime) / 1000));
                dacPlayRecord.setStartDuration((SystemClock.elapsedRealtime()
                        - statsManager.playStartTime + ""));
            }
            if (statsManager.lastReportTime > 0) {
                dacPlayRecord.setRenderDelay((SystemClock.elapsedRealtime()
                        - statsManager.lastReportTime + ""));
            }

        }
        if (dacErrorRecord != null) {
            if (statsManager != null && statsManager.lastReportTime > 0) {
                dacErrorRecord.setRenderDelay((SystemClock.elapsedRealtime()
                        - statsManager.lastReportTime + ""));

                dacErrorRecord.setRenderDelay("1");
            }
        }
        // Rendering counts as a successful start: success, report state and link type are set no
        // matter which stamps existed.
        if (dacPlayRecord != null) {
            dacPlayRecord.setPlaySuccess(1);
            dacPlayRecord.setReportState(1);
            dacPlayRecord.setLinkType(0);
        }
    }

    class MediaStatsCallback {
    }

    /**
     * Maps player state codes, named by the log lines, to record updates; codes other than 1 and 3
     * to 9 are ignored.
     */
    @Override
    public void onStateChange(int state) {
        switch (state) {
            // Initialize stamps seekStartRealtime, which the prepared state subtracts for the init
            // duration, registers a callback with MediaSDK, sets auth status "2", stage "10" and
            // sends INIT.
            case 1:
                LogUtils.debug("SNStats onStateChange STATE_INITIALIZE");
                seekStartRealtime = SystemClock.elapsedRealtime();
                MediaSDK.setCallback(0, new MediaStatsCallback());
                if (statsData != null) {
                    statsData.setAuthStatus("2");
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setStage("10");
                }
                EventReporter.sendEvent(EventNames.INIT, statsData);
                break;
            case 3:
                LogUtils.debug("SNStats onStateChange STATE_PREPARED");
                if (statsData != null) {
                    statsData.setPlayerState("1");
                    statsData.setAuthStatus("1");
                }
                if (dacPlayRecord != null) {
                    // Init duration is the time since the initialize state; if that state never
                    // came, the stamp is whatever the field held before.
                    dacPlayRecord.setInitDuration((SystemClock.elapsedRealtime() - seekStartRealtime) + "");
                }

                break;
            // Playing stamps pageOpenTime, the base for the play and watch durations in the
            // paused, stopped and completed states, and resumes reporting and the heartbeat.
            case 4:
                LogUtils.debug("SNStats onStateChange STATE_PLAYING ");
                if (statsData != null) {
                    statsData.setPlayerState("4");
                    statsData.setAuthStatus("1");
                    statsData.playingTime = SystemClock.elapsedRealtime();
                }
                if (statsManager != null) {
                    statsManager.pageOpenTime = SystemClock.elapsedRealtime();
                    statsManager.resumeReport();
                    statsManager.startHeartbeat();
                }
                break;
            // Paused records play and watch time since pageOpenTime and restarts the heartbeat;
            // one second later a new thread, if the process is in the foreground and a channel
            // name is set, briefly sets event state "6", calls onPlayStop and puts "1" back.
            case 5:
                LogUtils.debug("SNStats onStateChange STATE_PAUSED");
                if (statsData != null) {
                    statsData.setPlayerState("3");
                    if (statsManager != null && statsManager.pageOpenTime > 0) {
                        statsData.setPlayDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                        statsData.setWatchDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                    }
                    if (statsManager != null) {
                        statsManager.restartHeartbeat();
                    }

                    new
                            Thread(new
                                           Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An interrupt only prints the trace; the checks and the stop
                                // report still run afterwards.
                                Thread.sleep(1000);
                            } catch (
                                    InterruptedException e
                                    ) {
                                e.printStackTrace();
                            }

                            if (context != null && !isProcessInBackground(context) && statsData != null && !TextUtils.isEmpty(statsData.getChannelName()) && statsManager != null) {
                                statsData.setEventState("6");
                                statsManager.onPlayStop();
                                statsData.setEventState("1");
                            }
                        }
                    }
                    ).

                            start();
                }
                if (dacPlayRecord != null) {
                    dacPlayRecord.setPlayStatus(1);
                }
                break;
            // Stopped sets result "1" and state "5" and records the durations; a start flag of "1"
            // sets skipNextReset, which onFtFinalPlay clears. The heartbeat restart and
            // reportPlaybackEnd run only when statsData exists.
            case 6:
                LogUtils.debug("SNStats onStateChange STATE_STOPED");
                if (statsData != null) {
                    statsData.setPlayResult("1");
                    statsData.setPlayerState("5");
                    if (statsManager != null && statsManager.pageOpenTime > 0) {
                        statsData.setPlayDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                        statsData.setWatchDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                    }
                    String startPlaySucess = statsData.getStartFlag();
                    if (!TextUtils.isEmpty(startPlaySucess) && startPlaySucess.equals("1")
                            && statsManager != null && !statsManager.skipNextReset) {
                        statsManager.skipNextReset = true;
                    }
                    if (statsManager != null) {
                        statsManager.restartHeartbeat();
                    }
                    reportPlaybackEnd();
                }

                if (dacPlayRecord != null) {
                    dacPlayRecord.setPlayStatus(0);
                }
                break;
            // Completed records durations and cancels the heartbeat rather than restarting it,
            // then sends END_VIDEO and END; the end report itself is made in onCompletion.
            case 7:
                LogUtils.debug("SNStats onStateChange STATE_PLAY_COMPLETED");
                if (statsData != null) {
                    if (statsManager != null && statsManager.pageOpenTime > 0) {
                        statsData.setPlayDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                        statsData.setWatchDuration(SystemClock.elapsedRealtime() - statsManager.pageOpenTime);
                    }
                }

                if (statsManager != null) {
                    statsManager.cancelHeartbeat();
                }

                EventReporter.sendEvent(EventNames.END_VIDEO, statsData);
                EventReporter.sendEvent(EventNames.END, statsData);
                break;

            // States 8 and 9 only set player state, and 9 uses the same "4" as playing without
            // stamping pageOpenTime or touching the heartbeat.
            case 8:
                if (statsData != null) {
                    statsData.setPlayerState("2");
                }
                break;
            case 9:
                if (statsData != null) {
                    statsData.setPlayerState("4");
                }
                break;
            default:
                break;
        }
    }

}

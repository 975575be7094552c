package com.mivaro.oneplayer.control.bridge;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.ChannelInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.LocalSegmentRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.control.control.ControlConfig;
import com.mivaro.oneplayer.control.control.own.OwnPlayerControl;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

import java.util.ArrayList;
import java.util.Map;

/**
 * The player as a video view sees it: a front over the own control. A play request (a URL, local
 * segments, an on-demand or live video) becomes the control's play info; the view's calls go to
 * the control, and the main video's events come back to the config's playing callback, the ads'
 * to its ad callbacks. The front keeps the view's start timeout (from the play to the engine's
 * preparation) and its retries. Play stages: 0 the video, 1 an ad.
 */
public class PlayerBridge2 implements PlayerEventListener {
    private static final String TAG = "PlayerBridge2: ";
    public static final int STAGE_NONE = -1;
    public static final int STAGE_VIDEO = 0;
    public static final int STAGE_AD = 1;
    /** The start timeout's error, as the own control reports it. */
    public static final int ERROR_START_TIMEOUT = 90002;
    /** The control's action modes of a stop and a release (the main video and every ad). */
    private static final int ACTION_STOP = 0;
    private static final int AD_ALL = 0;

    private final PlayerConfig config;
    private final OwnPlayerControl control;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseRequest request;
    private boolean playing;
    private boolean prepared;
    private int retriesLeft;
    private int currentFt;
    private int scaleType;
    private boolean looping;

    private final Runnable startTimeout = new Runnable() {
        @Override
        public void run() {
            if (playing && !prepared) {
                LogUtils.info(TAG + "start timed out");
                playing = false;
                control.stop(ACTION_STOP);
                reportError(new PlayError(ERROR_START_TIMEOUT, 0, 1, "start timeout"));
            }
        }
    };

    public PlayerBridge2(ViewGroup container, PlayerConfig config) {
        this.config = config;
        this.scaleType = config.getScaleType();
        VideoConfig videoConfig = new VideoConfig();
        // The play-address request's timeout (the control reads it as the play's start time).
        videoConfig.setStartTime(config.getPlayTimeout());
        ControlConfig controlConfig = new ControlConfig(container, config.getInfoProvider(), videoConfig);
        controlConfig.getEventListeners().add(this);
        if (config.getPreAdCallback() != null) {
            controlConfig.getPreAdListeners().add(config.getPreAdCallback());
        }
        if (config.getPauseAdCallback() != null) {
            controlConfig.getPauseAdListeners().add(config.getPauseAdCallback());
        }
        control = new OwnPlayerControl(controlConfig);
    }

    public void play(BaseRequest request) {
        if (request == null) {
            return;
        }
        this.request = request;
        playing = true;
        prepared = false;
        retriesLeft = config.getRetryTimes();
        currentFt = ValueUtils.parseInt(request.ft);
        control.play(toPlayInfo(request, request.seekTo));
        handler.removeCallbacks(startTimeout);
        if (config.getStartTimeout() > 0) {
            handler.postDelayed(startTimeout, config.getStartTimeout());
        }
    }

    private PlayInfo toPlayInfo(BaseRequest request, int position) {
        PlayInfo info = new PlayInfo();
        if (request instanceof UrlPlayRequest) {
            // The address is also the play's address, which the control plays after a pre-roll.
            info.setUrl(((UrlPlayRequest) request).url);
            info.setPlayUrl(((UrlPlayRequest) request).url);
        } else if (request instanceof LocalSegmentRequest) {
            info.setExtraData(((LocalSegmentRequest) request).playlist);
            info.setLocalMp4Paths(((LocalSegmentRequest) request).playlist);
        } else if (request instanceof VodRequest) {
            info.setVid(((VodRequest) request).vid);
            info.setSectionId(((VodRequest) request).sid);
        } else if (request instanceof LiveRequest) {
            info.setVid(((LiveRequest) request).videoId);
            info.setSectionId(((LiveRequest) request).sectionId);
            info.setLive(true);
        }
        info.setFt(request.ft == null ? -1 : currentFt);
        info.setSeekTime(position);
        info.setPlayPosition(position);
        info.setAudioMode(request.isAudio);
        info.setViewFrom(request.viewFrom);
        info.setSourceType(request.sourceType);
        info.setStreamMode(request.streamMode);
        return info;
    }

    /** Asks for the play address of the current request ahead of its play. */
    public void preload() {
        control.preload();
    }

    private void reportError(PlayError error) {
        handler.removeCallbacks(startTimeout);
        playing = false;
        PlayerListener callback = config.getPlayingCallback();
        if (callback != null) {
            if (error != null) {
                callback.onControlEvent(error);
            }
            callback.onError();
        }
    }

    public boolean isPlaying() {
        return control.isPlaying();
    }

    public boolean isInPlayState(int stage) {
        boolean adPlaying = control.isAdPlaying(1) || control.isAdPlaying(2) || control.isAdPlaying(3)
                || control.isAdPlaying(4);
        if (stage == STAGE_AD) {
            return adPlaying;
        }
        return stage == STAGE_VIDEO ? playing && !adPlaying : !playing;
    }

    public int getPlayState() {
        return control.getPlayerStatus();
    }

    public int getCurrentPosition() {
        return control.getCurrentPosition();
    }

    public long getDuration() {
        return control.getDuration();
    }

    public void pause(boolean showPauseAd) {
        control.pause(showPauseAd);
    }

    public void resume() {
        if (!playing && request != null) {
            play(request);
        } else {
            control.resume();
        }
    }

    public void stop() {
        handler.removeCallbacks(startTimeout);
        playing = false;
        control.stop(ACTION_STOP);
    }

    public void release() {
        handler.removeCallbacks(startTimeout);
        playing = false;
        control.release(AD_ALL);
    }

    public void seekTo(int positionMs) {
        control.seekTo(positionMs);
    }

    public void setVideoVolume(float volume) {
        control.setVideoVolume(volume);
    }

    public void setMute(boolean mute) {
        control.setMute(mute);
    }

    /** Looping plays the video again from its start when it completes. */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        control.setKeepLastFrame(keepLastFrame);
    }

    /** Switches the current video to definition ft (mode 1: whatever the network). */
    public void changeFt(int ft, String key, int mode) {
        if (ft == currentFt || request == null) {
            return;
        }
        currentFt = ft;
        request.ft = String.valueOf(ft);
        control.switchStream(ft, key, mode);
    }

    public int getCurrentFt() {
        return currentFt;
    }

    /** FIRST and DEFAULT fit the picture in the view, LAST fills the view with it. */
    public void changeScaleType(Integer type) {
        if (type != null) {
            scaleType = type;
            control.setScalingMode(type == Constant.ScaleType.LAST ? Constant.ScaleMode.FILL : Constant.ScaleMode.FIT);
        }
    }

    public int getCurrentScaleType() {
        return scaleType;
    }

    /** Ad actions: 0 skips the ad that plays, 3 stops the pause ad. */
    public void performAdAction(int action) {
        control.skipAd(action == 3 ? 4 : action);
    }

    /** An ad is clicked through its container, which ends it. */
    public void clickAd(int adType) {
        control.skipAd(adType);
    }

    /** The control's volume command sets it on each of its ad players. */
    public void setAdVolume(float volume) {
        control.setVolume(volume);
    }

    /** The control has no command that scales an ad's player (README): the ads keep the view's fit. */
    public void setAdScaleType(int scaleType, int adType) {
        LogUtils.info(TAG + "scale type " + scaleType + " of ad " + adType + ": the control fits ads to the view");
    }

    /** No streaming engine runs here, so no stream handle is open. */
    public String getStreamHandle() {
        return null;
    }

    public PlaybackInfo getPlaybackInfo() {
        return control.getStatisticsSummary();
    }

    public PlayStartParams getPlayStartParams() {
        return control.getStatisticsParams();
    }

    // The main video's events, from the control to the playing callback.

    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onSizeChanged(width, height);
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onBufferingChanged(percent);
        }
    }

    @Override
    public void onPrepared() {
        prepared = true;
        handler.removeCallbacks(startTimeout);
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onPrepared();
        }
    }

    @Override
    public void onStateChange(int state) {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onPlayStateChanged(state);
        }
    }

    @Override
    public void onCompletion(ChannelInfo channelInfo) {
        if (looping && request != null) {
            request.seekTo = 0;
            play(request);
            return;
        }
        playing = false;
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onCompleted();
        }
    }

    /** The play failed: it is opened again from where it stood while retries are left. */
    @Override
    public boolean onError(ArrayList<PlayError> errors) {
        if (!playing) {
            return false;
        }
        if (retriesLeft > 0 && request != null) {
            retriesLeft--;
            LogUtils.info(TAG + "retrying, " + retriesLeft + " retries left");
            control.play(toPlayInfo(request, control.getCurrentPosition()));
            return true;
        }
        reportError(errors == null || errors.isEmpty() ? null : errors.get(0));
        return true;
    }

    // The control's other events: the view hears of the play's progress through the callbacks
    // above and its own position polling.

    @Override
    public boolean onInfo(int what, int extra) {
        return false;
    }

    @Override
    public void onStatusInfo(int infoCode, int statusCode) {
    }

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onStartAndShowIndeed() {
    }

    @Override
    public void onAdAvailable(boolean available) {
    }

    @Override
    public void onAudioInfo(int what, boolean isDolbyPlay) {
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

    @Override
    public void onCarrierStatusChanged(ConfirmStatus status) {
    }

    @Override
    public void onCarrierVerify(Map<String, String> verifyData, Map<String, String> verifyHeaders, int degradeType) {
    }

    @Override
    public void onStarted(ChannelInfo channelInfo, Map<String, String> playerParams) {
    }

    @Override
    public void onFtChanged(int ft) {
        currentFt = ft;
    }

    @Override
    public void onFtChangeComplete() {
    }

    @Override
    public void onFtFinalPlay(int ft) {
    }

    @Override
    public void onGetPlayInfoStart() {
    }

    @Override
    public void onPlayInfo(PlayUrlResult playUrlResult, PlayInfo playInfo) {
    }

    @Override
    public void onGetPlayStrStart() {
    }

    @Override
    public void onPlayerStrPrepared(PlayUrlResult playUrlResult, Map<String, String> verifyData, String playUrl, long beginBufferTime) {
    }

    @Override
    public void onStartParams(int code, PlayStartParams playStartParams) {
    }

    @Override
    public void onStartIndeed() {
    }
}

package com.mivaro.oneplayer.control.bridge;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.control.bridge.model.BaseRequest;
import com.mivaro.oneplayer.control.bridge.model.LiveRequest;
import com.mivaro.oneplayer.control.bridge.model.LocalSegmentRequest;
import com.mivaro.oneplayer.control.bridge.model.UrlPlayRequest;
import com.mivaro.oneplayer.control.bridge.model.VodRequest;
import com.mivaro.oneplayer.player.DefaultPlayer;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.ppstreaming.params.PlayParams2;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * The player as a video view sees it: one play request at a time (a URL, local segments, an
 * on-demand or live video, whose play address is asked of the streaming manager), played by the
 * engine in the view's container. Engine events reach the config's playing callback. Play stages:
 * 0 the video, 1 an ad; this bridge plays no ads, so the ad actions find none playing.
 */
public class PlayerBridge2 implements PlayerListener {
    private static final String TAG = "PlayerBridge2: ";
    public static final int STAGE_NONE = -1;
    public static final int STAGE_VIDEO = 0;
    public static final int STAGE_AD = 1;
    /** The start timeout's error, as the own control reports it. */
    public static final int ERROR_START_TIMEOUT = 90002;

    private static long sRequestNum;

    private final ViewGroup container;
    private final PlayerConfig config;
    private final DefaultPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseRequest request;
    private long requestNum;
    private String playAddress;
    private int stage = STAGE_NONE;
    private int currentFt;
    private int scaleType;
    private int videoWidth;
    private int videoHeight;
    private boolean keepLastFrame;
    private boolean prepared;
    private int retriesLeft;
    private long playStartTime;
    private final PlayStartParams.Builder startParams = new PlayStartParams.Builder();
    private PlayStartParams playStartParams;
    private final PlaybackInfo playbackInfo = new PlaybackInfo();

    private final Runnable startTimeout = new Runnable() {
        @Override
        public void run() {
            if (!prepared && stage == STAGE_VIDEO) {
                LogUtils.info(TAG + "start timed out");
                player.stop();
                reportError(new PlayError(ERROR_START_TIMEOUT, 0, 1, "start timeout"));
            }
        }
    };

    public PlayerBridge2(ViewGroup container, PlayerConfig config) {
        this.container = container;
        this.config = config;
        this.scaleType = config.getScaleType();
        player = new DefaultPlayer(container.getContext(), "正片");
        player.setListener(this);
        attachView();
    }

    /** Puts the picture back in the container, where release took it out. */
    private void attachView() {
        if (player.getView().getParent() == null) {
            container.addView(player.getView(), 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public void play(BaseRequest request) {
        if (request == null) {
            return;
        }
        boolean preloaded = request == this.request && playAddress != null;
        this.request = request;
        if (config.getInfoProvider() != null && !config.getInfoProvider().videoCanPlay()) {
            LogUtils.info(TAG + "the host says the video can't be played now");
            return;
        }
        stage = STAGE_VIDEO;
        prepared = false;
        retriesLeft = config.getRetryTimes();
        currentFt = ValueUtils.parseInt(request.ft);
        playbackInfo.reset();
        startParams.reset();
        playStartParams = null;
        playStartTime = SystemClock.elapsedRealtime();
        attachView();
        player.getView().setVisibility(View.VISIBLE);
        if (preloaded) {
            open(playAddress, request.seekTo);
        } else {
            resolve(request, true);
        }
    }

    /** Asks for the play address of the current request ahead of its play. */
    public void preload() {
        if (request != null && playAddress == null) {
            resolve(request, false);
        }
    }

    private void resolve(final BaseRequest request, final boolean start) {
        playAddress = null;
        String direct = null;
        if (request instanceof UrlPlayRequest) {
            direct = ((UrlPlayRequest) request).url;
        } else if (request instanceof LocalSegmentRequest) {
            direct = ((LocalSegmentRequest) request).playlist;
        }
        if (direct != null || !(request instanceof VodRequest || request instanceof LiveRequest)) {
            playAddress = direct;
            if (start) {
                open(direct, request.seekTo);
            }
            return;
        }
        final long num = ++sRequestNum;
        requestNum = num;
        final long asked = SystemClock.elapsedRealtime();
        PlayParams2.Builder builder = new PlayParams2.Builder()
                .setContext(container.getContext())
                .setLive(request instanceof LiveRequest)
                .setPlayerType(new StreamSdkManager.ResultCallback() {
                    @Override
                    public void onPlayInfo(PlayUrlResult info, long requestNum) {
                    }

                    @Override
                    public void onSuccess(final PlayUrlResult info, final long requestNum) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (requestNum != PlayerBridge2.this.requestNum || request != PlayerBridge2.this.request) {
                                    return;
                                }
                                startParams.setStreamSdkConsuming(SystemClock.elapsedRealtime() - asked);
                                playAddress = info == null ? null : info.playUrl;
                                if (start && stage == STAGE_VIDEO) {
                                    open(playAddress, request.seekTo);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String vvid, final PlayError error, final long requestNum) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (requestNum == PlayerBridge2.this.requestNum && start && stage == STAGE_VIDEO) {
                                    reportError(error);
                                }
                            }
                        });
                    }

                    @Override
                    public void onClosed(long requestNum) {
                    }
                });
        // The manager sends the section as "sid" (appKey) and the video as "cid" (userId).
        if (request instanceof VodRequest) {
            builder.setAppKey(((VodRequest) request).sid);
            builder.setUserId(((VodRequest) request).vid);
        } else {
            builder.setAppKey(((LiveRequest) request).sectionId);
            builder.setUserId(((LiveRequest) request).videoId);
        }
        int timeout = config.getPlayTimeout() > 0 ? config.getPlayTimeout() : 30000;
        StreamSdkManager.getInstance().buildPlayLink(builder.build(), num, timeout, currentFt);
    }

    private void open(String address, int seekTo) {
        if (TextUtils.isEmpty(address)) {
            reportError(new PlayError(1, 0, 3, "no play address"));
            return;
        }
        player.playUrlAt(address, currentFt, false, request instanceof LiveRequest);
        if (seekTo > 0) {
            player.seekTo(seekTo);
        }
        handler.removeCallbacks(startTimeout);
        if (config.getStartTimeout() > 0) {
            handler.postDelayed(startTimeout, config.getStartTimeout());
        }
    }

    private void reportError(PlayError error) {
        handler.removeCallbacks(startTimeout);
        startParams.setErrorCode(error == null ? 0 : error.getWhat());
        startParams.setErrorMsg(error == null ? null : error.getMessage());
        playStartParams = new PlayStartParams(startParams);
        stage = STAGE_NONE;
        PlayerListener callback = config.getPlayingCallback();
        if (callback != null) {
            if (error != null) {
                callback.onControlEvent(error);
            }
            callback.onError();
        }
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public boolean isInPlayState(int stage) {
        return this.stage == stage;
    }

    public int getPlayState() {
        return player.getState();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void pause(boolean showPauseAd) {
        player.pause();
    }

    public void resume() {
        if (stage == STAGE_NONE && request != null) {
            play(request);
        } else {
            player.resume();
        }
    }

    public void stop() {
        handler.removeCallbacks(startTimeout);
        requestNum = 0;
        stage = STAGE_NONE;
        player.stop();
        if (!keepLastFrame) {
            player.getView().setVisibility(View.INVISIBLE);
        }
    }

    public void release() {
        stop();
        player.release();
        container.removeView(player.getView());
    }

    public void seekTo(int positionMs) {
        player.seekTo(positionMs);
    }

    public void setVideoVolume(float volume) {
        player.setVolume(volume);
    }

    public void setMute(boolean mute) {
        player.setMuted(mute);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    /** Plays the current video again in definition ft, from where it stands. */
    public void changeFt(int ft, String key, int mode) {
        if (ft == currentFt || request == null) {
            return;
        }
        int position = player.getCurrentPosition();
        currentFt = ft;
        if (request instanceof VodRequest || request instanceof LiveRequest) {
            request.ft = String.valueOf(ft);
            request.seekTo = position;
            playAddress = null;
            play(request);
        }
    }

    public int getCurrentFt() {
        return currentFt;
    }

    public void changeScaleType(Integer type) {
        if (type != null) {
            scaleType = type;
            applyScale();
        }
    }

    public int getCurrentScaleType() {
        return scaleType;
    }

    /**
     * Sizes the picture in its container: FIRST stretches it over the whole view, DEFAULT fits it
     * inside, keeping its aspect, LAST fills the view, keeping its aspect and cropping the rest.
     */
    private void applyScale() {
        int width = container.getWidth();
        int height = container.getHeight();
        View view = player.getView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        if (scaleType != Constant.ScaleType.FIRST && videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
            boolean widerThanView = (long) videoWidth * height > (long) width * videoHeight;
            boolean fitWidth = scaleType == Constant.ScaleType.DEFAULT ? widerThanView : !widerThanView;
            if (fitWidth) {
                params.width = width;
                params.height = (int) ((long) width * videoHeight / videoWidth);
            } else {
                params.height = height;
                params.width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        player.setScaleMode(scaleType == Constant.ScaleType.LAST ? Constant.ScaleMode.FILL : Constant.ScaleMode.FIT);
        view.setLayoutParams(params);
    }

    /** Ad actions (0 skip, 3 stop the pause ad): this bridge plays no ads, so none applies. */
    public void performAdAction(int action) {
        LogUtils.info(TAG + "ad action " + action + ": no ad is playing");
    }

    public void clickAd(int adType) {
        LogUtils.info(TAG + "ad click " + adType + ": no ad is shown");
    }

    public void setAdVolume(float volume) {
        LogUtils.info(TAG + "ad volume " + volume + ": no ad is playing");
    }

    public void setAdScaleType(int scaleType, int adType) {
        LogUtils.info(TAG + "scale type " + scaleType + " of ad " + adType + ": no ad is shown");
    }

    /** No streaming engine runs here, so no stream handle is open. */
    public String getStreamHandle() {
        return null;
    }

    public PlaybackInfo getPlaybackInfo() {
        return playbackInfo;
    }

    public PlayStartParams getPlayStartParams() {
        return playStartParams;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        applyScale();
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onSizeChanged(width, height);
        }
    }

    @Override
    public void onBufferingChanged(int percent) {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onBufferingChanged(percent);
        }
    }

    @Override
    public void onPrepared() {
        prepared = true;
        handler.removeCallbacks(startTimeout);
        startParams.setVideoPlayConsuming(SystemClock.elapsedRealtime() - playStartTime);
        playStartParams = new PlayStartParams(startParams);
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onPrepared();
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onPlayStateChanged(state);
        }
    }

    @Override
    public void onCompleted() {
        if (config.getPlayingCallback() != null) {
            config.getPlayingCallback().onCompleted();
        }
    }

    /** The engine failed: the video is opened again from where it stood while retries are left. */
    @Override
    public void onError() {
        if (retriesLeft > 0 && playAddress != null && stage == STAGE_VIDEO) {
            retriesLeft--;
            LogUtils.info(TAG + "retrying, " + retriesLeft + " retries left");
            open(playAddress, player.getCurrentPosition());
            return;
        }
        reportError(null);
    }

    @Override
    public boolean onControlEvent(PlayError error) {
        if (retriesLeft > 0 && playAddress != null && stage == STAGE_VIDEO) {
            return false;
        }
        return config.getPlayingCallback() != null && config.getPlayingCallback().onControlEvent(error);
    }

    @Override
    public boolean shouldInterceptTouch(int x, int y) {
        return config.getPlayingCallback() != null && config.getPlayingCallback().shouldInterceptTouch(x, y);
    }
}

package com.mivaro.oneplayer.control.control.own;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.carrier.Carrier;
import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerControlListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayStatsInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.commonutils.snstatistics.imp.StatsFacade;
import com.mivaro.oneplayer.control.bridge.PlayerBridge;
import com.mivaro.oneplayer.control.control.ControlConfig;
import com.mivaro.oneplayer.control.control.own.ad.MidAdControl;
import com.mivaro.oneplayer.control.control.own.ad.PauseAdController;
import com.mivaro.oneplayer.control.control.own.ad.PostAdControl;
import com.mivaro.oneplayer.control.control.own.ad.PreAdControl;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.control.control.own.playback.MainVideoController;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;

import java.util.List;

/**
 * The state one own control shares with its actions, ad controls and play flow: the config it
 * was made with, the play asked for and its play address, the flow manager, the main video and
 * ad players, the ad controls, the views attached to the container, and the main thread that
 * player and view work is posted to.
 */
public class ControlContext {
    /** The position timer's period (ms). */
    private static final long POSITION_PERIOD = 1000;
    /** The play type a live video is built with, otherwise on demand. */
    private static final int BUILD_TYPE_VOD = 100;
    private static final int BUILD_TYPE_LIVE = 101;

    private final ControlConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FlowManager flowManager = new FlowManager();
    private final PlayerViewHelper.PlayerViewState viewState = new PlayerViewHelper.PlayerViewState();
    private final MainVideoController mediaPlayer;
    private final StatsFacade statisticsHelper;
    private final Carrier carrier = new Carrier();
    private PlayInfo playInfo;
    private PlayUrlResult playUrlResult;
    private AdParam adParam;
    private BasePlayer preAdPlayer;
    private BasePlayer midAdPlayer;
    private BasePlayer postAdPlayer;
    private PreAdControl preAdControl;
    private MidAdControl midAdControl;
    private PostAdControl postAdControl;
    private PauseAdController pauseAdControl;
    private boolean keepLastFrame;
    private boolean background;
    private int playPosition;
    private final Runnable positionTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                savePosition(mediaPlayer.getCurrentPosition());
            }
            mainHandler.postDelayed(this, POSITION_PERIOD);
        }
    };

    public ControlContext(ControlConfig config) {
        this.config = config;
        this.mediaPlayer = new MainVideoController(config.getContainer(), this);
        this.statisticsHelper = new StatsFacade(config.getContext(), true);
    }

    public ControlConfig getConfig() {
        return config;
    }

    public Context getContext() {
        return config.getContext();
    }

    public ViewGroup getPlayerContainer() {
        return config.getContainer();
    }

    public PlayerViewHelper.PlayerViewState getViewState() {
        return viewState;
    }

    public int getViewWidth() {
        return getPlayerContainer().getWidth();
    }

    public int getViewHeight() {
        return getPlayerContainer().getHeight();
    }

    /** The host's info provider: its user, and which ads it lets play. */
    public PlayerBridge getPlayerBridge() {
        return config.getBridge();
    }

    /** The video's launch settings (start, bit rate, new-play choice, ad play mode). */
    public VideoConfig getVideoConfig() {
        return config.getVideoConfig();
    }

    public List<PlayerControlListener> getControlListeners() {
        return config.getControlListeners();
    }

    public List<PlayerEventListener> getPlayerEventListeners() {
        return config.getEventListeners();
    }

    public List<PlayerListener> getPreAdListeners() {
        return config.getPreAdListeners();
    }

    public List<PlayerListener> getMidAdListeners() {
        return config.getMidAdListeners();
    }

    public List<PlayerListener> getPostAdListeners() {
        return config.getPostAdListeners();
    }

    public List<PlayerListener> getPauseAdListeners() {
        return config.getPauseAdListeners();
    }

    public FlowManager getFlowManager() {
        return flowManager;
    }

    /** The main video's controller over its engine player. */
    public MainVideoController getMediaPlayer() {
        return mediaPlayer;
    }

    /** The carrier check the play and its switches pass before their streams are asked for. */
    public Carrier getCarrier() {
        return carrier;
    }

    public StatsFacade getStatisticsHelper() {
        return statisticsHelper;
    }

    /** The play's values the statistics report: the video asked for and whether it is live. */
    public PlayStatsInfo getPlayStatsInfo() {
        PlayStatsInfo info = new PlayStatsInfo();
        if (playInfo != null) {
            info.setContentId(playInfo.getVid());
            info.setPlayMode(playInfo.isLive() ? "live" : "vod");
        }
        return info;
    }

    public PlayInfo getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
        this.playPosition = 0;
    }

    public PlayUrlResult getPlayUrlResult() {
        return playUrlResult;
    }

    public void setPlayUrlResult(PlayUrlResult playUrlResult) {
        this.playUrlResult = playUrlResult;
    }

    public AdParam getAdParam() {
        return adParam;
    }

    public void setAdParam(AdParam adParam) {
        this.adParam = adParam;
    }

    public BasePlayer getPreAdPlayer() {
        return preAdPlayer;
    }

    public void setPreAdPlayer(BasePlayer preAdPlayer) {
        this.preAdPlayer = preAdPlayer;
    }

    public BasePlayer getMidAdPlayer() {
        return midAdPlayer;
    }

    public void setMidAdPlayer(BasePlayer midAdPlayer) {
        this.midAdPlayer = midAdPlayer;
    }

    public BasePlayer getPostAdPlayer() {
        return postAdPlayer;
    }

    public void setPostAdPlayer(BasePlayer postAdPlayer) {
        this.postAdPlayer = postAdPlayer;
    }

    public PreAdControl getPreAdControl() {
        return preAdControl;
    }

    public void setPreAdControl(PreAdControl preAdControl) {
        this.preAdControl = preAdControl;
    }

    public MidAdControl getMidAdControl() {
        return midAdControl;
    }

    public void setMidAdControl(MidAdControl midAdControl) {
        this.midAdControl = midAdControl;
    }

    public PostAdControl getPostAdControl() {
        return postAdControl;
    }

    public void setPostAdControl(PostAdControl postAdControl) {
        this.postAdControl = postAdControl;
    }

    public PauseAdController getPauseAdControl() {
        return pauseAdControl;
    }

    public void setPauseAdControl(PauseAdController pauseAdControl) {
        this.pauseAdControl = pauseAdControl;
    }

    public boolean isKeepLastFrame() {
        return keepLastFrame;
    }

    public void setKeepLastFrame(boolean keepLastFrame) {
        this.keepLastFrame = keepLastFrame;
    }

    /** The player's view stays in the container when the play stops (the last frame is kept). */
    public boolean isRetainView() {
        return keepLastFrame;
    }

    public boolean isBackground() {
        return background;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public boolean isLive() {
        return playInfo != null && playInfo.isLive();
    }

    public boolean isPreview() {
        return playInfo != null && playInfo.isPreview();
    }

    /** A play handed over from another screen keeps its place: it never starts from a saved position. */
    public boolean isBoxPlay() {
        return playInfo != null && playInfo.isBoxPlay();
    }

    public int getBuildType() {
        return isLive() ? BUILD_TYPE_LIVE : BUILD_TYPE_VOD;
    }

    /** A seek asked for before the play started (ms), or -1. */
    public long getSeekTime() {
        return getVideoConfig() == null ? -1 : getVideoConfig().getSeekPosition();
    }

    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /** Released: the release action leaves the control in the replay flow until the next play. */
    public boolean isReleased() {
        return flowManager.isReplayFlow();
    }

    /** Whether the ad of the type (1 pre-roll, 2 mid-roll, 3 post-roll, 4 pause) is playing. */
    public boolean isAdPlaying(int adType) {
        switch (adType) {
            case 1:
                return preAdControl != null && preAdControl.isAdPlaying();
            case 2:
                return midAdControl != null && midAdControl.isAdPlaying();
            case 3:
                return postAdControl != null && postAdControl.isAdPlaying();
            case 4:
                return pauseAdControl != null && pauseAdControl.isAdPlaying();
            default:
                return false;
        }
    }

    /** Whether any ad of the play is playing. */
    public boolean isAdPlaying() {
        return isAdPlaying(1) || isAdPlaying(2) || isAdPlaying(3) || isAdPlaying(4);
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    /** The main video's last known position (ms), kept while it plays and when it is stopped. */
    public int getPlayPosition() {
        return playPosition;
    }

    public void savePosition(int position) {
        this.playPosition = position;
        if (playInfo != null) {
            playInfo.setPlayPosition(position);
        }
    }

    public void startPositionTimer() {
        mainHandler.removeCallbacks(positionTask);
        mainHandler.post(positionTask);
    }

    public void stopPositionTimer() {
        mainHandler.removeCallbacks(positionTask);
    }

    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task at once on the main thread, else posts it there. */
    public void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Drops the player and view work still waiting on the main thread (not the position timer). */
    public void removePendingTasks() {
        mainHandler.removeCallbacksAndMessages(null);
        if (flowManager.isPlaybackFlow()) {
            mainHandler.post(positionTask);
        }
    }

    /** A play starts: the play statistics count from here. */
    public void onPlayStart() {
        statisticsHelper.playStartTime = SystemClock.elapsedRealtime();
    }

    /** A play command has handed its requests on; the flow waits for the play address. */
    public void notifyCommandDone() {
        flowManager.enterLoadingFlow();
    }

    public void onPrepareStarted() {
        flowManager.enterLoadingFlow();
    }

    /** Applies what was asked before preparation: the speed and mute kept by the flow manager. */
    public void afterPrepare() {
        mediaPlayer.setMuted(flowManager.isMuted());
    }

    public void onMainStopped() {
        stopPositionTimer();
        savePosition(mediaPlayer.getCurrentPosition());
    }

    /** Forgets the play: its address, ad request and players; the controls stay for the next play. */
    public void resetPlayState() {
        stopPositionTimer();
        playUrlResult = null;
        adParam = null;
        preAdPlayer = null;
        midAdPlayer = null;
        postAdPlayer = null;
        playPosition = 0;
    }
}

/*
 * Drives the main video: it builds a media engine on each prepare, holds a start or seek until the
 * engine reports it is prepared, and passes engine callbacks on to the host's player event
 * listeners, most of them posted to the UI thread. Control runs prepare, then onPrepared, which
 * applies a pending seek and the volume and calls startMainPlayback if start was already
 * requested. onInfo turns engine info codes into state changes, stall and start timers and
 * flow-manager steps. Completion, errors, stop and destroy all pass through releasePlayer, which
 * cancels the timers, clears the flags and closes the stream. The prepared, startRequested and
 * pendingSeekMs flags are shared by callback and caller threads and are changed under this
 * object's lock.
 */
package com.mivaro.oneplayer.control.control.own.playback;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.preload.PreloadAdCache;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.NetworkChecker;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.ChannelInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.bridge.PlayerBridge;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.PostAdController;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.control.control.own.playflow.BufferReporter;
import com.mivaro.oneplayer.control.control.own.playflow.DelayedTrigger;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.control.control.own.playflow.TimeoutListener;
import com.mivaro.oneplayer.player.DefaultPlayer;
import com.mivaro.oneplayer.player.MediaPlayerImpl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.stream.state.StreamState;

import java.util.ArrayList;

/**
 * 功能：主视频播放器控制类
 */
public class MainVideoController implements PlayerListener, DefaultPlayer.InfoListener {

    /**
     * The current engine, replaced on each prepare; null before the first prepare and after
     * destroy, which the public getters treat as empty values.
     */
    private MediaPlayerImpl player;

    /**
     * Supplies the Context used to build the engine, and destroy removes the engine's view from
     * it.
     */
    private ViewGroup container;
    /**
     * Shared context that supplies the listeners, flow manager, ad controls, play info and
     * UI-thread posting used throughout.
     */
    private final ControlContext host;

    /** 是否调用过start()方法 */
    private boolean startRequested;

    /** 播放器是否prepare之后 */
    private boolean prepared;

    /** start()时是否暂不展示播放器view */
    private boolean deferDisplay;

    /** 未prepare完成时seek的位置(ms) */
    private long pendingSeekMs;

    /** 播放器当前是否正在缓冲 */
    private boolean buffering;

    /** 播放卡顿超时定时器 */
    private DelayedTrigger stuckTimer;

    /** 卡顿超时时间 */
    private long stuckTimeoutMs = -1;

    /** 播放启动超时定时器 */
    private DelayedTrigger startTimer;

    /** 播放启动超时时间 */
    private long startTimeoutMs = -1;

    /**
     * -1 means setScalingMode has not stored a mode yet, so getScalingMode asks the engine
     * instead.
     */
    private int scalingMode = -1;

    /**
     * No engine exists until the first prepare.
     */
    public MainVideoController(ViewGroup container, ControlContext host) {
        this.container = container;
        this.host = host;
    }

    /**
     * 判断当前播放器是否正在播放
     */
    public boolean isPlaying() {
        // Reports false while no engine exists.
        return player != null ? player.isPlaying() : false;
    }

    /**
     * 准备，启动OK可能会有延时
     */
    public synchronized void prepare(String playerStr, long startPosMs) {
        // The default definition is 2 in preview and 3 otherwise; a present PlayInfo replaces it
        // with its own definition.
        int definition = host.isPreview() ? 2 : 3;
        LogUtils.info("control 正片prepare()，playerStr：" + playerStr + "startPosMs:" + startPosMs);
        // Clears the start request and the prepared flag, so a start() made before this prepare
        // does not carry over and must be called again.
        resetState();

        // The old engine is released before a new one is built; its view is not removed from the
        // container here.
        if (player != null) {
            player.release();
        }

        // createPlayer registers this object as the engine listener, so onPrepared, onInfo and the
        // other callbacks arrive here.
        createPlayer();

        PlayInfo info = host.getPlayInfo();
        boolean isVod = false;
        if (info != null) {
            isVod = info.isVod();
            definition = info.getDefinition();
        }

        if (pendingSeekMs != 0) {
            startPosMs = pendingSeekMs;
        }

        // A position of 0 uses the overload with no position; any other value is passed as int
        // milliseconds.
        if (startPosMs == 0) {
            player.prepare(playerStr, definition, host.isPreview(), isVod);
        } else {
            player.prepare(playerStr, (int) startPosMs, definition, host.isPreview(), isVod);
        }

        // The flow flag stays true while preparing, and onPrepared sets it back to false;
        // getFlowManager is used here without a null check.
        FlowManager flowManager = host.getFlowManager();
        flowManager.setFlowFlag(true);

        host.onPrepareStarted();

        host.afterPrepare();
    }

    /** Prepares the address at the position and runs it once prepared. */
    public void startPlay(String playerStr, long startPosMs) {
        // If preparation has not finished when start() runs, start only records the request and
        // onPrepared starts playback later.
        prepare(playerStr, startPosMs);
        start();
    }

    /** The engine's type, 0 before the first prepare and after destroy. */
    public int getPlayerType() {
        // The type is read from NetworkChecker for the container's context and is not taken from
        // the engine itself.
        return player == null ? 0 : NetworkChecker.getBasePlayerType(container.getContext());
    }

    /** The engine's state, idle before the first prepare and after destroy. */
    public int getState() {
        return player == null ? Constant.PlayerState.IDLE : player.getState();
    }

    /**
     * Has no effect and is not stored while no engine exists.
     */
    public void setSpeed(float speed) {
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    private void createPlayer() {
        player = new MediaPlayerImpl(container.getContext(), "正片", host.getConfig());
        player.setListener(this);
    }

    /**
     * The engine is muted only once it is prepared, but the flag is always stored in the flow
     * manager, and onPrepared reapplies it through player.setMuted(flowManager.isReady()).
     */
    public void setMuted(boolean mute) {
        if (prepared && player != null) {
            player.setMuted(mute);
        }
        FlowManager flowManager = host.getFlowManager();
        if (flowManager != null) {
            flowManager.setReady(mute);
        }
    }

    /**
     * 开启准备完成的主视频的播放
     */
    public synchronized void start() {
        // Same as startPlayback(false), so the view is shown at once.
        startPlayback(false);
    }

    /**
     * 开启准备完成的主视频的播放
     */
    public synchronized void startPlayback(boolean deferDisplay) {
        LogUtils.info("control 正片start() ");
        // Both flags are stored before the prepared check, so onPrepared can run startMainPlayback
        // later with the same deferDisplay choice.
        startRequested = true;
        this.deferDisplay = deferDisplay;
        if (prepared) {
            startMainPlayback();
        } else {
            LogUtils.info("control 正片start()， 调用start方法，但是onPrepare未回调，播放器start不触发");
        }
    }

    @Override
    public boolean onInfo(int what, int extra) {
        // Every info event first reaches the listeners' onInfo on the calling thread, before any
        // of the handling below.
        LogUtils.debug("control 正片onInfo()，what：" + what + ",extra:" + extra);
        notifyInfoEvent(what, extra);
        // All the code-specific handling below is skipped when the host has no listener list.
        if (host.getPlayerEventListeners() != null) {
            // A stall start reports state 8 and arms the stuck timer; a stall end reports state 9,
            // cancels that timer and leaves switch flow B.
            if (what == MediaPlayerImpl.INFO_STALL_START) {
                onPlayStateChanged(8);
                handleTimeoutTimer(8);
            } else if (what == MediaPlayerImpl.INFO_STALL_END) {
                onPlayStateChanged(9);
                handleTimeoutTimer(9);
                FlowManager flowManager = host.getFlowManager();
                flowManager.leaveSwitchFlowB();
            }
            if (what == MediaPlayerImpl.INFO_FIRST_KEY_FRAME) {
                LogUtils.info("control onInfo() 获取到第一个关键帧");
                // Arms the start timer. It is cancelled in startAndShowIndeed or releasePlayer; if
                // neither runs, onError fires with 90002 after the timeout.
                handleTimeoutTimer(603);
                // Sends the start parameters to the listeners together with the first key frame.
                notifyFirstFrame();
            } else if (what == MediaPlayerImpl.INFO_RENDER_START) {
                // On render start the buffering flag is set and listeners hear onBufferingStart;
                // in loading flow or after a forward seek, startAndShowIndeed also shows the view
                // and cancels the start timer.
                buffering = true;
                notifyBufferingStart();
                FlowManager flowManager = host.getFlowManager();
                if (flowManager.isLoadingFlow() || flowManager.isForwardSeek()) {
                    startAndShowIndeed();
                }
            } else if (what == 9000) {
                notifyPlaybackEvent();
            }

            // For 503 the extra value goes to BufferReporter; for 504 it is stored as the buffer
            // time on PlayInfo.
            if (what == 503) {
                BufferReporter.reportBuffering2(host, extra);
            }

            if (what == 504) {
                if (null != host.getPlayInfo()) {
                    host.getPlayInfo().setBufferTime(extra);
                }
            }

            // 6000 and 6001 show and hide loading, 5005 reports a finished change through
            // onFtChangeComplete, and 5003 forwards its extra as a status code.
            if (what == 6000) {
                notifyBufferingChanged(true);
            } else if (what == 6001) {
                notifyBufferingChanged(false);
            } else if (what == 5005) {
                notifyStreamFinished();
            } else if (what == 5003) {
                notifyErrorCode(extra);
            }
        }
        return false;
    }

    /**
     * Runs on the calling thread and skips null entries in the listener list.
     */
    private void notifyPlaybackEvent() {
        if (host.getPlayerEventListeners() != null) {
            for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                if (listener != null) {
                    listener.onStartIndeed();
                }
            }
        }
    }

    @Override
    public boolean onControlEvent(final PlayError error) {
        // Error code -38 is only logged: playback is not torn down and listeners hear nothing.
        LogUtils.info("control 正片onError():" + error.getWhat() + ",extra:" + error.getExtra());
        if (error.getWhat() != -38) {
            // Teardown happens before the listeners are told, so the flags are already cleared and
            // the timers cancelled when onError arrives.
            releasePlayer(false);
            if (player != null) {
                player.stop(true);
            }
            // Each listener gets its own new list: this error first, then StreamSdkManager's last
            // error if there is one; for a stuck timeout that is the 90109 error followed by the
            // SDK error.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host != null && host.getPlayerEventListeners() != null) {
                        for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                            ArrayList<PlayError> list = new ArrayList<>();
                            list.add(error);
                            PlayError lastError = StreamSdkManager.getInstance().getLastError();
                            if (lastError != null) {
                                list.add(lastError);
                            }
                            listener.onError(list);
                        }
                    }
                }
            });
        }
        return false;
    }

    /** The engine failed; its control event has already carried the error to the listeners. */
    @Override
    public void onError() {
        LogUtils.info("control 正片 engine failed");
    }

    /** The main video takes no touches of its own. */
    @Override
    public boolean shouldInterceptTouch(int x, int y) {
        return false;
    }

    /**
     * Posted to the UI thread and triggered by info code 5005.
     */
    private void notifyStreamFinished() {
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host.getPlayerEventListeners() != null) {
                        for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                            listener.onFtChangeComplete();
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the engine's extra value to each listener as onStatusInfo(5003, code) on the UI
     * thread.
     */
    private void notifyErrorCode(final int errorCode) {
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host.getPlayerEventListeners() != null) {
                        for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                            listener.onStatusInfo(5003, errorCode);
                        }
                    }
                }
            });

        }
    }

    /**
     * true shows loading and false hides it, for info codes 6000 and 6001.
     */
    private void notifyBufferingChanged(final boolean isBuffering) {
        if (host != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (host.getPlayerEventListeners() != null) {
                        for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                            if (isBuffering) listener.onLoadingShow(); else listener.onLoadingHide();
                        }
                    }
                }
            });
        }
    }

    /**
     * 停止当前播放，取消定时任务并重置状态
     */
    private void releasePlayer(boolean showEject) {
        // Cancels pending host tasks and the stuck and start timers and clears playback flags, so
        // later seekTo and start calls are deferred again until the next onPrepared.
        if (host != null) {
            // Pending host tasks are removed before the timers are cancelled, so no queued
            // callback runs against the stopped playback.
            host.removePendingTasks();

            if (stuckTimer != null) {
                stuckTimer.cancelTimer();
            }
            if (startTimer != null) {
                startTimer.cancelTimer();
            }
            // Clears the prepared flag, so a later seekTo is stored and a later start waits for
            // the next onPrepared.
            resetState();

            // The boolean passed to releasePlayer is handed on here; stopPlayback passes its
            // showEndAd value.
            PlayFlowHelper.closeLastStream2(host, showEject);

            // The pause ad is stopped, and the post ad controller is reset only when it is a
            // PostAdController.
            if (host.getPauseAdControl() != null) {
                host.getPauseAdControl().stopAd();
            }
            if (host.getPostAdControl() instanceof PostAdController) {
                ((PostAdController) host.getPostAdControl()).reset();
            }
            // The ad-playing flag set in startMainPlayback is cleared here.
            host.onMainStopped();
            PreloadAdCache.getInstance(host.getContext()).setAdPlaying(false);
        }
    }

    /**
     * Posted to the UI thread; the width and height pass through unchanged.
     */
    @Override
    public void onSizeChanged(final int width, final int height) {
        LogUtils.info("control 正片onVideoSizeChanged() ");
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getPlayerEventListeners() != null) {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onVideoSizeChanged(width, height);
                    }
                }
            }
        });
    }

    /**
     * Listeners hear onSeekComplete on the UI thread.
     */
    @Override
    public void onSeekComplete() {
        LogUtils.info("control 正片onSeekComplete() ");
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getPlayerEventListeners() != null) {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onSeekComplete();
                    }
                }
            }
        });
    }

    /**
     * The buffering percentage is forwarded unchanged on the UI thread.
     */
    @Override
    public void onBufferingChanged(final int percent) {
        LogUtils.info("control 正片onBufferingUpdate()" + ", bufferingUpdate=" + percent);
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getPlayerEventListeners() != null) {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onBufferingUpdate(percent);
                    }
                }
            }
        });
    }

    /**
     * The state is posted to the listeners, and some states also update the stream SDK and timers
     * on the calling thread; those states need host.getPlayInfo() to be non-null.
     */
    @Override
    public void onPlayStateChanged(final int state) {
        LogUtils.info("control 正片onStateChange()" + ",status=" + state);
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onStateChange(state);
                    }
                }
            });
            // State 6 reports STOPPED, stops the position timer and cancels the stuck timer; 4
            // reports PLAYING and starts the position timer; 8 reports BUFFERING; 9 only cancels
            // the stuck timer; 5 reports PAUSED and stops the position timer.
            if (state == 6) {
                StreamSdkManager.getInstance().requestWithCallback(host.getPlayInfo().getStreamId(),
                        new StreamState(StreamState.STOPPED));
                host.stopPositionTimer();
                if (stuckTimer != null) {
                    stuckTimer.cancelTimer();
                }
            } else if (state == 4) {
                StreamSdkManager.getInstance().requestWithCallback(host.getPlayInfo().getStreamId(),
                        new StreamState(StreamState.PLAYING));
                host.startPositionTimer();
            } else if (state == 8) {
                StreamSdkManager.getInstance().requestWithCallback(host.getPlayInfo().getStreamId(),
                        new StreamState(StreamState.BUFFERING));
            } else if (state == 9) {
                if (stuckTimer != null) {
                    stuckTimer.cancelTimer();
                }
            } else if (state == 5) {
                StreamSdkManager.getInstance().requestWithCallback(host.getPlayInfo().getStreamId(),
                        new StreamState(StreamState.PAUSED));
                host.stopPositionTimer();
            }
        }
    }

    /**
     * Returns an empty ChannelInfo unless both PlayInfo and PlayUrlResult are present.
     */
    private ChannelInfo buildPlayInfo() {
        ChannelInfo channelInfo = new ChannelInfo();

        if (host.getPlayInfo() != null && host.getPlayUrlResult() != null) {
            String playerStr = selectPlayUrl(host.getPlayInfo());
            channelInfo.setUrl(playerStr);
            channelInfo.setPreview(host.isPreview());
            channelInfo.setStreamId(host.getPlayInfo().getStreamId());
            // The (Context) cast picks which getAppVersion overload receives the null.
            channelInfo.setAppVersion(host.getConfig().getAppVersion((Context) null));
            channelInfo.setChannel(host.getConfig().getChannel(null));
        }
        return channelInfo;
    }

    /**
     * Tears down first; then the end ad is resumed or started only when the post ad controller is
     * an unfinished PostAdController and the bridge is an EndAdBridge with end ads enabled, and
     * otherwise the play completes at once.
     */
    @Override
    public void onCompleted() {
        LogUtils.info("control 正片onCompletion() ");
        releasePlayer(false);
        if (player != null) {
            player.stop(true);
        }

        if (host != null) {
            if (host.getPostAdControl() instanceof PostAdController
                    && !((PostAdController) host.getPostAdControl()).isAdFinished()
                    && host.getPlayerBridge() != null
                    && host.getPlayerBridge() instanceof EndAdBridge
                    && ((EndAdBridge) host.getPlayerBridge()).endAdEnable()) {
                ((PostAdController) host.getPostAdControl()).resumeOrStart();
            } else {
                onPostAdComplete();
            }
        }
    }

    /**
     * The play is over (after its end ad, when one played): listeners hear the completion and the
     * flow stops.
     */
    public void onPostAdComplete() {
        // Listeners get a fresh ChannelInfo each; the views are hidden afterwards unless the host
        // retains them.
        host.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (host.getPlayerEventListeners() != null) {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onCompletion(buildPlayInfo());
                    }
                }
                if (!host.isRetainView()) {
                    updateViewVisibility();
                }
            }
        });
        // Runs on the calling thread, so the stop flow may start before the posted completion
        // reaches the listeners.
        host.getFlowManager().enterStopFlow();
    }

    /**
     * Hides both the host's player view and the engine's own view, each through PlayerViewHelper.
     */
    private void updateViewVisibility() {
        if (host != null && host.getViewState() != null) {
            PlayerViewHelper.postVisibility(false, host.getViewState().playerView, host);
        }
        if (player != null) {
            PlayerViewHelper.postVisibility(false, player.getView(), host);
        }
    }

    /**
     * Pending host tasks are removed before the prepared state is applied.
     */
    @Override
    public void onPrepared() {
        LogUtils.info("control 正片onPrepared() ");
        if (host != null) {
            host.removePendingTasks();
            // Locks the same object as prepare, start and seekTo, so a start or seek that races
            // with preparation is either stored first and applied here, or runs after prepared is
            // set.
            synchronized (this) {
                prepared = true;
                // A position stored by seekTo before preparation is applied once and then cleared.
                if (pendingSeekMs != 0 && player != null) {
                    player.seekTo((int) pendingSeekMs);
                    pendingSeekMs = 0;
                }
                // A suspended preview that is waiting to stop is kept silent; the else branch uses
                // the flow manager and host media player without null checks.
                if (host.isPreview() && host.getFlowManager() != null && host.getFlowManager().isSuspended()
                        && host.getMediaPlayer() != null && host.getFlowManager().isPendingStop()) {
                    host.getMediaPlayer().setVolume(0.0F);
                } else {
                    host.getMediaPlayer().setVolume(host.getFlowManager().getVolume());
                }

                // Starts playback only if start() or startPlayback() was already called after the
                // latest prepare.
                if (startRequested) {
                    startMainPlayback();
                }
            }

            // Listeners hear onPrepared on the engine's callback thread, outside the lock.
            if (host.getPlayerEventListeners() != null) {
                for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                    listener.onPrepared();
                }
            }
            // Clears the flow flag set in prepare and applies the mute state stored by setMuted.
            FlowManager flowManager = host.getFlowManager();
            flowManager.setFlowFlag(false);
            player.setMuted(flowManager.isReady());
        }
    }

    /**
     * 开启主视频播放
     */
    private void startMainPlayback() {
        // Playback is refused without a flow manager, or while it is in error or seek flow;
        // startRequested stays set but nothing retries it.
        if (host != null) {
            FlowManager flowManager = host.getFlowManager();
            if (flowManager == null) {
                return;
            }

            if (flowManager.isErrorFlow() || flowManager.isSeekFlow()) {
                LogUtils.info("control play() 当前状态不能播放,");
                flowManager.printFlow();
                return;
            }

            LogUtils.info("control 正片主视频播放");
            if (player != null) {
                // The view is attached unless both deferDisplay and preview are true; for example,
                // startPlayback(true) in preview starts the engine with no view attached.
                player.start();
                if (!deferDisplay || !host.isPreview()) {
                    PlayerViewHelper.attachPlayer2(host.getPlayerContainer(), player.getView(), host, false);
                }
                notifyStartPlay();
                notifyVideoChanged();

                // A non-empty ad id stops the immediate show; startAndShowIndeed can then still
                // run from onInfo on render start during loading flow or a forward seek.
                boolean forbidAutoStart = host.getPlayInfo() != null && !TextUtils.isEmpty(host.getPlayInfo().getAdId());
                if (!deferDisplay && !forbidAutoStart) {
                    startAndShowIndeed();
                }
            }

            // After switch flow A is left, a forward seek moves into loading flow, which lets a
            // later render start show the view.
            host.getFlowManager().leaveSwitchFlowA();
            if (host.getFlowManager().isForwardSeek()) {
                host.getFlowManager().enterLoadingFlow();
            }

            // End, middle and pause ads are set up on the UI thread from the PlayUrlResult read
            // when the task runs.
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    PlayUrlResult playUrlResult = host.getPlayUrlResult();
                    PlayFlowHelper.handleEndAd2(playUrlResult, host);
                    PlayFlowHelper.handleMiddleAd2(playUrlResult, host);
                    PlayFlowHelper.handlePauseAd(playUrlResult, host);
                }
            });

            // Cleared again by releasePlayer and pause.
            PreloadAdCache.getInstance(host.getContext()).setAdPlaying(true);
        }
    }

    /**
     * 重置播放状态和数据
     */
    private void resetState() {
        // Leaves deferDisplay, scalingMode and both timers untouched; callers cancel the timers
        // themselves.
        startRequested = false;
        prepared = false;
        buffering = false;
        pendingSeekMs = 0;

        BufferReporter.reset();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Buffer reporting is reset and the ad-playing flag cleared even when no engine exists.
        LogUtils.info("control 正片pause() ");
        BufferReporter.reset();
        if (player != null) {
            player.pause();
        }
        PreloadAdCache.getInstance(host.getContext()).setAdPlaying(false);
    }

    /**
     * 恢复播放
     */
    public void resume() {
        LogUtils.info("control 正片resume() ");
        if (player != null) {
            // Unlike startMainPlayback, this does not check prepared or the flow state and always
            // reattaches the view.
            player.start();
            PlayerViewHelper.attachPlayer2(host.getPlayerContainer(), player.getView(), host, false);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // stop() asks for the end ad and stopQuietly() does not; both keep the view when the host
        // retains it.
        boolean showStop = host != null && host.isRetainView();
        stopPlayback(showStop, true);
    }


    /**
     * 停止视频
     */
    public void stopQuietly() {
        boolean showStop = host != null && host.isRetainView();
        stopPlayback(showStop, false);
    }

    /**
     * 停止播放
     */
    public void stopPlayback(boolean showEject, boolean showEndAd) {
        // With showEject true, for example from stop() on a host that retains its view, the engine
        // gets stop(false) and the views stay visible; otherwise it gets stop(true) and both views
        // are hidden.
        LogUtils.info("control 正片stop() ");
        releasePlayer(showEndAd);
        if (player != null) {
            player.stop(!showEject);
        }
        if (!showEject) {
            updateViewVisibility();
        }

        /* 取消卡顿超时任务 */
        if (stuckTimer != null) {
            // releasePlayer already cancels this timer when a host exists; this call also covers a
            // null host.
            stuckTimer.cancelTimer();
        }
    }

    /**
     * 销毁播放器
     */
    public void destroy() {
        // After destroy getState reports idle and getPlayerType reports 0; a later prepare builds
        // a new engine.
        LogUtils.info("control 正片destroy() ");
        releasePlayer(false);

        if (player != null) {
            if (container != null) {
                // The view is removed before release, while the engine can still return it.
                container.removeView(player.getView());
            }
            player.release();
            player = null;
        }

        /* 取消卡顿超时任务 */
        if (stuckTimer != null) {
            stuckTimer.cancelTimer();
        }
    }

    /**
     * 获得当前播放位置
     */
    public int getCurrentPosition() {
        // Returns 0 while no engine exists.
        return player != null ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return player != null ? player.getDuration() : 0;
    }

    /**
     * seek到指定位置，未prepare完成时先记录位置
     */
    public synchronized void seekTo(long msec) {
        LogUtils.info("control 正片seekTo() ");
        // Once prepared, the position is passed to the engine as int milliseconds.
        if (prepared) {
            if (player != null) {
                player.seekTo((int) msec);
            }
        } else {
            // Before preparation the position is stored and applied in onPrepared; resetState clears it.
            pendingSeekMs = msec;
        }
    }

    /**
     * The flow manager keeps the volume so that onPrepared applies it to the next engine.
     */
    public void setVolume(float volume) {
        if (player != null) {
            LogUtils.info("control setPlayerVolume() 设置音量：" + volume);
            player.setVolume(volume);
        }
        if (host.getFlowManager() != null) {
            host.getFlowManager().setVolume(volume);
        }
    }

    /**
     * With no engine the mode is neither applied nor stored; FILL and FIT have their own setters,
     * and any other mode goes to setScaleMode.
     */
    public void setScalingMode(int mode) {
        LogUtils.info("control 正片setVideoScalingMode() ");
        if (player != null) {
            scalingMode = mode;
            if (mode == Constant.ScaleMode.FILL) {
                player.setScaleFill();
            } else if (mode == Constant.ScaleMode.FIT) {
                player.setScaleFit();
            } else {
                player.setScaleMode(mode);
            }
        }
    }

    /**
     * 获得缓冲进度
     */
    public int getBufferPercent() {
        return player != null ? player.getBufferPercent() : 0;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getScalingMode() {
        // Returns the last mode set while an engine existed; otherwise it asks the current engine,
        // which must then be non-null.
        return scalingMode == -1 ? player.getScaleMode() : scalingMode;
    }

    private String selectPlayUrl(PlayInfo playInfo) {
        // In preview a non-empty preview URL wins; otherwise the play URL is used.
        return host.isPreview() && !TextUtils.isEmpty(playInfo.getPreviewUrl()) ? playInfo.getPreviewUrl() : playInfo.getPlayUrl();
    }

    /**
     * Runs on the calling thread, before onInfo's own handling.
     */
    private void notifyInfoEvent(int what, int extra) {
        if (host != null && host.getPlayerEventListeners() != null) {
            for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                listener.onInfo(what, extra);
            }
        }
    }

    /**
     * The video id is read when the posted task runs, and listeners are skipped while PlayInfo is
     * null.
     */
    private void notifyVideoChanged() {
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        if (listener != null && host.getPlayInfo() != null) {
                            listener.onVideoChanged(host.getPlayInfo().getVideoId());
                        }
                    }
                }
            });
        }
    }

    /**
     * Each listener gets a fresh ChannelInfo and the SDK parameters queried by the current stream
     * id.
     */
    private void notifyStartPlay() {
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        if (listener != null) {
                            listener.onStarted(buildPlayInfo(),
                                    StreamSdkManager.getInstance().queryParams(host.getPlayInfo() == null ? "" : host.getPlayInfo().getStreamId()));
                        }
                    }
                }
            });
        }
    }

    private void notifyBufferingStart() {
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onBufferingStart();
                    }
                }
            });

        }
    }

    /**
     * Sends the statistics helper's start parameters, or null when there is no helper, tagged with
     * 1.
     */
    private void notifyFirstFrame() {
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        listener.onStartParams(1, host.getStatisticsHelper() == null ? null : host.getStatisticsHelper().getPlayStartParams());
                    }
                }
            });
        }
    }

    /**
     * Enters loading flow and cancels the start timer at once; the view attach and
     * onStartAndShowIndeed are posted, and the task checks the engine again because destroy may
     * have cleared it in the meantime.
     */
    private void startAndShowIndeed() {
        if (host != null && host.getFlowManager() != null) {
            host.getFlowManager().enterLoadingFlow();
        }
        if (startTimer != null) {
            startTimer.cancelTimer();
        }
        if (host != null && host.getPlayerEventListeners() != null) {
            host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player == null) {
                        LogUtils.info("PlayerManager onStartAndShowIndeed() mPlayerControl == null");
                        return;
                    }
                    PlayerViewHelper.attachPlayer2(host.getPlayerContainer(), player.getView(), host, false);
                    for (PlayerEventListener listener : host.getPlayerEventListeners()) {
                        if (listener != null) {
                            listener.onStartAndShowIndeed();
                        }
                    }
                }
            });
        }
    }

    /**
     * Posts one UI task per listener, each bound to the listener it was created for.
     */
    public void dispatchToListeners(final int what, final boolean skipTitlesAndTrailers) {
        if (host != null && host.getPlayerEventListeners() != null) {
            for (final PlayerEventListener listener : host.getPlayerEventListeners()) {
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSkipPoint(what, skipTitlesAndTrailers);
                    }
                });
            }
        }
    }

    /**
     * Each timer is created once and reused; each timeout is read from NetworkChecker once (-1
     * means not read) and cached, and a non-positive value becomes 60000 ms, so a stuck timeout of
     * 0 is cached as 60000.
     */
    private void handleTimeoutTimer(int state) {
        if (state == 8) { // 开启卡顿超时
            if (stuckTimer == null) {
                stuckTimer = new DelayedTrigger();
                stuckTimer.setListener(
                        new TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                LogUtils.info("playerStuckEvent 卡顿超时，抛出90109 超时时间：" + stuckTimeoutMs);
                                // A stuck timeout goes through onControlEvent, so playback is torn
                                // down and listeners get error 90109.
                                onControlEvent(new PlayError(90109, 0, 5, "卡顿超时"));
                            }
                        });
            }
            if (stuckTimeoutMs == -1) {
                stuckTimeoutMs = NetworkChecker.getStuckTimeout(host.getContext());
            }
            if (stuckTimeoutMs <= 0) {
                stuckTimeoutMs = 60000L;
            }
            stuckTimer.scheduleCallback(stuckTimeoutMs);
        } else if (state == 9) { // 取消卡顿超时
            if (stuckTimer != null) {
                stuckTimer.cancelTimer();
            }
        } else if (state == 603) { // 开启播放启动超时
            if (startTimer == null) {
                startTimer = new DelayedTrigger();
                startTimer.setListener(
                        new TimeoutListener() {
                            @Override
                            public void onTimeout() {
                                // A start timeout is dropped while the host is in the background,
                                // and playback is left running.
                                if (host == null || host.isBackground()) {
                                    return;
                                }
                                LogUtils.info("播放起播超时，抛出90002 超时时间：" + startTimeoutMs);
                                onControlEvent(new PlayError(90002, 0, 2, "播放器起播超时"));
                            }
                        });
            }
            if (startTimeoutMs == -1) {
                startTimeoutMs = NetworkChecker.getStartTimeout(host.getContext());
            }

            if (startTimeoutMs <= 0) {
                startTimeoutMs = 60000L;
            }
            startTimer.scheduleCallback(startTimeoutMs);
        }
    }

    /**
     * Returns null while no engine exists.
     */
    public View getPlayerView() {
        return player != null ? player.getView() : null;
    }

    /**
     * The bridge and segment values come from the host passed in, while the flow manager comes
     * from this controller's own host.
     */
    public void checkProgressTriggers(ControlContext host) {
        if (this.host != null) {
            boolean skipTitlesAndTrailers = false;
            PlayerBridge playerBridge = host.getPlayerBridge();
            if (playerBridge != null && playerBridge.skipTitlesAndTrailers()) {
                skipTitlesAndTrailers = true;
            }
            long currentPosition = getCurrentPosition();
            // Segment values are multiplied by 1000 to compare with the position in milliseconds;
            // for example 90 gives 90000, and the head fires once the position reaches 90000.
            long mHeadPosition = PlayFlowHelper.getSegmentValue(host, 1) * 1000;
            long mTailPosition = PlayFlowHelper.getSegmentValue(host, 2) * 1000;
            long[] triggerTimes = getTriggerTimes();
            if (triggerTimes != null) {
                // Bridge positions replace only negative segment values, are used as they are
                // without the 1000 scaling, and are cast to int.
                if (mHeadPosition < 0 && triggerTimes[0] > 0) {
                    mHeadPosition = (int) triggerTimes[0];
                }
                if (mTailPosition < 0 && triggerTimes[1] > 0) {
                    mTailPosition = (int) triggerTimes[1];
                }
            }
            boolean headReached = false;
            boolean tailReached = false;
            boolean headCheckEnabled = false;
            FlowManager flowManager = this.host.getFlowManager();
            if (flowManager != null) {
                headReached = flowManager.isHeadReached();
                tailReached = flowManager.isTailReached();
                headCheckEnabled = flowManager.isEnded();
            }
            // The head point is checked only when the flow manager's isEnded() is true, and it
            // fires once because headReached is then set.
            if (headCheckEnabled && !headReached) {
                if (mHeadPosition > 0 && currentPosition >= mHeadPosition) {
                    dispatchToListeners(1, skipTitlesAndTrailers);
                    this.host.getFlowManager().setHeadReached(true);
                }
            }
            // The tail fires once; when titles and trailers are skipped, onCompleted ends playback
            // as if the video had reached its end.
            if (!tailReached && mTailPosition > 0 && currentPosition >= mTailPosition) {
                if (this.host.getFlowManager() != null) {
                    this.host.getFlowManager().setTailReached(true);
                }
                dispatchToListeners(2, skipTitlesAndTrailers);
                if (skipTitlesAndTrailers) {
                    onCompleted();
                }
            }
        }
    }

    /**
     * Bridge positions are used only when the head segment value is exactly -1 and the bridge is
     * an EndAdBridge; otherwise null leaves both segment values as they are.
     */
    private long[] getTriggerTimes() {
        if (host != null && PlayFlowHelper.getSegmentValue(host, 1) == -1
                && host.getPlayerBridge() instanceof EndAdBridge) {
            return ((EndAdBridge) host.getPlayerBridge()).position();
        }
        return null;
    }
}

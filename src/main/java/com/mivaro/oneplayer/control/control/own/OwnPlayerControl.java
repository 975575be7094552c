/*
 * Turns each PlayerControl call into an action object that one ActionHolder runs, usually after
 * telling every registered PlayerControlListener about the call. A ControlContext built from the
 * ControlConfig holds the state the actions share, such as the play info, media player, ad
 * controls, flow manager and statistics helper, and each action receives it. play() registers the
 * two offline receivers, clears the stored error record, saves the PlayInfo and then picks a start
 * action from the URL, the extra data, the video config's ad play mode and NewPlayChecker. stop()
 * and release() unregister those receivers. The getters read the context or its media player
 * directly, so getDuration, setScalingMode and getPlayerStatus expect a media player to exist
 * already.
 */
package com.mivaro.oneplayer.control.control.own;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.offline.DownloadVideoReceiver;
import com.mivaro.oneplayer.ad.offline.UnicomReceiver;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.PlayDataProvider;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerControlListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayStatsInfo;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.NetworkChecker;
import com.mivaro.oneplayer.control.control.ControlConfig;
import com.mivaro.oneplayer.control.control.PlayerControl;
import com.mivaro.oneplayer.control.control.own.action.ActionHolder;
import com.mivaro.oneplayer.control.control.own.action.AdAction;
import com.mivaro.oneplayer.control.control.own.action.AdCompleteAction;
import com.mivaro.oneplayer.control.control.own.action.AdDispatchCommand;
import com.mivaro.oneplayer.control.control.own.action.CarrierSwitchAction;
import com.mivaro.oneplayer.control.control.own.action.ParallelPlayCommand;
import com.mivaro.oneplayer.control.control.own.action.PauseCommand;
import com.mivaro.oneplayer.control.control.own.action.PlayerRateAction;
import com.mivaro.oneplayer.control.control.own.action.PreAdAction;
import com.mivaro.oneplayer.control.control.own.action.PreLoadCommand;
import com.mivaro.oneplayer.control.control.own.action.SeekAction;
import com.mivaro.oneplayer.control.control.own.action.SeekCommand;
import com.mivaro.oneplayer.control.control.own.action.SerialPlayAction;
import com.mivaro.oneplayer.control.control.own.action.SerialPlayCommand;
import com.mivaro.oneplayer.control.control.own.action.SetVolumeCommand;
import com.mivaro.oneplayer.control.control.own.action.StartPlayAction;
import com.mivaro.oneplayer.control.control.own.action.StreamSwitchAction;
import com.mivaro.oneplayer.control.control.own.action.SwitchDefinitionCommand;
import com.mivaro.oneplayer.control.control.own.playflow.NewPlayChecker;
import com.mivaro.oneplayer.utils.PreferenceUtils;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.Map;

/**
 * 自有播放器控制类
 */

public class OwnPlayerControl implements PlayerControl {
  /**
   * Shared playback state handed to every action; it is created once in the constructor and never
   * replaced.
   */
  private ControlContext playerState;
    /**
     * Holds the action being run; dispatch puts each new action here and runs it at once.
     */
    private ActionHolder actionQueue;
    /**
     * Both receivers are created lazily on the first play and then kept, so later plays register
     * the same instances again.
     */
    private DownloadVideoReceiver downloadReceiver;
    private UnicomReceiver unicomReceiver;

    public OwnPlayerControl(ControlConfig player) {
        LogUtils.info("control 自有播放器初始化... ");
        actionQueue = new ActionHolder();
        playerState = new ControlContext(player);
    }

    @Override
    public int getViewWidth() {
        // Reports -1 once the context says it is released, so callers can tell a released player
        // from a real size.
        return playerState.isReleased() ? -1 : playerState.getViewWidth();
    }

    @Override
    public int getViewHeight() {
        return playerState.isReleased() ? -1 : playerState.getViewHeight();
    }

    @Override
    public void switchStream(int action_mode, String definitionName, int actionForm) {
        // Listeners hear about the switch with the raw action_mode before any action is chosen,
        // even when the switch later does nothing.
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                listener.onFtChanged(action_mode);
            }
        }

        // actionForm 0 counts only while Wi-Fi is connected, and actionForm 1 always counts;
        // actionForm 0 without Wi-Fi, or any other value such as 2, falls through to
        // StreamSwitchAction.
        if ((actionForm == 0 && NetworkChecker.isWifiConnected(playerState.getContext()))
               || actionForm == 1) {
            // An rtmp stream, named either by the current play info's extra info or by the
            // requested definition, still takes StreamSwitchAction; only non-rtmp switches use
            // SwitchDefinitionCommand.
            if ((playerState.getPlayInfo() != null && TextUtils.equals(playerState.getPlayInfo().getExtraInfo(), "rtmp")) || TextUtils.equals(definitionName, "rtmp")) {
                dispatch(new StreamSwitchAction(playerState, action_mode, definitionName));
            } else {
                dispatch(new SwitchDefinitionCommand(playerState, action_mode, definitionName));
            }
        } else {
            dispatch(new StreamSwitchAction(playerState, action_mode, definitionName));
        }
    }

    @Override
    public void seekTo(int seekPosition) {
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                // The int position is widened to long for listeners; the action gets the original
                // int.
                listener.onSeek((long) seekPosition);
            }
        }
        dispatch(new SeekAction(playerState, seekPosition));
    }

    @Override
    public void pause(boolean keepPlaying) {
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                listener.onPause();
            }
        }
        // keepPlaying is passed through untouched; what it changes is decided inside PauseCommand.
        dispatch(new PauseCommand(playerState, keepPlaying));
    }

    @Override
    public void play(final PlayInfo playInfo) {
        // Receivers are registered on every play call, before any listener runs and before the
        // start action is chosen.
        registerReceivers();
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                // Each listener gets its own provider that reads the context only when asked, so
                // it returns the state at query time, not the state when onPlay was called.
                listener.onPlay(playInfo, new PlayDataProvider() {

                    @Override
                    public Map<String, String> getStatisticsMap() {
                        return playerState.getConfig() == null ? null : playerState.getConfig().getSnsStatisticsMap();
                    }

                    @Override
                    public PlayStatsInfo getPlayStatsInfo() {
                        // Stats info comes from the context itself, but it is still withheld
                        // (null) whenever the config is missing.
                        return playerState.getConfig() == null ? null : playerState.getPlayStatsInfo();
                    }

                    @Override
                    public AdFrame getAdFrame() {
                        // The ad frame is the pre-roll control's current ad data, or null when no
                        // pre-roll control exists.
                        return playerState.getPreAdControl() != null ? playerState.getPreAdControl().getAdData() : null;
                    }

                });
            }
        }

        LogUtils.info("清除错误码记录");
        // Overwrites the saved error content with an empty string, so an earlier failure is not
        // reported against this new play.
        PreferenceUtils.putString(playerState.getContext(), "play_info_err", "err_content", "");

        // The PlayInfo is stored only after the listeners have run, so during onPlay the context
        // still holds the previous one; playInfo must not be null because the next line reads it.
        playerState.setPlayInfo(playInfo);
        playerState.setKeepLastFrame(playInfo.isKeepLastFrame());
        // A direct URL takes priority; otherwise non-empty extra data starts PreAdAction; only
        // when both are empty does the ad-mode choice below apply.
        if (!TextUtils.isEmpty(playerState.getPlayInfo().getUrl())) {
            dispatch(new StartPlayAction(playerState));
        } else {
            if (!TextUtils.isEmpty(playerState.getPlayInfo().getExtraData())) {
                dispatch(new PreAdAction(playerState));
            } else {
                String uuid = playerState.getPlayInfo() == null ? null : playerState.getPlayInfo().getVid();
                String sectionId = playerState.getPlayInfo() == null ? null : playerState.getPlayInfo().getSectionId();
                // With a video config whose ad play mode is not -1, mode 0 selects
                // ParallelPlayCommand and any other mode selects SerialPlayCommand; for example,
                // mode 2 with the new play path gives SerialPlayCommand.
                if (playerState.getVideoConfig() != null && playerState.getVideoConfig().getAdPlayMode() != -1) {
                    if (NewPlayChecker.isUseNewPlay(playerState.getContext(), playerState.getVideoConfig(), uuid, sectionId)) {
                        if (playerState.getVideoConfig().getAdPlayMode() == 0) {
                            dispatch(new ParallelPlayCommand(playerState));
                        } else {
                            dispatch(new SerialPlayCommand(playerState));
                        }
                    } else {
                        // Whenever NewPlayChecker rejects the new play path, SerialPlayAction
                        // runs, whatever the ad mode.
                        dispatch(new SerialPlayAction(playerState));
                    }
                } else {
                    // With no video config, or with mode -1, AdStatus decides between parallel and
                    // serial instead of the config.
                    if (NewPlayChecker.isUseNewPlay(playerState.getContext(), playerState.getVideoConfig(), uuid, sectionId)) {
                        if (AdStatus.supportsParallelPlay(playerState.getContext())) {
                            dispatch(new ParallelPlayCommand(playerState));
                        } else {
                            dispatch(new SerialPlayCommand(playerState));
                        }
                    } else {
                        dispatch(new SerialPlayAction(playerState));
                    }
                }
            }
        }

    }

    @Override
    public void resume() {
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                listener.onStart();
            }
        }
        // Listeners get onStart first, and then AdDispatchCommand decides what resumes.
        dispatch(new AdDispatchCommand(playerState));
    }

    @Override
    public void stop(int action_mode) {
        // Receivers are dropped before the stop action runs; the next play registers them again.
        unregisterReceivers();
        dispatch(new CarrierSwitchAction(playerState, action_mode));
    }

    @Override
    public void release(int adType) {
        // Tear-down order is: listeners get onDestroy, the statistics helper unregisters, the
        // receivers unregister, and finally AdCompleteAction runs with the given ad type.
        if (playerState.getControlListeners() != null) {
            for (PlayerControlListener listener : playerState.getControlListeners()) {
                listener.onDestroy();
            }
        }
        if (playerState.getStatisticsHelper() != null) {
            playerState.getStatisticsHelper().unregister();
        }

        unregisterReceivers();

        dispatch(new AdCompleteAction(playerState, adType));
    }

    @Override
    public boolean isPlaying() {
        return playerState.isPlaying();
    }

    @Override
    public boolean isAdPlaying(int adType) {
        return playerState.isAdPlaying(adType);
    }

    @Override
    public int getPlayerType() {
        // Returns 0 when there is no context or media player yet, so it can be called before play.
        return playerState == null || playerState.getMediaPlayer() == null ? 0 : playerState.getMediaPlayer().getPlayerType();
    }

    @Override
    public int getCurrentPosition() {
        return playerState.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return playerState.getMediaPlayer().getDuration();
    }

    @Override
    public void setScalingMode(int mode) {
        playerState.getMediaPlayer().setScalingMode(mode);
    }

    @Override
    public void seek(int rate, int playUrlIndex) {
        // Unlike seekTo, this path sends no listener callback and goes straight to SeekCommand.
        dispatch(new SeekCommand(playerState, rate, playUrlIndex));
    }

    @Override
    public void setPlayerRate(int seek, int seekType) {
        dispatch(new PlayerRateAction(playerState, seek, seekType));
    }

    @Override
    public void setVolume(float volume) {
        dispatch(new SetVolumeCommand(playerState, volume));
    }


    @Override
    public void setSpeed(float rate) {
        // The flow manager gets the rate even when no media player exists yet; only the media
        // player call is skipped.
        if (playerState != null) {
            if (playerState.getMediaPlayer() != null) {
                playerState.getMediaPlayer().setSpeed(rate);
            }
            playerState.getFlowManager().setSpeed(rate);
        }
    }

    @Override
    public int getPlayerStatus() {
        return playerState.getMediaPlayer().getState();
    }

    @Override
    public void skipAd(int type) {
        // Type 0 stops only the first ad found playing, checked in the order pre, mid, pause,
        // post; types 1 to 4 stop that one control whether or not it is playing; any other type
        // does nothing.
        if (type == 0) {
            if (playerState.getPreAdControl() != null && playerState.getPreAdControl().isAdPlaying()) {
                playerState.getPreAdControl().stopAd();
            } else if (playerState.getMidAdControl() != null && playerState.getMidAdControl().isAdPlaying()) {
                playerState.getMidAdControl().stopAd();
            } else if (playerState.getPauseAdControl() != null && playerState.getPauseAdControl().isAdPlaying()) {
                playerState.getPauseAdControl().stopAd();
            } else if (playerState.getPostAdControl() != null && playerState.getPostAdControl().isAdPlaying()) {
                playerState.getPostAdControl().stopAd();
            }
        } else if (type == 1) {
            if (playerState.getPreAdControl() != null) {
                playerState.getPreAdControl().stopAd();
            }
        } else if (type == 4) {
            if (playerState.getPauseAdControl() != null) {
                playerState.getPauseAdControl().stopAd();
            }
        } else if (type == 2) {
            if (playerState.getMidAdControl() != null) {
                playerState.getMidAdControl().stopAd();
            }
        } else if (type == 3) {
            if (playerState.getPostAdControl() != null) {
                playerState.getPostAdControl().stopAd();
            }
        }
    }

    @Override
    public void setKeepLastFrame(boolean force) {
        playerState.setKeepLastFrame(force);
    }

    @Override
    public int getFileType() {
        // Returns -1 when there is no play info, so -1 means the type is unknown.
        return playerState == null || playerState.getPlayInfo() == null ? -1 : playerState.getPlayInfo().getFileType();
    }

    @Override
    public com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams getStatisticsParams() {
        // Both statistics getters return null until the context has a statistics helper.
        return playerState.getStatisticsHelper() == null ? null : playerState.getStatisticsHelper().getPlayStartParams();
    }

    @Override
    public com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo getStatisticsSummary() {
        return playerState.getStatisticsHelper() == null ? null : playerState.getStatisticsHelper().getStatsData();
    }

    @Override
    public void preload() {
        dispatch(new PreLoadCommand(playerState));
    }

    @Override
    public void setMute(boolean muted) {
        // Mute maps to volume 0 and unmute to full volume 1; without a media player the call has
        // no effect.
        setVideoVolume(muted ? 0f : 1f);
    }

    /** The main video's volume (0 mutes it); MainVideoController keeps it for its next player. */
    public void setVideoVolume(float volume) {
        if (playerState != null && playerState.getMediaPlayer() != null) {
            playerState.getMediaPlayer().setVolume(volume);
        }
    }

    @Override
    public String getPlayString() {
        return playerState == null || playerState.getPlayInfo() == null ? null : playerState.getPlayInfo().getPlayStr2();
    }

    @Override
    public void setPipMode(boolean isPip) {
        if (playerState != null) {
            // The PIP flag goes to the flow manager, and the media player is muted while in PIP
            // and unmuted when leaving it.
            playerState.getFlowManager().setReady(isPip);
            if (playerState.getMediaPlayer() != null) {
                playerState.getMediaPlayer().setMuted(isPip);
            }
        }
    }


    /**
     * 执行不同类型的  Action
     */
    private void dispatch(AdAction action) {
        // The action must be stored before runAction, since runAction works on whatever the holder
        // holds; each dispatch replaces the previous action.
        this.actionQueue.setAction(action);
        this.actionQueue.runAction();
    }

    private void registerReceivers() {
        // Nothing is registered when there is no context, and the receivers are then not created
        // either.
        if (playerState != null && playerState.getContext() != null) {
            if (downloadReceiver == null) {
                downloadReceiver = new DownloadVideoReceiver();
            }
            downloadReceiver.register(playerState.getContext());

            if (unicomReceiver == null) {
                unicomReceiver = new UnicomReceiver();
            }
            unicomReceiver.register(playerState.getContext());
        }
    }

    private void unregisterReceivers() {
        // Calling this before any play is harmless because the receivers are still null; the
        // instances are kept for the next registration.
        if (playerState != null && playerState.getContext() != null) {
            if (downloadReceiver != null) {
                downloadReceiver.unregister(playerState.getContext());
            }

            if (unicomReceiver != null) {
                unicomReceiver.unregister(playerState.getContext());
            }
        }

    }
}

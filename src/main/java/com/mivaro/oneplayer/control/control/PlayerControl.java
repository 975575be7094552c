package com.mivaro.oneplayer.control.control;

import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;

/**
 * What a player bridge asks of the control that plays for it: play, pause, resume, seek and
 * stream switches, volume, speed and the ads' skip, and the play's state and statistics.
 */
public interface PlayerControl {
    int getViewWidth();

    int getViewHeight();

    void switchStream(int actionMode, String definitionName, int actionForm);

    void seekTo(int seekPosition);

    void pause(boolean keepPlaying);

    void play(PlayInfo playInfo);

    void resume();

    void stop(int actionMode);

    void release(int adType);

    boolean isPlaying();

    boolean isAdPlaying(int adType);

    int getPlayerType();

    /** The main video's position and length (ms). */
    int getCurrentPosition();

    int getDuration();

    /** How the picture sits in the view (the engine's scale modes). */
    void setScalingMode(int mode);

    void seek(int rate, int playUrlIndex);

    void setPlayerRate(int seek, int seekType);

    void setVolume(float volume);

    void setSpeed(float rate);

    int getPlayerStatus();

    void skipAd(int type);

    void setKeepLastFrame(boolean force);

    int getFileType();

    /** The play's start statistics, as the host is handed them. */
    PlayStartParams getStatisticsParams();

    /** The play's statistics record. */
    PlaybackInfo getStatisticsSummary();

    void preload();

    void setMute(boolean muted);

    String getPlayString();

    void setPipMode(boolean isPip);
}

/*
 * Public entry point over StatsManager. The constructor runs register, the getters expose the
 * internal recorders typed only as their listener interfaces, and the data getters create a
 * PlaybackInfo or start-params builder when none exists.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.content.Context;

import com.mivaro.oneplayer.commonutils.control.listener.PlayerControlListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class StatsFacade extends StatsManager
{
  public StatsFacade(Context context, boolean enable)
  {
    register(context, enable);
  }

  public PlayerListener getStartListener() {
    return this.startStatsRecorder;
  }

  public PlayerListener getPauseListener() {
    return this.pauseStatsRecorder;
  }

  public PlayerListener getErrorListener() {
    return this.errorStatsRecorder;
  }

  public PlayerControlListener getSeekListener() {
    return this.seekStatsRecorder;
  }

  public PlayerEventListener getBufferListener() {
    return this.bufferStatsRecorder;
  }

  public PlaybackInfo getStatsData() {
    return ensureStatsData();
  }

  public PlaybackInfo ensureStatsData() {
    if (this.statsData == null) {
      this.statsData = new PlaybackInfo();
    }
    return this.statsData;
  }

  /**
   * Refreshes the builder from the current ad frame, logs the built params once per session
   * because resetData clears startLogged, and returns a freshly built object.
   */
  public PlayStartParams getPlayStartParams() {
    if (this.playerStats == null) {
      this.playerStats = new PlayStartParams.Builder();
    }
    updatePlayerInfo();
    if (!this.startLogged) {
      this.startLogged = true;
      PlayStartParams params = this.playerStats.build();
      LogUtils.info("透传给APP的起播日志：" + (params == null ? "" : new StringBuilder().append("").append(params.toString()).toString()));
    }
    return this.playerStats.build();
  }
}

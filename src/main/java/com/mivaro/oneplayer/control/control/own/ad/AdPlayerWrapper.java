/*
 * Adapts one of three ad players stored in ControlContext to the AdTracker and player-listener
 * callbacks. adTag chooses the slot (pre, mid or post) that getPlayer reads and bindPlayer fills;
 * a tag that matches none of them leaves getPlayer returning null. reportEvent loads a URL into
 * the slot's player, creating and binding a DefaultPlayer when the slot is empty or replacing the
 * player when it is in the error state. Player events go to the AdPlaybackListener saved by
 * reportEvent and to the optional ProgressListener; before reportEvent, shouldInterceptTouch
 * writes timing values into PlayInfo instead.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.AdPlaybackListener;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.player.DefaultPlayer;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 广告播放器适配器
 */

public class AdPlayerWrapper implements AdTracker, PlayerListener {

  /**
   * Receives the what and extra values of each control event, before the ad listener decides
   * whether to intercept it.
   */
  public static interface ProgressListener {
    void onProgress(int currentPosition, int duration);
  }

  /**
   * View group the ad player's view is attached to and later removed from; its context also builds
   * new players.
   */
  private final ViewGroup container;
  private final String adTag;
  private final ControlContext playerState;
  private AdPlaybackListener adListener;
  /**
   * Set by the first 603 event and never cleared, so buffering start is sent at most once for each
   * wrapper.
   */
  private boolean bufferingReported;

  private ProgressListener progressListener;

  public AdPlayerWrapper(String adTag, ViewGroup container, ControlContext playerState
      , ProgressListener progressListener) {

    this.container = container;
    this.playerState = playerState;
    this.adTag = adTag;

    this.progressListener = progressListener;
  }

  @Override
  public void reportEvent(String url, AdPlaybackListener adListener) {
    LogUtils.info("control prepare " + adTag + "广告播放器准备，url：" + url);
        // The listener is saved before anything else, so later player callbacks reach the listener
        // for this URL.
        this.adListener = adListener;
        BasePlayer player = getPlayer();
        if (player == null) {
            player = createPlayer();
        }
        if (player != null) {
            // A player whose buffer percent equals the error status is released and replaced, so
            // each URL starts on a working player.
            if (player.getBufferPercent() == Constant.PlayStatus.ERROR) {
                LogUtils.info("control 广告prepare() 广告播放器出错了，释放上一个广告播放器，创建新的播放器");
                //释放原先播放器
                player.release();
                //新建播放器
                player = createPlayer();
            }
            player.playUrlAt(url, 3, false, false);
        }
    }

    @Override
    public void onStart() {
        BasePlayer player = getPlayer();
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onEnd() {
        LogUtils.info("control 广告播放器开始播放");
        final BasePlayer player = getPlayer();
        // Visibility is changed on the UI thread later, while pause and attach run on the calling
        // thread, so the view may be attached before it becomes visible.
        if (playerState != null && player != null) {
            playerState.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player != null && player.getView() != null) {
                        //让view显示出来
                        player.getView().setVisibility(View.VISIBLE);
                    }
                }
            });
            player.pause();
            PlayerViewHelper.attachPlayer2(container, player.getView(), playerState, true);
        }
    }

    @Override
    public int getCount() {
        BasePlayer player = getPlayer();
        return player != null ? player.getVideoWidth() : 0;
    }

    @Override
    public void setProgress(int progress) {
        BasePlayer player = getPlayer();
        if (player != null) {
            player.setScaleMode(progress);
        }
    }

    @Override
    public void release() {
        LogUtils.info("control 广告stop()");
        // The player is muted and its view detached but stays bound in its slot, so the next
        // reportEvent reuses it.
        BasePlayer player = getPlayer();
        if (player != null) {
            player.setMuted(true);
            container.removeView(player.getView());

        }
    }

    @Override
    public boolean onControlEvent(PlayError playError) {

        // The progress listener always gets the values first; interception is then false when
        // there is no ad listener or no error object.
        if (progressListener != null && playError != null) {
            progressListener.onProgress(playError.getWhat(), playError.getExtra());
        }

        return adListener != null && playError != null ? adListener.onProgressIntercept(playError.getWhat(), playError.getExtra()) : false;
    }

    @Override
    public boolean shouldInterceptTouch(int what, int extra) {
        boolean result = false;
        // With an ad listener, 401 becomes 0 and 402 becomes 1 before forwarding; for example, 402
        // with extra 7 calls onSeekIntercept(1, 7); 603 also triggers the one-time buffering
        // notice, and all other codes pass through unchanged.
        if (adListener != null) {
            if (what == 401) {
                what = 0;
            } else if (what == 402) {
                what = 1;
            } else if (what == 603 ) {
                if (!bufferingReported) {
                    notifyBuffering();
                }
                bufferingReported = true;
            }
            result = adListener.onSeekIntercept(what, extra);
        } else {
            // Without an ad listener, only event 504 is used: its extra is stored as first-frame
            // time for pre-roll, startup time for mid-roll, or open time for post-roll, and the
            // result stays false.
            if (what == 504 && playerState.getPlayInfo() != null) {
                PlayInfo playInfo = playerState.getPlayInfo();
                if (TextUtils.equals(adTag, "前贴广告")) {
                    playInfo.setFirstFrameTime(extra);
                } else if (TextUtils.equals(adTag, "中插广告")) {
                    playInfo.setStartupTime(extra);
                } else if (TextUtils.equals(adTag, "后贴广告")) {
                    playInfo.setOpenTime(extra);
                }
            }
        }
        return result;
    }

    @Override
    public void onPlayStateChanged(int playbackState) {

    }

    @Override
    public void onSizeChanged(int videoWidth, int videoHeight) {
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onBufferingChanged(int percent) {
    }


    @Override
    public void onCompleted() {
        // The ad listener is told first, and then the view is hidden on the UI thread.
        if (adListener != null) {
            adListener.onAdStart();
        }
        final BasePlayer player = getPlayer();
        if (playerState != null) {
            playerState.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (player != null && player.getView() != null) {
                        //让view隐藏
                        player.getView().setVisibility(View.GONE);
                    }

                }
            });
        }
    }

    @Override
    public void onError() {
        // With no ad listener nothing happens; otherwise, after notifying it, the player takes the
        // flow manager's target speed so the ad plays at the main speed.
        if (adListener != null) {
            adListener.onAdEnd();
            LogUtils.info("control 广告播放器准备成功");
            BasePlayer player = getPlayer();
            if (player != null) {
                //设置广告播放速度
                player.setSpeed(playerState.getFlowManager().getTargetSpeed());
            }
        }
    }

    private void notifyBuffering() {
        if (this.playerState != null && this.playerState.getPlayerEventListeners() != null) {
            // The listener list is walked on the UI thread, so listeners are called there and not
            // on the player's thread.
            this.playerState.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (PlayerEventListener listener : playerState.getPlayerEventListeners()) {
                        listener.onBufferingStart();
                    }
                }
            });
        }
    }

    private BasePlayer getPlayer() {
        // Returns null when there is no context or the tag matches none of the three slots.
        BasePlayer player = null;
        if (playerState != null) {
            if (TextUtils.equals(adTag, "前贴广告")) {
                player = playerState.getPreAdPlayer();
            } else if (TextUtils.equals(adTag, "中插广告")) {
                player = playerState.getMidAdPlayer();
            } else if (TextUtils.equals(adTag, "后贴广告")) {
                player = playerState.getPostAdPlayer();
            }
        }
        return player;
    }

    private BasePlayer createPlayer() {
        BasePlayer audioPlayer ;

        // The speed starts at the play info's playback rate, or 1.0 when there is no play info.
        audioPlayer = new DefaultPlayer(container.getContext(), adTag, playerState.getVideoConfig());

        audioPlayer.setSpeed(playerState.getPlayInfo() == null ?
                1.0f : playerState.getPlayInfo().getPlaybackRate());
        // This wrapper becomes the player's listener, and the player is stored in the context slot
        // for adTag.
        audioPlayer.setListener(this);
        //创建后绑定播放器
        bindPlayer(audioPlayer);
        return audioPlayer;
    }

    private void bindPlayer(BasePlayer player) {
        // Only the three known tags fill a slot; for any other tag the new player is returned but
        // not stored.
        if (playerState != null) {
            if (TextUtils.equals(adTag, "前贴广告")) {
                playerState.setPreAdPlayer(player);
            } else if (TextUtils.equals(adTag, "中插广告")){
                playerState.setMidAdPlayer(player);
            } else if (TextUtils.equals(adTag, "后贴广告")) {
                playerState.setPostAdPlayer(player);
            }
        }
    }
}

/*
 * Controls post-roll ads, started either by a once-a-second end-of-video check or by
 * resumeOrStart. startAd only stores its parameters; when the factory reports progress, it also
 * resets state and schedules the check. The check starts the base ad once the bridge is an
 * EndAdBridge that allows end ads and ten or fewer seconds remain. claimTrigger gates both paths,
 * so the base startAd runs at most once between resets. finishAd tells the media player the
 * post-roll is complete after the base finish.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdController;
import com.mivaro.oneplayer.ad.AdControllerImpl;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.control.own.ControlContext;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PostAdController extends AbsAdControl<AdController> implements PostAdControl {
    /**
     * Parameters from the last startAd, reused by resumeOrStart; they are null if startAd never
     * ran.
     */
    private AdParam adData;
    private AdListener adListener;
    /**
     * Set by claimTrigger and cleared only by reset.
     */
    private boolean adTriggered = false;
    /**
     * Set once the ad player reports prepared; resumeOrStart then pauses the ad view and marks it
     * finished instead of starting it.
     */
    private boolean paused = false;
    /**
     * Set when resumeOrStart starts the ad itself, so onAdPlayerPrepared pauses the view right
     * after preparation.
     */
    private boolean resumePending = false;
    /**
     * Becomes true whenever resumeOrStart or onAdPlayerPrepared calls adView.pause; read through
     * isAdFinished.
     */
    private boolean adFinished = false;
    private Timer timer;
    private TimerTask checkTask;

    public PostAdController(ControlContext control, final AdProgressSource progressSource) {
        super(control, progressSource);
    }

    @Override
    public void startAd(final AdParam adParam, final AdListener listener) {
        adData = adParam;
        adListener = listener;
        // Without a progress source no check is scheduled, so the ad can start only through
        // resumeOrStart.
        if (adFactory instanceof AdProgressSource) {
            final AdProgressSource progressSource = (AdProgressSource) adFactory;
            reset();
            // Starts the post-roll ad once no more than 10 seconds of the video remain
            checkTask = new TimerTask() {
                @Override
                public void run() {
                    // Example: with a duration of 120 and a position of 110500 ms, 120 - 110 = 10,
                    // so the ad starts. At 109999 ms the result is 11 and it waits. A zero
                    // duration never triggers the ad.
                    if (progressSource != null && progressSource.isAdAllowed()
                            && ((control != null && control.getPlayerBridge() != null && control.getPlayerBridge() instanceof EndAdBridge) ? ((EndAdBridge) control.getPlayerBridge()).endAdEnable() : false)
                            && !adTriggered && progressSource.getDuration() != 0
                            && (progressSource.getDuration() - progressSource.getCurrentPosition() / 1000) <= 10
                            && claimTrigger()) {
                        PostAdController.super.startAd(adParam, listener);
                        // Once the ad has started, the check stops.
                        cancelTimers();
                    }
                }
            };
            timer = new Timer();
            timer.schedule(checkTask, 0, 1000);
        }
    }

    @Override
    protected AdController createAdView() {
        return new AdControllerImpl();
    }

    @Override
    protected List<PlayerListener> getListeners() {
        return control == null ? null : control.getPostAdListeners();
    }

    @Override
    protected void resetAdState() {
        if (control != null) {
            BasePlayer player = control.getPostAdPlayer();
            if (player != null) {
                if (control.getPlayerContainer() != null) {
                    control.getPlayerContainer().removeView(player.getView());
                }
                player.release();
                control.setPostAdPlayer((BasePlayer) null);
            }
        }
    }

    @Override
    protected AdTracker onClickAd(AdPlayerWrapper.ProgressListener progressListener) {
        return control != null && control.getPlayerContainer() != null ? new AdPlayerWrapper("后贴广告", control.getPlayerContainer(), control, progressListener) : null;
    }

    @Override
    protected int getAdType() {
        return 4;
    }

    /**
     * Synchronized so the timer thread and a caller of resumeOrStart cannot both win: the first
     * caller gets true and every later one gets false until reset.
     */
    private synchronized boolean claimTrigger() {
        if (adTriggered) {
            return false;
        }
        adTriggered = true;
        return true;
    }

    public void cancelTimers() {
        if (checkTask != null) {
            checkTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void finishAd() {
        super.finishAd();
        if (control != null && control.getMediaPlayer() != null) {
            // Runs after the base finish, and only when a media player exists.
            control.getMediaPlayer().onPostAdComplete();
        }
    }

    @Override
    public void onAdPlayerPrepared(boolean isReal) {
        super.onAdPlayerPrepared(isReal);
        paused = true;
        if (resumePending && adView != null) {
            resumePending = false;
            adView.pause();
            adFinished = true;
        }
    }

    public void resumeOrStart() {
        if (paused && adView != null) {
            paused = false;
            adView.pause();
            adFinished = true;
        } else if (claimTrigger()) {
            resumePending = true;
            // Calls the base startAd directly, so no new end-of-video timer is scheduled.
            super.startAd(adData, adListener);
            // Also stops any pending end-of-video check, which could no longer claim the trigger
            // anyway.
            cancelTimers();
        }
    }

    public boolean isAdFinished() {
        return adFinished;
    }

    public void reset() {
        // Clears the timers and all four flags, so the next trigger can start the ad again.
        cancelTimers();
        adTriggered = false;
        paused = false;
        resumePending = false;
        adFinished = false;
    }

}

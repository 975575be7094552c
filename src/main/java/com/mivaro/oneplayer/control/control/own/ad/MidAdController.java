/*
 * Drives mid-roll ads. After the base startAd, a timer passes the current position in whole
 * seconds to the MidRollAdController each second so it can request a mid-roll. The ad view goes
 * into a parent taken from an EndAdBridge at construction. Without that parent, showing and
 * removing the view do nothing and onClickAd returns null. resetAdState removes and releases the
 * mid-ad player that the context holds.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.AdController;
import com.mivaro.oneplayer.ad.MidRollAdController;
import com.mivaro.oneplayer.ad.MidRollAdControllerImpl;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.control.own.ControlContext;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MidAdController extends AbsAdControl implements MidAdControl {
    /**
     * Set only when the bridge is an EndAdBridge with a non-null mid-ad parent; otherwise it stays
     * null.
     */
    private ViewGroup midAdParent;
    private Timer timer;
    private TimerTask progressTask;

    public MidAdController(ControlContext control, final AdProgressSource progressSource) {
        super(control, progressSource);
        if (control != null && control.getPlayerBridge() != null && control.getPlayerBridge() instanceof EndAdBridge) {
            if (((EndAdBridge) control.getPlayerBridge()).getMidAdParent() != null) {
                midAdParent = ((EndAdBridge) control.getPlayerBridge()).getMidAdParent();
            }
        }
    }

    @Override
    protected AdController createAdView() {
        return createMidAdSource();
    }

    protected MidRollAdController createMidAdSource() {
        return new MidRollAdControllerImpl();
    }

    @Override
    protected List<PlayerListener> getListeners() {
        return control == null ? null : control.getMidAdListeners();
    }

    @Override
    protected void resetAdState() {

        if (control != null) {
            BasePlayer player = control.getMidAdPlayer();
            // The player's view is removed from the parent before release, and the context's
            // reference is cleared so it no longer holds a released player.
            if (player != null) {
                if (midAdParent != null) {
                    midAdParent.removeView(player.getView());
                }
                player.release();
                control.setMidAdPlayer(null);
            }
        }
    }

    @Override
    protected AdTracker onClickAd(AdPlayerWrapper.ProgressListener progressListener) {
        return control != null && midAdParent != null ? new AdPlayerWrapper("中插广告", midAdParent, control, progressListener) : null;
    }

    @Override
    protected int getAdType() {
        // Type 2 sets this controller apart from the pre (1), pause (3) and post (4) controllers.
        return 2;
    }

    @Override
    public void setAdPlaying(boolean isPlaying) {
        // Whatever value isPlaying has, the mid-roll view is marked as seeked by the user.
        if (adView != null) {
            ((MidRollAdController) adView).setSeekedByUser(true);
        }
    }

    @Override
    public void cancelTimers() {
        // A cancelled java.util.Timer cannot schedule again, which is why startAd creates a new
        // Timer after calling this.
        if (progressTask != null) {
            progressTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void startAd(AdParam adParam, AdListener listener) {
        super.startAd(adParam, listener);
        // Stops the task from an earlier startAd so that only one progress task runs.
        cancelTimers();
        // Reports the playback position in seconds every second
        progressTask = new TimerTask() {
            @Override
            public void run() {
                // Example: at 65400 ms the view is asked about second 65, since integer division
                // drops the remainder. Nothing is sent unless ads are allowed and the factory also
                // supplies progress.
                if (adFactory != null && adFactory.isAdAllowed() && adView != null && adFactory instanceof AdProgressSource) {
                    ((MidRollAdController) adView).requestMidRoll(((AdProgressSource) adFactory).getCurrentPosition() / 1000);
                }
            }
        };
        timer = new Timer();
        // The first run comes at once (delay 0), then once a second on the Timer's own thread.
        timer.schedule(progressTask, 0, 1000);
    }

    @Override
    protected void finishAd() {
        super.finishAd();
    }

    @Override
    protected void showAdView() {
        // The container is added at index 0 only when it has no parent, so repeated calls never
        // attach it twice.
        if (midAdParent != null && adView != null && ((MidRollAdController) adView).getAdContainer().getParent() == null) {
            midAdParent.addView(((MidRollAdController) adView).getAdContainer(), 0);
        }
    }

    @Override
    protected void removeAdView() {
        if (midAdParent != null) {
            midAdParent.removeView(adView == null ? null : ((MidRollAdController) adView).getAdContainer());
        }
    }
}

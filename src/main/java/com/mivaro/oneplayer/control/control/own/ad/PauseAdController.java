/*
 * Pause ad control built on AdControllerImpl. Its view is added to and removed from the pause ad
 * parent that the player bridge provides, and each step does nothing when the context, bridge or
 * parent is missing. It reports ad type 3, has no ad player to release in resetAdState, and
 * returns a no-op AdTracker adapter from onClickAd instead of a player wrapper.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdController;
import com.mivaro.oneplayer.ad.AdControllerImpl;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.control.control.own.ControlContext;

import java.util.List;

public class PauseAdController extends AbsAdControl<AdController> {

    public PauseAdController(ControlContext control, AdCondition adFactory) {
        super(control, adFactory);
    }

    @Override
    protected AdController createAdView() {
        return new AdControllerImpl();
    }

    @Override
    protected List<PlayerListener> getListeners() {
        return control == null ? null : control.getPauseAdListeners();
    }

    @Override
    protected void resetAdState() {
        // do nothing

    }

    @Override
    protected AdTracker onClickAd(AdPlayerWrapper.ProgressListener progressListener) {
        return new AdTracker.AdTrackerAdapter();
    }

    @Override
    protected int getAdType() {
        return 3;
    }

    @Override
    protected void showAdView() {
        if (control != null && control.getPlayerBridge() != null && control.getPlayerBridge().getPauseAdParent() != null) {
            ViewGroup pauseAdParent = control.getPlayerBridge().getPauseAdParent();
            // Index 0 puts the ad under the parent's existing children, and the parent check stops
            // the same container from being added twice.
            if (adView != null && adView.getAdContainer().getParent() == null) {
                pauseAdParent.addView(adView.getAdContainer(), 0);
            }
        }
    }

    @Override
    protected void removeAdView() {
        if (control != null && control.getPlayerBridge() != null && control.getPlayerBridge().getPauseAdParent() != null) {
            control.getPlayerBridge().getPauseAdParent().removeView(adView == null ? null : adView.getAdContainer());
        }
    }
}

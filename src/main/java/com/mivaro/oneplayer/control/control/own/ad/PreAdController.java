/*
 * Pre-roll control built on AdControllerImpl. It shows its ad player in the context's player
 * container and reports ad type 1. It records whether the last error carried the SWITCH_CARRIER
 * code. onStop2 first tells the pre-ad listeners the ad ended, then does nothing more in error,
 * seek or replay flow. Otherwise it tears down the player and view without finishing when the
 * carrier switched, and runs finishAd in all other cases.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.AdController;
import com.mivaro.oneplayer.ad.AdControllerImpl;
import com.mivaro.oneplayer.ad.AdTracker;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.utils.log.LogUtils;

import java.util.List;

/**
 * 前贴广告
 */
public class PreAdController extends AbsAdControl<AdController> implements PreAdControl {
    /**
     * Cleared at each startAd and set by onError, so only an error during the current ad affects
     * onStop2.
     */
    private boolean carrierSwitched = false;

    public PreAdController(ControlContext control, AdCondition adFactory) {
        super(control, adFactory);
    }

    @Override
    protected AdController createAdView() {
        return new AdControllerImpl();
    }

    @Override
    public void startAd(AdParam adParam, AdListener listener) {
        carrierSwitched = false;
        super.startAd(adParam, listener);
    }

    @Override
    protected List<PlayerListener> getListeners() {
        return control == null ? null : control.getPreAdListeners();
    }

    @Override
    protected void resetAdState() {
        if (control != null) {
            BasePlayer player = control.getPreAdPlayer();
            if (player != null) {
                if (control.getPlayerContainer() != null) {
                    control.getPlayerContainer().removeView(player.getView());
                }
                player.release();
                control.setPreAdPlayer((BasePlayer) null);
            }
        }
    }

    @Override
    protected AdTracker onClickAd(AdPlayerWrapper.ProgressListener progressListener) {
        return control != null && control.getPlayerContainer() != null ? new AdPlayerWrapper("前贴广告", control.getPlayerContainer(), control, progressListener) : null;
    }

    @Override
    protected int getAdType() {
        return 1;
    }

    @Override
    public boolean continueAd() {
        if (adView != null) {
            LogUtils.info("control continueAd");
            // Completion is read before any resume. In error flow the view is resumed, and the
            // call returns whether the ad had completed.
            boolean isShow = adView.isAdCompleted();
            if (control.getFlowManager()
                    .isErrorFlow()) {
                adView.resume();
            }
            return isShow;
        }
        return false;
    }

    @Override
    public void onError(int carrierLimitTime) {
        // The flag is set before the base error handling, so it is already in place if that
        // handling leads to onStop2.
        carrierSwitched = carrierLimitTime == AdErrorEnum.SWITCH_CARRIER.val();
        super.onError(carrierLimitTime);
    }

    @Override
    public void seekAd(final int startPosition) {
        if (adView != null) {
            adView.updatePosition(startPosition);
        }
    }

    @Override
    public void onStop2() {
        LogUtils.info("AbsAdControlImpl onStop() " + getAdType());

        if (control == null)
            return;
        if (getListeners() != null) {
            for (PlayerListener listener : getListeners()) {
                listener.onAdEnd(getAdData());
            }
        }
        FlowManager flowManager = control.getFlowManager();
        // In these flows listeners still receive onAdEnd, but the ad is neither finished nor torn
        // down.
        if (flowManager.isErrorFlow()
                || flowManager.isSeekFlow()
                || flowManager.isReplayFlow()
                ) {
            return;
        }
        // Example: onError with SWITCH_CARRIER followed by a stop in normal flow releases the ad
        // player and removes the view, and finishAd is not called.
        if (carrierSwitched) {
            resetAdState();
            removeAdView();
        } else {
            finishAd();
        }

    }

    @Override
    public AdFrame getAdData() {
        AdFrame frame = super.getAdData();
        // Only sets the flag to true; when the bridge is missing or disallows pre-roll, the frame
        // keeps whatever value it already had.
        if (frame != null && control.getPlayerBridge() != null && control.getPlayerBridge().preAdEnable()) {
            frame.setPreAdEnabled(true);
        }
        return frame;
    }
}

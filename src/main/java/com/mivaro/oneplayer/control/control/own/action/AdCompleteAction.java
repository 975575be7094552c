/*
 * Shuts down playback and ad state in a fixed order. It first enters the replay flow and stops the
 * main player. Then, for each of the pre, mid, pause and post ad controls that exists, it marks a
 * still-playing ad's data with end type 2 and passes the given position to onAdStateChanged. Last,
 * it releases the carrier, stops the position timer, drops the pending carrier delay from the
 * StreamSdkManager singleton and resets the play state.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

public class AdCompleteAction extends AdAction {
    private int position;

    public AdCompleteAction(ControlContext controller, int position) {
        super(controller);
        this.position = position;
    }

    @Override
    public void execute2() {
        if (controller != null) {
            // PreAdController.onStop2 returns early while the replay flow is active, so entering
            // it first makes any onStop2 that follows skip finishAd.
            controller.getFlowManager().enterReplayFlow();
            if (controller.getMediaPlayer() != null) {
                controller.getMediaPlayer().stop();
            }
            if (controller.getPreAdControl() != null) {
                applyDisplayMode(controller.getPreAdControl());
                controller.getPreAdControl().onAdStateChanged(position);
            }
            if (controller.getMidAdControl() != null) {
                applyDisplayMode(controller.getMidAdControl());
                controller.getMidAdControl().onAdStateChanged(position);
            }
            if (controller.getPauseAdControl() != null) {
                applyDisplayMode(controller.getPauseAdControl());
                controller.getPauseAdControl().onAdStateChanged(position);
            }
            if (controller.getPostAdControl() != null) {
                applyDisplayMode(controller.getPostAdControl());
                controller.getPostAdControl().onAdStateChanged(position);
            }
            if (controller.getCarrier() != null) {
                controller.getCarrier().release(controller.getContext());
            }
            controller.stopPositionTimer();
            // With no play info set, removePending is not called and the pending carrier delay
            // stays registered.
            if (controller.getPlayInfo() != null) {
                StreamSdkManager.getInstance().removePending(controller.getPlayInfo().getCarrierDelay());
            }
            controller.resetPlayState();
        }
    }

    /**
     * End type 2 is written only for an ad that is still playing and has data; an ad that already
     * ended keeps the end type it had.
     */
    private void applyDisplayMode(AdControl adControl) {
        if (adControl != null
                && adControl.isAdPlaying()
                && adControl.getAdData() != null
                ) {
            adControl.getAdData().setEndType(2);
        }
    }
}

/*
 * Ends every ad control that exists and stops the main player, after a carrier switch or an error
 * whose code is `type`. When `type` equals the SWITCH_CARRIER value, the flow manager enters seek
 * flow type 4, the main player's position is saved, and the player is stopped with
 * stopPlayback(false, false). Any other value gives seek flow type 3 and stopQuietly. Each of the
 * pre, post and mid controls gets end type 2 if its ad is still playing, then onError(type), then
 * its ad player is unmuted. The pause control gets the same steps but has no player here.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;
import com.mivaro.oneplayer.ppstreaming.StreamSdkManager;

/**
 * 切换运营商或出错时结束所有广告，并停止或重置主播放器
 */
public class CarrierSwitchAction extends AdAction {
    /**
     * Error code passed unchanged to every ad control's onError.
     */
    private int type;
    /**
     * Worked out once in the constructor, so the seek flow type, the saved position and the stop
     * call below all follow the same test.
     */
    private boolean carrierSwitch;

    public CarrierSwitchAction(ControlContext controller, int type) {
        super(controller);
        this.type = type;
        this.carrierSwitch = (type == AdErrorEnum.SWITCH_CARRIER.val());
    }

    @Override
    public void execute2() {
        if (controller == null) {
            return;
        }
        // FlowManager replaces a current SeekFlow only with one of a different type, so repeating
        // this action with the same type leaves the current flow in place.
        controller.getFlowManager().enterSeekFlow(carrierSwitch ? 4 : 3);
        if (carrierSwitch) {
            // Read before the stop call below, and skipped while the player is IDLE so no position
            // is saved from a player that has nothing loaded.
            if (controller.getMediaPlayer() != null && controller.getMediaPlayer().getState() != Constant.PlayerState.IDLE) {
                int position = controller.getMediaPlayer().getCurrentPosition();
                controller.savePosition(position);
            }
        }
        if (controller.getPreAdControl() != null) {
            // The end type is written to the ad data before onError receives the code.
            applyMode(controller.getPreAdControl());
            controller.getPreAdControl().onError(type);
            BasePlayer adPlayer = controller.getPreAdPlayer();
            if (adPlayer != null) {
                adPlayer.setMuted(false);
            }
        }
        if (controller.getPostAdControl() != null) {
            applyMode(controller.getPostAdControl());
            controller.getPostAdControl().onError(type);
            BasePlayer adPlayer = controller.getPostAdPlayer();
            if (adPlayer != null) {
                adPlayer.setMuted(false);
            }
        }
        if (controller.getMidAdControl() != null) {
            applyMode(controller.getMidAdControl());
            controller.getMidAdControl().onError(type);
            BasePlayer adPlayer = controller.getMidAdPlayer();
            if (adPlayer != null) {
                adPlayer.setMuted(false);
            }
        }
        // The pause ad has no player of its own here, so there is nothing to unmute.
        if (controller.getPauseAdControl() != null) {
            applyMode(controller.getPauseAdControl());
            controller.getPauseAdControl().onError(type);
        }
        if (controller.getMediaPlayer() != null) {
            if (carrierSwitch) {
                controller.getMediaPlayer().stopPlayback(false, false);

            } else {
                controller.getMediaPlayer().stopQuietly();
            }
        }

        if (controller.getPlayInfo() != null) {
            // Runs even when there is no media player, as long as play info exists.
            StreamSdkManager.getInstance().removePending(controller.getPlayInfo().getCarrierDelay());
        }
    }

    /**
     * Does nothing for a null control or an ad that is not playing. It only records end type 2;
     * reporting the error is left to the caller.
     */
    private void applyMode(AdControl adControl) {
        if (adControl == null || !adControl.isAdPlaying()) {
            return;
        }
        if (adControl.getAdData() != null) {
            adControl.getAdData().setEndType(2);
        }
    }
}

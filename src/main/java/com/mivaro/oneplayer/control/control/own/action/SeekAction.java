/*
 * Seeks the main player in on-demand playback. Live playback is logged and ignored. The flow
 * manager then enters switch flow type 1. The seek is dropped if a pre, post or mid ad is playing.
 * Otherwise the mid ad control is marked as playing, then the player seeks.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 点播模式下的操作seek动作
 */
public class SeekAction extends AdAction {
    private final long seekPosition;

    public SeekAction(ControlContext controller, int position) {
        super(controller);
        // The int position is widened to long for seekTo.
        seekPosition = position;
    }

    @Override
    public void execute2() {
        if (controller == null) {
            return;
        }
        if (controller.isLive()) {
            LogUtils.info("control直播无法执行点播seek");
            return;
        }
        // Entered before the ad check, so the switch flow is set even when the seek is dropped.
        // FlowManager.leaveSwitchFlowB is the method that moves type 1 on to a loading flow.
        controller.getFlowManager().enterSwitchFlow(1);
        // The pause ad is not part of this check, so a seek still goes ahead while only the pause
        // ad plays.
        if ((controller.getPreAdControl() != null && controller.getPreAdControl().isAdPlaying()) //
                || (controller.getPostAdControl() != null && controller.getPostAdControl().isAdPlaying())//
                || (controller.getMidAdControl() != null && controller.getMidAdControl().isAdPlaying())) {
            return;
        }
        if (controller.getMidAdControl() != null) {
            // If isAdPlaying reports this flag, a second SeekAction that arrives before it is
            // cleared stops at the check above.
            controller.getMidAdControl().setAdPlaying(true);
        }

        if(controller.getMediaPlayer() != null) {
            controller.getMediaPlayer().seekTo(seekPosition);
        }
    }
}

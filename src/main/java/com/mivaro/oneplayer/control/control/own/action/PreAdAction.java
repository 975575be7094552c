/*
 * Starts a session from the play info's extra data. It enters the playing flow and asks
 * PlayFlowHelper.startLocalMp4Play to resolve the local source. In the callback it plays the
 * pre-roll when ads are enabled for the context and the bridge is absent or allows pre-roll, and
 * otherwise locks the flow and starts the main player directly.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;

public class PreAdAction extends AdAction {
    public PreAdAction(ControlContext controller) {
        super(controller);
    }

    @Override
    public void execute2() {
        if (controller != null && controller.getPlayInfo() != null) {
            controller.getFlowManager().enterPlayingFlow(false);
            // A null or empty extra data ends the action after the playing flow is entered, and no
            // callback is registered.
            if (!TextUtils.isEmpty(controller.getPlayInfo().getExtraData())) {
                PlayFlowHelper.startLocalMp4Play(controller, new PairCallback<String, Long>() {
                    @Override
                    public void onResult(String url, Long duration) {
                        if (AdStatus.isAdEnabled(controller.getContext())
                                && (controller.getPlayerBridge() == null || controller.getPlayerBridge()
                                .preAdEnable())) {
                            playAdItem(controller.getPlayUrlResult());
                        } else {
                            // On the no-ad path the flow is locked before loading begins.
                            controller.getFlowManager().lockFlow();
                            startPlayback();
                        }
                    }
                });
            }
        }
    }

    private void startPlayback() {
        // Without a media player nothing is prepared and the flow stays where it was; otherwise it
        // prepares the play string at the stored seek time and starts.
        if (controller.getMediaPlayer() != null) {
            controller.getFlowManager().enterLoadingFlow();
            controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), controller.getPlayInfo().getSeekTime());
            controller.getMediaPlayer().start();
        }
    }

    private void playAdItem(PlayUrlResult model) {
        // The pre-ad flag is set before handlePreAd2, so it is already true for anything that call
        // reaches.
        controller.getPlayInfo().setPreAdPlay(true);
        PlayFlowHelper.handlePreAd2(model, controller);
    }
}

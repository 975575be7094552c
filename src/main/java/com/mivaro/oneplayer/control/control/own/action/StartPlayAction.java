/*
 * Starts playback of the play info's URL, either through a pre-roll ad or directly. Entering the
 * playing flow with false resets the pending switch, mute, end and lock flags and pushes a
 * ResumeFlow, even when the URL is empty. With a URL, pre-roll handling is posted through the
 * controller when ads are enabled and the player bridge allows it. Otherwise a loading flow is
 * entered and the media player is prepared and started. onPlayStart is called only for URLs that
 * do not start with "file".
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;

/**
 * url 不为空时开始播放：可播前贴广告时先处理前贴广告，否则直接播放内容。
 */
public class StartPlayAction extends AdAction {

    public StartPlayAction(ControlContext controller) {
        super(controller);
    }

    @Override
    public void execute2() {
        if(controller == null || controller.getPlayInfo() == null) {
            return;
        }
        // Runs before the URL check, so an empty URL still changes the flow.
        controller.getFlowManager().enterPlayingFlow(false);
        if (!TextUtils.isEmpty(controller.getPlayInfo().getUrl())) {
            PlayInfo playInfo = controller.getPlayInfo();
            startPlayback();
            boolean isOnline = !playInfo.getUrl().startsWith("file");
            if (isOnline) {
                // Called as soon as startPlayback returns. On the pre-ad path this method does not
                // wait for the posted runnable.
                controller.onPlayStart();
            }
        }
    }

    private void startPlayback() {
        if(controller == null ) {
            return;
        }
        // A null player bridge counts as allowing pre-ads, so only the ad setting decides then.
        if (AdStatus.isAdEnabled(controller.getContext()) && (controller.getPlayerBridge() == null || controller.getPlayerBridge().preAdEnable())) {
            playPreAd(controller.getPlayUrlResult());
        } else {
            playMainContent();
        }
    }

    private void playMainContent() {
        if(controller.getMediaPlayer() != null) {
            // No loading flow is entered when there is no media player.
            controller.getFlowManager().enterLoadingFlow();
            // The play info's seek time is given to prepare, so playback begins there rather than
            // at zero.
            controller.getMediaPlayer().prepare(controller.getPlayInfo().getUrl(), controller.getPlayInfo().getSeekTime());
            controller.getMediaPlayer().start();
        }
    }

    private void playPreAd(final PlayUrlResult playResult) {
        // Runs handlePreAd2 through controller.post instead of calling it here. playResult is
        // captured when this method runs.
        controller.post(new Runnable() {
            @Override
            public void run() {
                PlayFlowHelper.handlePreAd2(playResult, controller);
            }
        });
    }
}

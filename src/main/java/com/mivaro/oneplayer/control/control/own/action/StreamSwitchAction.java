package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerEventListener;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.control.control.own.playflow.NewPlayChecker;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 切换画质和码流
 */
public class StreamSwitchAction extends AdAction {
    private final int rateId;
    private final String streamName;
    private int position;

    public StreamSwitchAction(ControlContext controller, int rateId, String streamName) {
        super(controller);
        this.rateId = rateId;
        this.streamName = streamName;
    }

    @Override
    public void execute2() {
        if (controller == null || controller.getPlayInfo() == null) {
            return;
        }
        controller.getFlowManager().enterPlaybackFlow(1, controller.getPlayInfo().getFileType(), rateId);
        if (controller.getPreAdControl() != null && controller.getPreAdControl().isAdPlaying()) {
            LogUtils.info("control 前贴广告播放中，不能切码流");
        } else if (controller.getPostAdControl() != null && controller.getPostAdControl().isAdPlaying()) {
            LogUtils.info("control 后贴广告播放中，不能切码流");
        } else if (controller.getMidAdControl() != null && controller.getMidAdControl().isAdPlaying()) {
            LogUtils.info("control 中插广告播放中，不能切码流");
        }
        PlayInfo playInfo = controller.getPlayInfo();
        if (rateId == playInfo.getFileType() && TextUtils.equals(playInfo.getExtraInfo(), streamName)) {
            LogUtils.info("control 切换的码流和之前一样，不做操作。码流参数：" + rateId + streamName);
            return;
        }
        position = controller.isLive() ? 0 : controller.getPlayPosition();
        if (null != controller.getMediaPlayer()) {
            controller.getMediaPlayer().stop();
        }
        final int previousFileType = playInfo.getFileType();
        final String previousExtraInfo = playInfo.getExtraInfo();
        playInfo.setFileType(rateId);
        playInfo.setExtraInfo(streamName);
        playInfo.regenerateVvid();

        controller.getCarrier().request(controller.getContext(), controller.getPlayUrlResult().getStreamIds(), playInfo, controller.getConfig(), true,
                new CarrierRequest(controller, new CarrierRequest.CarrierCallback() {
                    @Override
                    public void onCarrierReady(long costTime) {
                        if (NewPlayChecker.isUseNewPlay(controller.getContext(), controller.getVideoConfig(), playInfo.getVid(), playInfo.getSectionId())) {
                            switchRemote(previousFileType, previousExtraInfo);
                        } else {
                            switchLocal(previousFileType, previousExtraInfo);
                        }
                    }
                }), PlayFlowHelper.resolveSourceType(controller));
    }

    private void switchRemote(final int previousFileType, final String previousExtraInfo) {
        PlayFlowHelper.startBoxStream(controller, previousFileType, previousExtraInfo, new PairCallback<PlayUrlResult, String>() {

            @Override
            public void onResult(PlayUrlResult playUrlResult, String urlFt) {
                notifyStreamChanged();
                if (controller.getMediaPlayer() != null) {
                    controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), position);// 切换清晰度的seek动作
                    controller.getMediaPlayer().start();
                }
            }
        });
    }

    private void switchLocal(final int previousFileType, final String previousExtraInfo) {
        PlayFlowHelper.startSeamlessSwitch(controller, previousFileType, previousExtraInfo, new PairCallback<PlayUrlResult, String>() {

            @Override
            public void onResult(PlayUrlResult playUrlResult, String urlFt) {
                notifyStreamChanged();
                if (controller.getMediaPlayer() != null) {
                    controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), position);
                    controller.getMediaPlayer().start();
                }
            }
        });
    }

    private void notifyStreamChanged() {
        if (controller.getPlayerEventListeners() != null) {
            for (PlayerEventListener listener : controller.getPlayerEventListeners()) {
                listener.onFtFinalPlay(controller.getPlayInfo().getFileType());
                listener.onFtChangeComplete();
            }
        }
    }
}

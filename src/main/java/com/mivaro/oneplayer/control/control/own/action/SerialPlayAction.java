/*
 * Runs the serial play sequence. It removes the watermark, refreshes the play model and starts the
 * old play path through PlayFlowHelper.startOldPlay. The first callback stores the URL result, and
 * the second one, on a stream URL, requests the carrier with that result's stream IDs, or {0} when
 * none was stored. When the carrier is ready it plays a pre-roll if ads are enabled and the bridge
 * allows it, and otherwise prepares and starts the main player. A carrier error moves the flow to
 * seek state 4.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.carrier.Carrier;
import com.mivaro.oneplayer.commonutils.Callback;
import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * <p>标题: 与老player 部分流程对应封装</p>
 */
public class SerialPlayAction extends AdAction {
    /**
     * Play info captured once at construction; refreshPlayInfo and the carrier request both use
     * this object.
     */
    private final PlayInfo playModel;
    /**
     * Taken from the controller in execute2 and read later inside the stream callback.
     */
    private Carrier carrier;
    /**
     * URL result from startOldPlay's first callback; it stays null until that callback fires.
     */
    private PlayUrlResult playInfo;


    public SerialPlayAction(ControlContext controller) {
        super(controller);
        // The controller must be non-null here, since getPlayInfo is called on it during
        // construction.
        this.playModel = controller.getPlayInfo();
    }

    @Override
    public void execute2() {
        LogUtils.info("control execute() 操作：老play串行播放");
        controller.getFlowManager().enterPlayingFlow(false);
        // Missing play info stops the action before any refresh, carrier request or onPlayStart.
        if (controller == null || controller.getPlayInfo() == null) {
            return;
        }
        //刷新播放数据，拆分设置
        PlayerViewHelper.removeWatermark(controller);
        refreshPlayInfo();
        carrier = controller.getCarrier();
        LogUtils.info("control 播放pp节目");
        PlayFlowHelper.startOldPlay(controller, new Callback<PlayUrlResult>() {
            @Override
            public void onResult(PlayUrlResult model) {
                playInfo = model;
            }
        }, new PairCallback<String, Long>() {
            @Override
            public void onResult(String streamUrl, Long streamId) {
                int[] streamIds = {0};
                // Example: if the URL result callback has not run, the carrier is requested with
                // {0}; otherwise it gets the result's stream IDs.
                streamIds = playInfo != null ? playInfo.getStreamIds() : streamIds;
                carrier.request(controller.getContext(),
                        streamIds,
                        playModel,
                        controller.getConfig(),
                        false,
                        new CarrierRequest(controller,
                                new CarrierRequest.CarrierCallback() {
                                    @Override
                                    public void onCarrierReady(long delay) {
                                        // This is the same ad check PreAdAction uses: ads enabled
                                        // for the context, and either no bridge or one whose
                                        // preAdEnable is true.
                                        if (AdStatus.isAdEnabled(controller.getContext())
                                                && (controller.getPlayerBridge() == null || controller.getPlayerBridge()
                                                .preAdEnable())) {
                                            playAdItem(controller.getPlayUrlResult());
                                        } else {
                                            //无广告
                                            startPlayback();
                                        }
                                    }
                                }) {
                            @Override
                            public void onCarrierError() {
                                // The carrier error leaves the main player unprepared and only
                                // changes the flow to seek state 4.
                                controller.getFlowManager().enterSeekFlow(4);
                            }
                        },
                        PlayFlowHelper.resolveSourceType(controller),
                        playModel.getCarrierParam());
            }
        });
        // Runs as soon as startOldPlay returns, whether or not its callbacks have fired by then.
        controller.onPlayStart();
    }

    private void startPlayback() {
        // Clears the pre-ad flag that playAdItem sets. The start position comes from
        // PlayFlowHelper.getStartPosition, not the raw seek time that PreAdAction uses.
        controller.getFlowManager().enterLoadingFlow();
        controller.getPlayInfo().setPreAdPlay(false);
        controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(),
                PlayFlowHelper.getStartPosition(controller));
        controller.getMediaPlayer().start();
    }

    private void playAdItem(PlayUrlResult model) {
        controller.getPlayInfo().setPreAdPlay(true);
        PlayFlowHelper.handlePreAd2(model, controller);
    }

    /**
     * 刷新部分参数
     * code
     */
    private void refreshPlayInfo() {
        playModel.setAppVersionCode(AppConfig.getAppVersion(controller.getContext()));
        //刷新文件名
        if (!TextUtils.isEmpty(playModel.getUrl())) {
            playModel.setFileName(PlayFlowHelper.extractFileName(playModel.getUrl()));
        }
    }
}

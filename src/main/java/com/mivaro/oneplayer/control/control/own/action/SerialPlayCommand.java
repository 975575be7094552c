/*
 * Starts playback in serial mode, where the ad and the main video run one after the other.
 * execute2 enters the playing flow, fills the play info and runs the play flow, whose result
 * drives a carrier request. When the carrier is ready, playWithDefinition fetches the stream for
 * the current file type. It then either hands the play URL result to handlePreAd2 with the pre-ad
 * flag set, or locks the flow and starts the main video. A carrier error enters seek flow 4.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.carrier.Carrier;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.commonutils.Callback;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 串行播放逻辑处理命令
 */
public class SerialPlayCommand extends AdAction {
	public SerialPlayCommand(ControlContext controller) {
		super(controller);
	}

	/**
	 * Initialized after the super constructor from the play info present at construction.
	 * fillVideoInfo writes into it and the carrier request receives it.
	 */
	private final PlayInfo videoInfo = controller.getPlayInfo();
	private Carrier carrier;

	/**
	 * Returns when the bridge reports that video cannot play, while a null bridge lets it proceed.
	 * The flow is unsuspended before the stream is fetched.
	 */
	private void playWithDefinition(final PlayUrlResult result, final int definition) {
		if(controller==null||(controller.getPlayerBridge()!=null&&!controller.getPlayerBridge().videoCanPlay())){return;}
		controller.getFlowManager().setSuspended(false);
		PlayFlowHelper.startPlayByCode(controller, definition, new PairCallback<String, Long>() {
			@Override
			public void onResult(String url, Long time) {
				AdStatus adStatus = null;
				// This is the same test as isPreAdEnabled in ParallelPlayCommand, so a null bridge
				// counts as allowing pre-ads.
				if(adStatus.isAdEnabled(controller.getContext()) && (controller.getPlayerBridge()==null || controller.getPlayerBridge().preAdEnable())){
					startPrepare(result);
				}else {
					controller.getFlowManager().lockFlow();
					startMainVideo();
				}
			}
		});
	}

	/**
	 * Clears the pre-ad flag, prepares the player with getPlayStr2 at the start position, then
	 * starts it, with the flow entered into loading first.
	 */
	private void startMainVideo() {
		controller.getFlowManager().enterLoadingFlow();
		controller.getPlayInfo().setPreAdPlay(false);
		controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), PlayFlowHelper.getStartPosition(controller));
		controller.getMediaPlayer().start();
	}
	
	private void startPrepare(PlayUrlResult result) {
		// The flag is set before handlePreAd2 receives the result.
		controller.getPlayInfo().setPreAdPlay(true);
		PlayFlowHelper.handlePreAd2(result, controller);
	}

	@Override
	public void execute2() {
		LogUtils.info("control execute() 操作：串行播放");
		controller.getFlowManager().enterPlayingFlow(false);
		if(controller==null||(controller.getPlayInfo()==null)){return;}
		PlayerViewHelper.removeWatermark(controller);
		fillVideoInfo();
		this.carrier = controller.getCarrier();
		LogUtils.info("control 播放pp节目");
		PlayFlowHelper.startPlayFlow(controller, new Callback<PlayUrlResult>() {
			@Override
			public void onResult(final PlayUrlResult result) {
				carrier.request(
						controller.getContext(),
						result.getStreamIds(), videoInfo,
						controller.getConfig(), false,
						new CarrierRequest(controller,new CarrierRequest.CarrierCallback() {
							@Override
							public void onCarrierReady(long remainTime) {
								// Passes the controller's stored play URL result and its current
								// file type as the definition.
								playWithDefinition(controller.getPlayUrlResult(),
										controller.getPlayInfo().getFileType());
							}
						}){
							@Override
							public void onCarrierError() {
								controller.getFlowManager().enterSeekFlow(4);
							}
						}, PlayFlowHelper.resolveSourceType(controller),videoInfo.getCarrierParam());
			}
		});
		// Called once the play flow has been requested, without using its result.
		controller.notifyCommandDone();
	}
	
	private void fillVideoInfo() {
		this.videoInfo.setAppVersionCode(AppConfig.getAppVersion(controller.getContext()));
		if (!TextUtils.isEmpty(this.videoInfo.getUrl())) {
			this.videoInfo.setFileName(PlayFlowHelper.extractFileName(this.videoInfo.getUrl()));
		}
	}
}

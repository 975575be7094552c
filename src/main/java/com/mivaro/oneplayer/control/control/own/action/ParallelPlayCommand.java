/*
 * Starts playback in parallel mode, where the pre-roll ad loads while the play URL and carrier
 * checks run, and whichever side finishes later starts the main video. execute2 fills the play
 * info, calls prepareAd and requestPlayInfo, then reports the command done without using their
 * results. When the carrier is ready, playAd2 either continues the ad at once or, through
 * waitForAdReady, polls for it until a configured wait time runs out. Locking the flow is the
 * shared signal that the ad phase is over. playMainVideo2 returns early while an ad handler exists
 * and the flow is still unlocked.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.carrier.Carrier;
import com.mivaro.oneplayer.commonutils.Callback;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.config.SettingConfig.AdStatus;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;
import com.mivaro.oneplayer.control.control.own.ad.PreAdController;
import com.mivaro.oneplayer.control.control.own.ad.PreAdControl;
import com.mivaro.oneplayer.control.control.own.carrier.CarrierRequest;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * 并行播放逻辑处理命令
 */
public class ParallelPlayCommand extends AdAction {

	public ParallelPlayCommand(ControlContext controller) {
		super(controller);
	}

	/**
	 * Field initializers run after the super constructor, so this holds the play info present when
	 * the command is built. fillVideoInfo writes into it, and the carrier request receives it.
	 */
	private final PlayInfo videoInfo = controller.getPlayInfo();
	/**
	 * Stays null when pre-ads are disabled. Once set, it makes playMainVideo2 wait for a locked
	 * flow.
	 */
	private PreAdControl adHandler;
	/**
	 * Set only after the bridge allows playback. playMainVideo2 does nothing while this is null.
	 */
	private PlayUrlResult playInfo;
	private Carrier carrier;
	/**
	 * Created by waitForAdReady and cancelled by playMainVideo2, so a late onFinish cannot start
	 * the main video a second time.
	 */
	private CountDownTimer waitTimer;

	@Override
	public void execute2() {
		LogUtils.info("control execute() 操作：并行播放");
		controller.getFlowManager().setSuspended(true);
		controller.getFlowManager().enterPlayingFlow(true);
		if(controller==null||controller.getPlayInfo()==null){return;}
		PlayerViewHelper.removeWatermark(controller);
		fillVideoInfo();
		this.carrier = controller.getCarrier();
		// The ad request goes out before the play info request so the two proceed side by side.
		prepareAd();
		requestPlayInfo();
		controller.notifyCommandDone();
	}

	private void requestPlayInfo() {//请求play信息
		LogUtils.info("control execute() 请求play信息");
		PlayFlowHelper.startPlayFlow(controller,
				new Callback<PlayUrlResult>() {
					@Override
					public void onResult(final PlayUrlResult result) {
						// A null bridge also lands in the else branch and enters seek flow 2.
						if (controller.getPlayerBridge() != null&&controller.getPlayerBridge().videoCanPlay()) {
							playInfo=result;
							LogUtils.info("control accept() 调用运营商模块");
							carrier.request(
									controller.getContext(),
									result.getStreamIds(), videoInfo,
									controller.getConfig(), false,
									new CarrierRequest(controller, new CarrierRequest.CarrierCallback() {
										@Override
										public void onCarrierReady(
												long remainTime) {
											// The flow is already locked when pre-ads were
											// disabled in prepareAd or the ad listener reported
											// onStart. In that case the main video plays instead
											// of the ad.
											if(!controller.getFlowManager().isFlowLocked() && isPreAdEnabled()){
												playAd2();
											}else {
												playMainVideo2();
											}
										}
									}){
										@Override
										public void onCarrierError() {
											controller.getFlowManager().enterSeekFlow(4);
										}
									},
									PlayFlowHelper
											.resolveSourceType(controller),
									videoInfo.getCarrierParam());
						} else {
							LogUtils.info("control accept() 上层业务不然继续播放");
							controller.getFlowManager().enterSeekFlow(2);
						}
					}
				});
	}

	/**
	 * Returns null when there is no controller or play info. A non-empty section id wins over the
	 * vid: with section id "abc", sectionId is "abc" and the vid is set to "". Live content sets
	 * the live flag to 1, otherwise 0.
	 */
	private AdParam createAdParams(ControlContext controller) {
		AdParam adParams = null;
		if (controller == null||controller.getPlayInfo()==null) { return adParams;}
		PlayInfo playInfo=controller.getPlayInfo();
		adParams = new AdParam("300001");
		adParams.enabled = true;
		if (!TextUtils.isEmpty(playInfo.getSectionId())) {
			adParams.sectionId = playInfo.getSectionId();
			adParams.setVid("");
		}else{
			adParams.setVid(playInfo.getVid());
		}
		adParams.setVvid(playInfo.getVvid());
		adParams.sid = playInfo.getSid();
		if (controller.getVideoConfig() != null) {
			adParams.channelId = controller.getVideoConfig().getChannelId();
			adParams.programId = controller.getVideoConfig().getProgramId();
		}
		if (controller.getPlayerBridge() != null
				&& controller.getPlayerBridge().getUserModel() != null) {
			adParams.username = controller.getPlayerBridge().getUserModel().userName;
			adParams.platform = controller.getPlayerBridge().getUserModel().adPlatform;
		}
		adParams.setLive(controller.isLive() ? 1 : 0);
		return adParams;
	}

	/**
	 * With pre-ads disabled, the flow is locked at once so playMainVideo2 can proceed. Otherwise
	 * an existing pre-ad controller is reused, or a new one is created and registered whose allow
	 * condition is that the main player is playing.
	 */
	private void prepareAd() {
		LogUtils.info("control preparePreAd() 准备广告");
		if (!isPreAdEnabled()) {
			controller.getFlowManager().lockFlow();
		} else {
			final AdParam adParams = createAdParams(controller);
			controller.getPlayerContainer();
			adHandler = controller.getPreAdControl();
			if (adHandler==null) {
				adHandler = new PreAdController(controller,
						new AdCondition() {
							@Override
							public boolean isAdAllowed() {
								return controller.getMediaPlayer().isPlaying();
							}
						});
				controller.setPreAdControl(adHandler);
			}
			adHandler.startAd(adParams,new AdControl.DefaultAdListener() {
				@Override
				public void onStart() {
					// The listener's onStart locks the flow and starts the main video unless a
					// seek flow is in progress.
					if(!controller.getFlowManager().isSeekFlow()){
						LogUtils.info("control 广告结束了，播放正片");
						controller.getFlowManager().lockFlow();
						playMainVideo2();
					}
				}
				@Override
				public void onClose() {
					LogUtils.info("control 广告准备好了，调用continue方法可以播放了");
					// onClose only marks the flow finished and starts nothing.
					controller.getFlowManager().markFlowFinished();
				}
			});
		}
	}

	/**
	 * Both paths are posted through the controller rather than run inline. continueAd returning
	 * false falls back to the main video with the flow locked.
	 */
	private void playAd2() {
		if (adHandler == null) { return;}
		LogUtils.info("control playAd() 播放广告");
		final FlowManager flowManager = controller.getFlowManager();
		flowManager.queueMidrollFlow();
		if (controller.getFlowManager().isInteractive()) {
			controller.post(new Runnable() {
				@Override
				public void run() {
					LogUtils.info("control playAd() 广告准备好了，直接播放广告");
					flowManager.goNextFlow();
					if (!adHandler.continueAd()) {
						LogUtils.info("control playAd() 播放广告失败,直接播放正片");
						controller.getFlowManager().lockFlow();
						playMainVideo2();
					}
				}
			});
		} else {
			LogUtils.info("control playAd() 广告没有准备好，等待一定时间，如果一定时间广告还没有准备好就播放正片；一定时间内广告准备好了，就播放广告。。。");
			controller.post(new Runnable() {
				@Override
				public void run() {
					waitForAdReady();
				}
			});
		}
	}

	/**
	 * CountDownTimer takes milliseconds and ticks every 100 ms here, so a wait time of 3000 gives
	 * about 30 checks. The first tick that sees a pre-ad control and an interactive flow continues
	 * the ad and cancels the timer. A cancelled timer never reaches onFinish, which would
	 * otherwise lock the flow and play the main video.
	 */
	private void waitForAdReady() {
		final int duration = AdStatus.getWaitTime(controller.getContext());
		waitTimer = new CountDownTimer(duration, 100) {
			@Override
			public void onTick(long millisUntilFinished) {
				LogUtils.info("control onTick() ");
				FlowManager flowManager = controller.getFlowManager();
				if (controller.getPreAdControl() != null&& controller.getFlowManager().isInteractive()) {
					LogUtils.info("control playAd() 等到了，广告准备好了，直接播放广告");
					flowManager.goNextFlow();
					if (!adHandler.continueAd()) {
						LogUtils.info("control playAd() 播放广告失败,直接播放正片");
						controller.getFlowManager().lockFlow();
						playMainVideo2();
					}
					waitTimer.cancel();
				}
			}

			@Override
			public void onFinish() {
				LogUtils.info("control onFinish() 等待+"+ duration+ "时间后，广告还没有准备好，播放正片");
				controller.getFlowManager().lockFlow();
				playMainVideo2();
			}
		};
		waitTimer.start();
	}

	/**
	 * Checks run in order: canResume fetches the play URL (live content reruns the play flow
	 * first), canSwitch or an already prepared player just starts non-live content, and otherwise
	 * the player is prepared with getPlayStr2 at the start position and then started. Live content
	 * first gets full volume, a resume when the player state is 5, and its view attached.
	 */
	private void playMainVideo2() {//播放正片
		if (controller.getPlayInfo()==null||playInfo==null) {return;}
		if (waitTimer!=null) {
			waitTimer.cancel();
		}
		if (adHandler!=null&&!controller.getFlowManager().isFlowLocked()) {
			LogUtils.info("control playMainVideo() 广告没有结束，不播放正片");
			return;
		}
		controller.getFlowManager().enterLoadingFlow();
		final PlayInfo info = controller.getPlayInfo();
		if (controller.isLive()) {
			LogUtils.info("control playMainVideo() 是直播，恢复音量");
			controller.getMediaPlayer().setVolume(1.0f);
			if (controller.getMediaPlayer().getState() == 5) {
				controller.getMediaPlayer().resume();
			}
			PlayerViewHelper.attachPlayer2(controller.getPlayerContainer(),
					controller.getMediaPlayer().getPlayerView(), controller, false);
		}
		if (controller.getFlowManager().canResume()) {
			LogUtils.info("control playMainVideo() 播放串尚未获取到，先获取播放串");
			if (controller.isLive()) {
				PlayFlowHelper.startPlayFlow(controller,
						new Callback<PlayUrlResult>() {
							@Override
							public void onResult(PlayUrlResult result) {
								fetchPlayUrl(info);
							}
						});
			} else {
				fetchPlayUrl(info);
			}
		} else if (controller.getFlowManager().canSwitch()) {
			if (!controller.isLive()) {
				LogUtils.info("control playMainVideo() 播放器在准备中，非直播播放");
				controller.getMediaPlayer().start();
			}
		} else if (controller.getMediaPlayer().isPrepared()) {
			if (!controller.isLive()) {
				LogUtils.info("control playMainVideo() 播放器准备完成，非直播播放");
				controller.getMediaPlayer().start();
			}
		}else {
			LogUtils.info("control playMainVideo() 有播放串，走正常prepare start逻辑");
			controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), PlayFlowHelper.getStartPosition(controller));
			controller.getMediaPlayer().start();
		}
	}
	/**
	 * Fetches the stream for the given file type, ends the current ad, and prepares only when the
	 * player is not prepared and the play string is non-empty. It then starts the player in every
	 * case.
	 */
	private void fetchPlayUrl(final PlayInfo info) {
		PlayFlowHelper.startPlayByCode(controller, info.getFileType(), new PairCallback<String, Long>() {
			@Override
			public void onResult(String url, Long time) {
				controller.getFlowManager().finishCurrentAd();
				if (!controller.getMediaPlayer().isPrepared()&&!TextUtils.isEmpty(controller.getPlayInfo().getPlayStr2())) {
					controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), PlayFlowHelper.getStartPosition(controller));
				};
				controller.getMediaPlayer().start();
			}
		});
	}

	/**
	 * True only when the ad setting is enabled and the bridge is either null or allows pre-ads. A
	 * null bridge therefore counts as allowing them.
	 */
	private boolean isPreAdEnabled() {////只用来判断该方式是否可以播放广告 ，不关心广告 是否播完，是否准备好
		AdStatus adStatus = null;
		return adStatus.isAdEnabled(controller.getContext())
				&& (controller.getPlayerBridge() == null || controller
						.getPlayerBridge().preAdEnable());
	}

	/**
	 * Records the app version, and derives a file name only when the play info has a non-empty
	 * URL.
	 */
	private void fillVideoInfo() {
		this.videoInfo.setAppVersionCode(AppConfig.getAppVersion(controller.getContext()));
		if (!TextUtils.isEmpty(this.videoInfo.getUrl())) {
			this.videoInfo.setFileName(PlayFlowHelper.extractFileName(this.videoInfo.getUrl()));
		}
	}
}

/*
 * Decides how to continue playback by taking the first matching branch in a fixed priority order.
 * It starts a player that is not prepared when the play info carries extra data, reruns a serial
 * play command when the flow manager reports pre-resume, resumes whichever pre, post or mid ad is
 * playing in its matching flow state, or otherwise resumes the main player. Each ad branch asks
 * the player bridge whether that ad kind is still allowed. If not, the flow moves to loading and
 * that ad controller receives a SKIP_AD error.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.control.bridge.EndAdBridge;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.flow.FlowManager;
import com.mivaro.oneplayer.control.control.own.playflow.NewPlayChecker;

public class AdDispatchCommand extends AdAction {

	public AdDispatchCommand(ControlContext controller) {
		super(controller);
	}

	@Override
	public void execute2() {
		if(controller==null){return;}
		FlowManager flowManager = controller.getFlowManager();
		// Nothing happens while the flow manager is in its pre-flow seek state.
		if(flowManager==null||flowManager.isPreFlowSeek()){ return;}
		if (controller.getPlayInfo()!= null && !TextUtils.isEmpty(controller.getPlayInfo().getExtraData()) && controller.getMediaPlayer() != null&&!controller.getMediaPlayer().isPrepared()) {
			controller.getMediaPlayer().start();
		}else if (flowManager.isPreResume() && !flowManager.isLoadingFlow()){		
			ActionHolder holder = new ActionHolder();
			String vid = null;
			String sectionId = null;
			if(controller.getPlayInfo()!=null){
				vid = controller.getPlayInfo().getVid();
			}
			if (controller.getPlayInfo() != null) {
				sectionId = controller.getPlayInfo().getSectionId();
			}
			// vid and sectionId stay null when there is no play info, and NewPlayChecker still
			// decides from them which serial command class to use.
			if(NewPlayChecker.isUseNewPlay(controller.getContext(), controller.getVideoConfig(), vid, sectionId)){
				holder.setAction(new SerialPlayCommand(controller));
			}else{
				holder.setAction(new SerialPlayAction(controller));
			}			
			holder.runAction();
		}else if (controller.getPreAdControl() != null && controller.getPreAdControl().isAdPlaying() && flowManager.isPreFlowPreview() ) {
			if(controller.getPlayerBridge()!=null&&controller.getPlayerBridge().preAdEnable()){
				flowManager.goPreFlow();
				controller.getPreAdControl().resumeAd();
			} else {
				// The flow enters loading before onError so the main video can take over once the
				// ad is abandoned.
				flowManager.enterLoadingFlow();
				controller.getPreAdControl().onError(AdErrorEnum.SKIP_AD.val());
			}
		}else if (controller.getPostAdControl() != null && controller.getPostAdControl().isAdPlaying() && flowManager.isPreFlowEnd() ) {
			// The post ad branch also needs the bridge to be an EndAdBridge; any other bridge type
			// ends the ad with SKIP_AD.
			if(controller.getPlayerBridge()!=null&&controller.getPlayerBridge() instanceof EndAdBridge &&
					((EndAdBridge)controller.getPlayerBridge()).endAdEnable()){
				flowManager.goPreFlow();
				controller.getPostAdControl().resumeAd();
			}else {
				flowManager.enterLoadingFlow();
				controller.getPostAdControl().onError(AdErrorEnum.SKIP_AD.val());
			}
		}else if (controller.getMidAdControl() != null && controller.getMidAdControl().isAdPlaying() && flowManager.isPreFlowPaused() ) {
			if (controller.getPlayerBridge()!=null&&controller.getPlayerBridge().midAdEnable()) {
				flowManager.goPreFlow();
				controller.getMidAdControl().resumeAd();
			}else {
				flowManager.enterLoadingFlow();
				controller.getMidAdControl().onError(AdErrorEnum.SKIP_AD.val());
			}
		}else if (controller.getMediaPlayer() != null) {
			flowManager.enterLoadingFlow();
			controller.getMediaPlayer().resume();
		}
	}
	
}

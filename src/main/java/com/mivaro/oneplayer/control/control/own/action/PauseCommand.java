/*
 * Pauses playback: the flow moves to paused, a pause ad may start, the main player pauses, and
 * then each pre, post or mid ad controller that is not showing is paused.
 */
package com.mivaro.oneplayer.control.control.own.action;

import com.mivaro.oneplayer.ad.AdCondition;
import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.control.control.own.ad.AdControl;
import com.mivaro.oneplayer.control.control.own.ad.PauseAdController;

public class PauseCommand extends AdAction {
	
	/**
	 * When true, a pause ad is attempted before the main player is paused.
	 */
	private boolean pauseAdFlag; 
	public PauseCommand(ControlContext controller, boolean pauseAdFlag) {
		super(controller);
		this.pauseAdFlag = pauseAdFlag;
	}

	@Override
	public void execute2(){
		if(controller==null){
			return;
		}
		controller.getFlowManager().enterPausedFlow();
		// This must come before pause(), because pauseAd returns early when the main player is not
		// playing.
		if(pauseAdFlag){
			pauseAd();
		}
		controller.getMediaPlayer().pause();
		// Only controllers whose isAdShowing is false get pauseAd.
		if(controller.getPreAdControl()!=null&&!controller.getPreAdControl().isAdShowing()){
			controller.getPreAdControl().pauseAd();
		}
		if(controller.getPostAdControl()!=null&&!controller.getPostAdControl().isAdShowing()){
			controller.getPostAdControl().pauseAd();
		}
		if(controller.getMidAdControl()!=null&&!controller.getMidAdControl().isAdShowing()){
			controller.getMidAdControl().pauseAd();
		}
	}
	
	/**
	 * Returns without starting an ad when the bridge forbids pause ads, when no container or ad
	 * param exists, when any pre, post, mid or pause ad is already playing, or when the main
	 * player is not playing. Otherwise a new PauseAdController replaces the registered one, and it
	 * starts with the controller's ad param.
	 */
	private void pauseAd(){
		if(controller.getPlayerBridge()!= null && !controller.getPlayerBridge().pauseAdEnable()){
			return;
		}
        if(controller.getPlayerContainer()==null || controller.getAdParam()==null){
            return;
        }
		if(controller.getPreAdControl()!=null && controller.getPreAdControl().isAdPlaying()){
			return;
		}
		if(controller.getPostAdControl()!=null && controller.getPostAdControl().isAdPlaying()){
			return;
		}
		if(controller.getMidAdControl()!=null && controller.getMidAdControl().isAdPlaying()){
			return;
		}
		if(controller.getPauseAdControl()!=null && controller.getPauseAdControl().isAdPlaying()){
			return;
		}
		if(controller.getMediaPlayer()!=null && !controller.getMediaPlayer().isPlaying()){
			return;
		}
		PauseAdController handler = new PauseAdController(controller, new AdCondition() {
			@Override
			public boolean isAdAllowed() {
				if(controller.getMediaPlayer()!=null){
					return controller.getMediaPlayer().isPlaying();
				}
				return false;
			}
		});
        controller.setPauseAdControl(handler);
		controller.getPauseAdControl().startAd(controller.getAdParam(), new AdControl.DefaultAdListener());
	}
	
}

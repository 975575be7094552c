/*
 * Prepares the main stream ahead of play. It does so only when the play info has no direct URL,
 * the play URL result has already been fetched, and the main player is not playing. Live content
 * reruns the play flow first and then preloads, while other content preloads immediately.
 */
package com.mivaro.oneplayer.control.control.own.action;

import android.text.TextUtils;

import com.mivaro.oneplayer.control.control.own.ControlContext;
import com.mivaro.oneplayer.commonutils.Callback;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.callback.PairCallback;
import com.mivaro.oneplayer.control.control.own.playflow.PlayFlowHelper;
import com.mivaro.oneplayer.control.control.own.playflow.PlayerViewHelper;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class PreLoadCommand extends AdAction {

	public PreLoadCommand(ControlContext controller) {
		super(controller);
	}
	@Override
	public void execute2() {
		LogUtils.info("control execute() PreLoadStart");
		
		if(controller==null||controller.getPlayInfo()==null){return;}
		
		// A non-empty URL means there is nothing to fetch, so the command ends here.
		if(!TextUtils.isEmpty(controller.getPlayInfo().getUrl())){
            return;
        }
		
		if(controller.getPlayUrlResult()==null){
			LogUtils.info("control  play信息尚未获取成功，无法执行PreLoadStartCommand");
			return;
		}
		
		if(controller.getMediaPlayer().isPlaying()){
			LogUtils.info("control 正片已经在播放了，无法执行PreLoadStartCommand");
			return;
		}
		
		if(controller.isLive()){
			requestPreload();
		} else {
			preloadStream();
		}
		
	}
	
	/**
	 * Fetches the stream for the current file type, ends the current ad, and prepares the player
	 * at the start position. Only live content then hides the player view and starts playing,
	 * while other content stays prepared.
	 */
	private void preloadStream(){
		PlayFlowHelper.startPlayByCode(controller, controller.getPlayInfo().getFileType(), new PairCallback<String, Long>() {
			@Override
			public void onResult(String url, Long time) {
				controller.getFlowManager().finishCurrentAd();
				
				controller.getMediaPlayer().prepare(controller.getPlayInfo().getPlayStr2(), PlayFlowHelper.getStartPosition(controller));
				
				if(controller.isLive()){
					PlayerViewHelper.postVisibility(false, controller.getMediaPlayer().getPlayerView(), controller);
					controller.getMediaPlayer().start();
				}
				
			}
		});
	}
	
	private void requestPreload(){
		PlayFlowHelper.startPlayFlow(controller,
				new Callback<PlayUrlResult>() {
					@Override
					public void onResult(final PlayUrlResult result) {
						preloadStream();
					}
				});
	}
}

/*
 * Plays one video passed in the Intent and, when closed, hands the player view's video info back
 * as the activity result. onCreate finishes at once when there is no video info. Otherwise it
 * configures the player view, registers the back and prepared listeners before setting the path,
 * and starts playback when the info says it was playing or the launch code asks for it. finish
 * packs the view's video info into a RESULT_OK result.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;
import com.mivaro.mobile.components.media.ppvideo.SuningVideoView;
import com.mivaro.mobile.components.media.view.VideoInfo;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.R;

public class SuningVideoActivity extends SuningLsyBaseActivity {
	public static ChangeQuickRedirect changeQuickRedirect;
	private SuningVideoView videoView;
	private VideoInfo videoInfo;
	/**
	 * Makes the saved play position apply only on the first prepare, so a later prepare does not
	 * jump back to it.
	 */
	private boolean progressRestored;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12982, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_video_player);
		Intent intent = getIntent();
		if(intent == null || intent.getParcelableExtra("video_info") == null){
			finish();
			return;
		}
		videoInfo = intent.getParcelableExtra("video_info");
		final int keyFrom = intent.getIntExtra("KEY_FROM", 0);
		videoView = (SuningVideoView) findViewById(R.id.svv);
		videoView.setVideoTitle(videoInfo.getVideoTitle());
		videoView.attachIn(this);
		videoView.setFullScreenEnable(false);
		videoView.setTitleLayoutEnable(true);
		videoView.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12984, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				finish();
			}
		});
		videoView.setOnPreparedListener(new IPPMediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared() {
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12985, new Class[0], Void.TYPE).isSupported) {
					return;
				}
				// The mute state is reapplied on every prepare, and the cover image is hidden once
				// the video is ready.
				videoView.setMute(videoInfo.isMute());
				if (!progressRestored) {
					progressRestored = true;
					videoView.seekTo(videoInfo.getPlayProgress());
				}
				videoView.hideCoverImage();
			}
		});
		videoView.setVideoPath(videoInfo.getVideoPath());
		// Playback starts when the incoming info was playing, and also when KEY_FROM equals 257,
		// whatever the playing flag says.
		if (videoInfo.isPlaying()) {
			videoView.startPlay();
		}
		if (keyFrom == 257) {
			videoView.startPlay();
		}
	}

	@Override
	public void finish() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12983, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent();
		// finish() may run from onCreate before the video view exists
		if (videoView != null) {
			intent.putExtra("video_info", videoView.getVideoInfo());
		}
		// The result is always RESULT_OK; without a video view, the returned Intent carries no
		// video_info.
		setResult(Activity.RESULT_OK, intent);
		super.finish();
	}


	@Override
	public boolean isPagerStatisticsEnable() {
		return false;
	}
}

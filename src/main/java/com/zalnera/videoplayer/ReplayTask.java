/*
 * Runnable that calls replay on the held video view when run.
 */
package com.zalnera.videoplayer;

final class ReplayTask implements Runnable {
	final PPTVVideoView videoView;

	ReplayTask(PPTVVideoView videoView) {
		this.videoView = videoView;
	}

	public final void run() {
		videoView.replay();
	}
}

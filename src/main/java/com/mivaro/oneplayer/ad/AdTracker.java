/*
 * Statistics sink for an ad: start and end notices, named events reported with a playback
 * listener, progress updates, a count, and release.
 */
package com.mivaro.oneplayer.ad;

public interface AdTracker {
	void onStart();

	void onEnd();

	void reportEvent(String event, AdPlaybackListener playbackListener);

	void setProgress(int progress);

	int getCount();

	void release();

	/**
	 * Does-nothing implementation; getCount always returns 0.
	 */
	class AdTrackerAdapter implements AdTracker {

		@Override
		public void onStart() {

		}

		@Override
		public void onEnd() {

		}

		@Override
		public void reportEvent(String event,
								AdPlaybackListener playbackListener) {

		}

		@Override
		public void setProgress(int progress) {

		}

		@Override
		public int getCount() {
			return 0;
		}

		@Override
		public void release() {
		}
	}

}

/*
 * Turns ad lifecycle callbacks into playback events on the shared statistics data: the first
 * onAdPrepared sends PLAY, later ones send RESUME, and onAdEnd sends PAUSE and clears the flag so
 * the next prepare sends PLAY again. Every other PlayerListener callback does nothing.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;

public class PlayStatsListener extends AbstractStatsRecorder
		implements PlayerListener
{
	/**
	 * True from the first onAdPrepared until onAdEnd; RESUME is sent only for a prepare that
	 * follows another with no end in between.
	 */
	private boolean hasStarted = false;

	@Override
	public void onConfigChanged(PlayerConfig playerConfig) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onAdPrepared(AdFrame adFrame) {
		if (!this.hasStarted) {
			this.hasStarted = true;
			EventReporter.sendEvent(EventNames.PLAY, this.statsData);
		}
		else
		{
			EventReporter.sendEvent(EventNames.RESUME, this.statsData);
		}
	}

	@Override
	public void onStreamChanged(StreamInfo streamInfo) {
	}

	@Override
	public void onAdEnd(AdFrame adFrame) {
		EventReporter.sendEvent(EventNames.PAUSE, this.statsData);

		this.hasStarted = false;
	}

	@Override
	public void onAdInfoChanged(AdInfo adBreak) {}

	@Override
	public void onAdDurationChanged(AdInfo adBreakInfo) {}

	@Override
	public void onAdBreakChanged(AdBreakInfo adBreakStartInfo){}

	@Override
	public void onBuffering(boolean isBuffering) {}

	@Override
	public void onAlternateMode(boolean isLoading){}
}

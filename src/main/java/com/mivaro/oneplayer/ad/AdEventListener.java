/*
 * Callbacks handed to the ad player core for one ad break, covering start and preparation,
 * count-downs, clicks, view display, the end of the last ad and stop. LoggingAdEventListener
 * implements every one, so a subclass can override only what it needs and call super to keep the
 * debug line.
 */
package com.mivaro.oneplayer.ad;

import com.mivaro.oneplayer.ad.common.AdViewInfo;
import com.mivaro.oneplayer.ad.common.countdown.AdCountDownData;
import com.mivaro.oneplayer.ad.common.click.AdClickInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;

public interface AdEventListener {
	void onAdPlayerStart();

	void onAdPlayerPrepared(boolean success);

	void onLastAdWillEnd();

	void onAdPlaybackEnd();

	void onStatsEvent(AdBreakInfo adStatsInfo);

	void onPreCountDown(AdCountDownData CountDownData);

	void onAdShowCountDown(boolean allowSkip);

	void onCountDown(AdCountDownData adCountDownData);

	void onClickAd(AdClickInfo adClickInfo);

	void onShowAdView(AdViewInfo adViewInfo);

	void onStop2();

	void onPreLoadComplete();

	/**
	 * Logs each callback except onAdPlaybackEnd, which does nothing.
	 */
	class LoggingAdEventListener implements AdEventListener {

		@Override
		public void onStop2() {
			LogUtils.debug("adlog: onStop");
		}

		@Override
		public void onPreLoadComplete() {
			LogUtils.debug("adlog: onAdApiPreLoadComplete");
		}

		@Override
		public void onShowAdView(AdViewInfo adViewInfo) {
			LogUtils.debug("adlog: onShowAdView");
		}

		@Override
		public void onAdPlayerStart() {
			LogUtils.debug("adlog: onAdPlayerStart");
		}

		@Override
		public void onAdShowCountDown(boolean allowSkip) {
			LogUtils.debug("adlog: onAdShowCountDown: " + allowSkip);
		}

		@Override
		public void onAdPlayerPrepared(boolean success) {
			LogUtils.debug("adlog: onAdPlayerPrepared");
		}

		@Override
		public void onClickAd(AdClickInfo adClickInfo) {
			LogUtils.debug("adlog: onClickAd");
		}

		@Override
		public void onPreCountDown(AdCountDownData adCountDownData) {
			// Reads the data without a null check, so callers must pass non-null count-down data
			// here and in onCountDown.
			LogUtils.debug("adlog: onPreCountDown: " + adCountDownData.getSeconds());
		}

		@Override
		public void onCountDown(AdCountDownData adCountDownData) {
			LogUtils.debug("adlog: onCountDown: " + adCountDownData.getSeconds());

		}

		@Override
		public void onAdPlaybackEnd() {

		}

		@Override
		public void onLastAdWillEnd() {
			LogUtils.debug("adlog: onLastAdWillEnd");
		}

		@Override
		public void onStatsEvent(AdBreakInfo adStatsInfo) {
			// A null info logs an empty name instead of failing.
			LogUtils.debug("adlog: onStatsEvent "
					+ (adStatsInfo == null ? "" : adStatsInfo.getName()));
		}

	}

}

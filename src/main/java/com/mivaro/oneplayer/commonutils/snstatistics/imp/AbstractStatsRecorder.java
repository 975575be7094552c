/*
 * Base for the statistics listeners. StatsManager hands every subclass the same PlaybackInfo,
 * start-params builder, DAC records, context and manager through the chained with* setters and
 * setStatsManager, so a write from any listener lands in the shared objects the manager later
 * sends. Subclasses inherit elapsed-time stamps reset by resetTimes, error recording, and
 * reportPlaybackEnd, which closes a session through the manager's onPlayComplete and onPlayError.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.battery.BatteryMonitor;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.DacOnlineParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.DacPlayParams.DacPlayRecord;
import com.mivaro.oneplayer.utils.ValueUtils;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractStatsRecorder {
	PlaybackInfo statsData;
	PlayStartParams.Builder playerStats;
	DacPlayRecord dacPlayRecord;
	DacOnlineParams.Builder dacErrorRecord;
	Context context;
	StatsManager statsManager;
	/**
	 * Elapsed-realtime stamps in milliseconds, taken at construction and again by resetTimes; they
	 * are monotonic, not wall-clock.
	 */
	long startRealtime = SystemClock.elapsedRealtime();

	long pauseRealtime = SystemClock.elapsedRealtime();

	boolean paused = false;
	boolean buffering = false;
	long bufferStartRealtime = SystemClock.elapsedRealtime();

	long seekStartRealtime = SystemClock.elapsedRealtime();

	AbstractStatsRecorder() {}

	/**
	 * Each setter only stores the reference and returns this for chaining.
	 */
	AbstractStatsRecorder withStatsData(PlaybackInfo stats)
	{
		this.statsData = stats;
		return this;
	}

	AbstractStatsRecorder withPlayerStats(PlayStartParams.Builder stats) {
		this.playerStats = stats;
		return this;
	}

	AbstractStatsRecorder withDacPlayRecord(DacPlayRecord record) {
		this.dacPlayRecord = record;
		return this;
	}

	AbstractStatsRecorder withDacErrorRecord(DacOnlineParams.Builder record) {
		this.dacErrorRecord = record;
		return this;
	}

	AbstractStatsRecorder withContext(Context ctx) {
		this.context = ctx;
		return this;
	}

	void setStatsManager(StatsManager manager) {
		this.statsManager = manager;
	}

	void resetTimes() {
		this.startRealtime = SystemClock.elapsedRealtime();
		this.pauseRealtime = SystemClock.elapsedRealtime();
		this.paused = false;
		this.buffering = false;
		this.bufferStartRealtime = SystemClock.elapsedRealtime();
		this.seekStartRealtime = SystemClock.elapsedRealtime();
	}

	/**
	 * Returns "" when the parameter is absent or empty; otherwise the value, which Uri has already
	 * decoded, trimmed.
	 */
	String getQueryParam(Uri uri, String name) {
		String value = uri.getQueryParameter(name);

		if (!TextUtils.isEmpty(value)) {
			return String.valueOf(value.trim());
		}

		return "";
	}

	void recordErrorCode(int errorCode, int type) {
		if (this.statsData != null) {
			this.statsData.setErrorCode(errorCode);
			this.statsData.setLastErrorCode(errorCode);
			this.statsData.setErrorType(type);
			// Types 1 and 4 map to level "3" and every other type to "5"; statsData and
			// dacPlayRecord are each skipped when null.
			this.statsData.setErrorLevel(((type == 1) || (type == 4)) ? "3" : "5");
		}
		if (this.dacPlayRecord != null)
			this.dacPlayRecord.setErrorCode(errorCode);
	}

	// True when this app's process is in the foreground, or when that cannot be determined
	boolean isProcessInBackground(Context context)
	{
		if (context == null) return true;
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager == null) return true;
		List appProcesses = activityManager.getRunningAppProcesses();

		if ((appProcesses == null) || (appProcesses.size() <= 0)) return true;


		Iterator it = appProcesses.iterator();
		while (it.hasNext()) {
			ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo)it.next();
			// 100 is the platform's IMPORTANCE_FOREGROUND value; the parameter shadows the context
			// field.
			if (appProcess.importance == 100)
			{
				if (appProcess.processName.equals(context.getApplicationInfo().processName))
				return true;
			}
		}
		return false;
	}

	/**
	 * Closes a session in two phases. The first runs only while the manager is not stopped;
	 * onPlayComplete sets stopped, so once it has run, later calls skip it until resetData clears
	 * the flag. An empty video id returns at once, skipping the battery stop and every later step.
	 */
	void reportPlaybackEnd() {
		if ((this.statsManager != null) && (this.statsData != null) && (!this.statsManager.stopped)) {
			this.statsData.setPlayState("1");
			this.statsData.setReportState("1");

			if (TextUtils.isEmpty(this.statsData.getVideoId())) {
				return;
			}
			// Both totals are read before onPlayComplete, which overwrites the total ad time with
			// battery usage, and are written back after markEnd.
			long totalPlayTme = ValueUtils.parseLong(this.statsData.getTotalPlayTime());
			long totalPlayAdTime = ValueUtils.parseLong(this.statsData.getTotalAdTime());
			String ifTs = this.statsData.getTsFlag();
			if ((!TextUtils.isEmpty(ifTs)) && (ifTs.equals("1")) && (totalPlayTme == 0L) && (this.statsManager.playStartTime > 0L))
			{
				// Example: playStartTime 10000 and now 70000 give 60000 ms of play time.
				totalPlayTme = SystemClock.elapsedRealtime() - this.statsManager.playStartTime;
				this.statsData.setTotalPlayTime(totalPlayTme);
			}

			// Code 90108 with type 5, and so level "5", is recorded only when no other error code
			// was set.
			if (this.statsData.getOtherErrorCode() == 0) {
				recordErrorCode(90108, 5);
			}
			this.statsManager.onPlayComplete();
			this.statsData.markEnd();
			this.statsData.setTotalPlayTime(totalPlayTme);
			this.statsData.setTotalAdTime(totalPlayAdTime);
		}

		BatteryMonitor.getInstance(this.context).stop();
		if (this.statsData != null) {
			// Overrides the "1" states set above.
			this.statsData.setPlayState("5");
			this.statsData.setReportState("5");
			if ((this.statsManager != null) && (this.statsManager.playStartTime > 0L))
				this.statsData.setPlayElapsed(String.valueOf(SystemClock.elapsedRealtime() - this.statsManager.playStartTime));
			if ((this.statsManager != null) && (!TextUtils.isEmpty(this.statsManager.playScene)) && (this.statsManager.playScene.equals("dashInterTrust")))
			{
				this.statsData.setDrmFlag("1");
			}
		}
		if (this.dacPlayRecord != null) {
			if ((this.statsManager != null) && (this.statsManager.lastBufferTime > 0L)) {
				// Durations are whole seconds, truncated, so 5999 ms gives "5"; the play duration
				// is set only together with it, when lastBufferTime is positive.
				this.dacPlayRecord.setBufferDuration(String.valueOf((SystemClock.elapsedRealtime() - this.statsManager.lastBufferTime) / 1000L));

				this.dacPlayRecord.setPlayDuration((int)((SystemClock.elapsedRealtime() - this.statsManager.playStartTime) / 1000L));
			}
			this.dacPlayRecord.setEndTime(Long.toString(System.currentTimeMillis() / 1000L));
		}
		// onPlayError sends the reports, then resets the shared data and cancels the report timer,
		// so it must run after every field above is set.
		if (this.statsManager != null)
			this.statsManager.onPlayError();
	}
}

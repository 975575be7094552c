/*
 * Coordinates one playback session's statistics. register creates the shared PlaybackInfo,
 * start-params builder and two DAC records, then builds five recorders that all point at those
 * same objects and back at this manager, so the recorders write and this class reads and sends.
 * Two Timers run on their own threads: a report timer that sends online reports while playActive
 * is set, and a heartbeat timer driven by startHeartbeat, restartHeartbeat and cancelHeartbeat. A
 * session runs from onPlayComplete, which marks play active, to onPlayStop or onPlayError, which
 * send final reports.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.text.TextUtils;

import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.config.AppConfig;
import com.mivaro.oneplayer.commonutils.battery.BatteryMonitor;
import com.mivaro.oneplayer.commonutils.config.SettingConfig;
import com.mivaro.oneplayer.commonutils.control.PlayDataProvider;
import com.mivaro.oneplayer.commonutils.snstatistics.PlaybackInfo;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.mivaro.oneplayer.commonutils.snstatistics.SNStatisticsManager;
import com.mivaro.oneplayer.commonutils.snstatistics.StatsCallback;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.DacOnlineParams;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.DacReporter;
import com.mivaro.oneplayer.commonutils.snstatistics.dac.DacPlayParams.DacPlayRecord;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;
import com.mivaro.oneplayer.utils.ValueUtils;
import com.mivaro.oneplayer.utils.device.DeviceInfo;
import com.mivaro.oneplayer.utils.log.LogUtils;
import com.mivaro.oneplayer.utils.network.NetworkUtils;
import com.mivaro.oneplayer.utils.network.TowerInfoDetail;
import com.mivaro.oneplayer.utils.network.WifiInfoDetail;

import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class StatsManager {
	/**
	 * Runs the periodic online report; it is null when not running and is cancelled by onPlayStop,
	 * onPlayError and unregister.
	 */
	private Timer reportTimer;
	/**
	 * Null means no heartbeat session, so startHeartbeat sends an immediate zero-duration
	 * heartbeat. restartHeartbeat leaves an unscheduled Timer here, so the next startHeartbeat
	 * skips that initial send.
	 */
	private Timer heartbeatTimer;
	private Context appContext;
	SNStatsPreAdImp startStatsRecorder;
	SNStatsPlaybackImp pauseStatsRecorder;
	PlayStatsListener errorStatsRecorder;
	SNStatsPlayerImp seekStatsRecorder;
	SNStatsPlayerListener bufferStatsRecorder;
	PlaybackInfo statsData;
	PlayStartParams.Builder playerStats;
	private DacPlayRecord dacPlayRecord;
	private DacOnlineParams.Builder dacLogRecord;
	public PlayDataProvider playerControl;
	/**
	 * Stamps are SystemClock.elapsedRealtime() milliseconds reset by resetData, except
	 * lastSeekTime, which resetData sets to 0.
	 */
	public long pageOpenTime = SystemClock.elapsedRealtime();

	public long lastBufferTime = SystemClock.elapsedRealtime();

	public long playStartTime = SystemClock.elapsedRealtime();

	public long lastReportTime = SystemClock.elapsedRealtime();

	private long lastHeartbeatTime = SystemClock.elapsedRealtime();

	public long lastSeekTime = SystemClock.elapsedRealtime();

	/**
	 * Gates the one-time start-params log in StatsFacade.getPlayStartParams; cleared by resetData.
	 */
	boolean startLogged = false;

	public boolean playing = false;

	public boolean paused = false;

	public boolean statsEnabled = false;

	/**
	 * When set, the next resetData keeps the data objects' contents and only clears this flag; the
	 * timing fields and session flags are still reset.
	 */
	public boolean skipNextReset = false;

	/**
	 * Set by onPlayStarted and cleared by resetData; while it is true,
	 * AbstractStatsRecorder.reportPlaybackEnd skips its completion block.
	 */
	public boolean stopped = false;

	public boolean seeking = false;

	public boolean errorReported = false;
	private boolean playActive = false;

	@Deprecated
	public int legacyCounterO = 0;

	@Deprecated
	public int legacyCounterP = 0;

	@Deprecated
	public int legacyCounterQ = 0;

	public String playScene;

	private BroadcastReceiver networkReceiver;
	/**
	 * Defaults to 15 seconds and is replaced in register from the heartbeat settings; it serves
	 * both as the timer period and as the cap on a partial heartbeat.
	 */
	private long heartbeatIntervalMs = 15000L;

	private boolean registeredFlag = true;

	StatsManager() {}

	/**
	 * The data objects are created before the recorders so all five receive the same instances,
	 * and setupDeviceInfo runs after resetData, so no reset follows the device fields being
	 * written. appContext is kept from the first call, while every later call replaces the data
	 * objects and recorders.
	 */
	void register(Context context, boolean enable)
	{
		LogUtils.info("SNStats =============>>>register");
		if (this.appContext == null) {
			this.appContext = context.getApplicationContext();
		}

		this.registeredFlag = enable;
		this.statsData = new PlaybackInfo();
		this.playerStats = new PlayStartParams.Builder();
		this.dacPlayRecord = new DacPlayRecord();
		this.dacLogRecord = new DacOnlineParams.Builder();
		this.startStatsRecorder = new SNStatsPreAdImp();
		this.startStatsRecorder.withContext(this.appContext).withDacPlayRecord(this.dacPlayRecord).withDacErrorRecord(this.dacLogRecord).withStatsData(this.statsData).withPlayerStats(this.playerStats).setStatsManager(this);
		this.pauseStatsRecorder = new SNStatsPlaybackImp();
		this.pauseStatsRecorder.withContext(this.appContext).withDacPlayRecord(this.dacPlayRecord).withDacErrorRecord(this.dacLogRecord).withStatsData(this.statsData).withPlayerStats(this.playerStats).setStatsManager(this);
		this.errorStatsRecorder = new PlayStatsListener();
		this.errorStatsRecorder.withContext(this.appContext).withDacPlayRecord(this.dacPlayRecord).withDacErrorRecord(this.dacLogRecord).withStatsData(this.statsData).withPlayerStats(this.playerStats).setStatsManager(this);
		this.seekStatsRecorder = new SNStatsPlayerImp();
		this.seekStatsRecorder.withContext(this.appContext).withDacPlayRecord(this.dacPlayRecord).withDacErrorRecord(this.dacLogRecord).withStatsData(this.statsData).withPlayerStats(this.playerStats).setStatsManager(this);
		this.bufferStatsRecorder = new SNStatsPlayerListener();
		this.bufferStatsRecorder.withContext(this.appContext).withDacPlayRecord(this.dacPlayRecord).withDacErrorRecord(this.dacLogRecord).withStatsData(this.statsData).withPlayerStats(this.playerStats).setStatsManager(this);
		SNStatisticsManager.getInstance().init(this.appContext, enable);
		startReportTimer();
		resetData();
		this.heartbeatIntervalMs = SettingConfig.HeartbeatSettings.getInterval(this.appContext);
		registerNetworkReceiver();
		setupDeviceInfo();
	}

	public void unregister()
	{
		resetData();
		cancelReportTimer();
		unregisterNetworkReceiver();
		LogUtils.info("SNStats =============>>>unregister");
	}

	/**
	 * Copies the play type (2 for live, 1 otherwise), ad id and duration from the player's ad
	 * frame. It does nothing until playerControl is assigned, and resetData sets that back to
	 * null, so it must be set again for each session.
	 */
	void updatePlayerInfo()
	{
		if (this.playerControl != null) {
			AdFrame adAgent = this.playerControl.getAdFrame();
			if (adAgent != null) {
				if (this.playerStats != null) {
					this.playerStats.setPlayType(adAgent.isLive() ? 2 : 1);

					this.playerStats.setAdId(adAgent.getAdId());

					this.playerStats.setDuration(adAgent.getDuration(), 0L);
				}
			}
		}
	}

	/**
	 * Fixed identity fields are written on every call; deviceKind is "1" on a tablet and "2"
	 * otherwise, and deviceNetInfo joins model and operator with "|".
	 */
	private void setupDeviceInfo() {
		if (this.statsData != null) {
			this.statsData.setPlatform("phone.android.sports");

			this.statsData.setPlayerType("1");

			this.statsData.setSdkVersion("1.5.9.20190625yigou");

			this.statsData.setPlayerVersion("1.5.9.20190625yigou");

			this.statsData.setTerminalCategory("2");

			this.statsData.setDeviceKind(SettingConfig.DeviceUtils2.isTablet(this.appContext) ? "1" : "2");

			this.statsData.setAppId(AppConfig.getCurrentAppId());

			this.statsData.setAdStatus(SettingConfig.AdStatus.isAdEnabled(this.appContext));

			this.statsData.setDeviceType(SettingConfig.DeviceUtils2.getDeviceType(this.appContext) + "");

			this.statsData.setDeviceNetInfo(DeviceInfo.getModel(this.appContext) + "|" + NetworkUtils.getOperatorName(this.appContext));
		}
		if (this.dacPlayRecord != null)
			this.dacPlayRecord.setDeviceType(SettingConfig.DeviceUtils2.getDeviceType(this.appContext) + "");
	}

	/**
	 * Marks a session as playing: stopped blocks a second completion in reportPlaybackEnd, and
	 * playActive lets the report timer send. It then folds the current play time into the watch
	 * total and rewrites the device fields.
	 */
	private void onPlayStarted()
	{
		this.paused = false;
		this.stopped = true;
		this.playActive = true;
		if (this.statsData != null) {
			this.statsData.setPlayState("1");
		}

		updateDuration();
		setupDeviceInfo();
	}

	/**
	 * Adds the current play time to the stored total, using the Ts counter when the Ts flag is
	 * "1". Example: a play time of 30000 and a stored 12000 give 42000, also written as the text
	 * "42000".
	 */
	private void updateDuration()
	{
		if (this.statsData != null) {
			long playTime = this.statsData.getPlayTime();
			String ifTs = this.statsData.getTsFlag();
			if ((!TextUtils.isEmpty(ifTs)) && ("1".equals(ifTs))) {
				long watchTime = playTime + this.statsData.getTsWatchTime();
				this.statsData.setTsWatchTime(watchTime);
				this.statsData.setWatchTimeText(String.valueOf(watchTime));
			}
			else {
				long watchTime = playTime + this.statsData.getWatchTime();
				this.statsData.setWatchTime(watchTime);
				this.statsData.setWatchTimeText(String.valueOf(watchTime));
			}
		}
	}

	/**
	 * Copies error details into the DAC play record before it is built. It does not null-check
	 * dacPlayRecord, and its one caller, onPlayError, checks it first. The other error code is
	 * copied only when the error source parses to 2.
	 */
	private void reportDacData()
	{
		if (this.statsData != null) {
			this.dacPlayRecord.setStreamSdkErrorCode(this.statsData.getSdkStreamingErrorCode());
			this.dacPlayRecord.setP2pErrorCode(this.statsData.getSdkPpboxErrorCode());
			this.dacPlayRecord.setDetailErrorCode(this.statsData.getDetailErrorCode());
			this.dacPlayRecord.setErrorStage(this.statsData.getErrorStage() + "");
			if (ValueUtils.parseInt(this.statsData.getErrorSource() + "") == 2) {
				this.dacPlayRecord.setOtherErrorCode(this.statsData.getOtherErrorCode() + "");
			}
			this.dacPlayRecord.setErrorSource(this.statsData.getErrorSource() + "");
			this.dacPlayRecord.setErrorMessage(this.statsData.getErrorMessage());
			this.dacPlayRecord.setErrorExtra(this.statsData.getErrorExtra());
		}
	}

	/**
	 * Fills the time, network and stream fields that reportAll sends.
	 */
	private void fillReportData()
	{
		if (this.statsData != null) {
			if (this.playStartTime > 0L) {
				this.statsData.setElapsedTime(String.valueOf(SystemClock.elapsedRealtime() - this.playStartTime));
			}
			this.statsData.setReportTime(String.valueOf(System.currentTimeMillis()));
			String isTs = this.statsData.getStartFlag();
			if ((!TextUtils.isEmpty(isTs)) && (isTs.equals("1")))
				this.statsData.setFirstReportTime(String.valueOf(System.currentTimeMillis()));

			if (NetworkUtils.isWifi(this.appContext)) {
				List temp = NetworkUtils.getWifiInfoList(this.appContext);
				StringBuilder sb = new StringBuilder();
				sb.append("[");
				if ((temp != null) && (temp.size() > 0)) {
					int loop = 0;
					Iterator it = temp.iterator();
					while (it.hasNext()) {
						WifiInfoDetail detail = (WifiInfoDetail)it.next();
						// At most five entries are kept, each followed by a comma, and the last
						// comma is removed before closing, so two entries give "[a,b]". An empty
						// or null list leaves the network detail unchanged.
						if (loop >= 5) break;
						sb.append(detail.toJson()).append(",");
						loop++;
					}
					sb.deleteCharAt(sb.length() - 1);
					sb.append("]");
					this.statsData.setNetworkDetail(sb.toString());
				}
			} else if (NetworkUtils.isMobile(this.appContext)) {
				List temp = NetworkUtils.getTowerInfoList(this.appContext);
				StringBuilder sb = new StringBuilder();
				sb.append("[");
				if ((temp != null) && (temp.size() > 0)) {
					int loop = 0;
					Iterator it = temp.iterator();
					while (it.hasNext()) {
						TowerInfoDetail detail = (TowerInfoDetail)it.next();
						if (loop >= 5)
							break;
						sb.append(detail.toJson()).append(",");
						loop++;
					}
					sb.deleteCharAt(sb.length() - 1);
					sb.append("]");
					this.statsData.setNetworkDetail(sb.toString());
					// On mobile, the same JSON array is also stored as tower info.
					this.statsData.setTowerInfo(sb.toString());
				}
			}
		}

		if (this.dacLogRecord != null) {
			this.dacLogRecord.setTimestamp(System.currentTimeMillis() + "");

			this.dacLogRecord.setWatchMillisec((int)(SystemClock.elapsedRealtime() - this.lastBufferTime));

			this.dacLogRecord.setSectionTime(System.currentTimeMillis() + "");

			int netLevel = NetworkUtils.getNetworkLevel(this.appContext);
			// Network level 0 maps to type 1, level 1 to type 0, and any other level to -1.
			if (netLevel == 0) {
				this.dacLogRecord.setNetworkType(1);
			} else if (1 == netLevel) {
				this.dacLogRecord.setNetworkType(0);
			} else {
				this.dacLogRecord.setNetworkType(-1);
			}

			this.dacLogRecord.setVersion(AppConfig.getAppVersion(this.appContext));
			if (this.statsData != null) {
				this.dacLogRecord.setChannelId(ValueUtils.parseInt(this.statsData.getChannelId()));
				this.dacLogRecord.setChannelName(ValueUtils.parseInt(this.statsData.getChannelName()));

				this.dacLogRecord.setStreamType(ValueUtils.parseInt(this.statsData.getStreamType()));
				this.dacLogRecord.setCdnIp(this.statsData.getCdnIp());

				this.dacLogRecord.setServerHost(this.statsData.getServerHost());

				this.dacLogRecord.setServerPort(this.statsData.getServerPort());

				this.dacLogRecord.setDefinition(ValueUtils.parseInt(this.statsData.getDefinition()));

				this.dacLogRecord.setDeviceId(ValueUtils.parseInt(this.statsData.getDeviceId()));

				this.dacLogRecord.setDc(this.statsData.getDc());

				this.dacLogRecord.setDst(this.statsData.getDst());
			}
		}
	}

	private void registerNetworkReceiver()
	{
		// Any earlier receiver is unregistered first, so calling register again does not leave two
		// receivers.
		unregisterNetworkReceiver();
		this.networkReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The event is chosen from the current network alone: connected on mobile sends
				// WIFI_TO_MOBILE, connected on Wi-Fi sends MOBILE_TO_WIFI, and no connection sends
				// NT_BREAK.
				if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()))
					if (NetworkUtils.isConnected(context)) {
						if (NetworkUtils.isMobile(context))
							EventReporter.sendEvent(EventNames.WIFI_TO_MOBILE, StatsManager.this.statsData);
						else if (NetworkUtils.isWifi(context))
							EventReporter.sendEvent(EventNames.MOBILE_TO_WIFI, StatsManager.this.statsData);
					}
					else
						EventReporter.sendEvent(EventNames.NT_BREAK, StatsManager.this.statsData);
			}
		};
		if (this.appContext != null)
			this.appContext.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}

	private void unregisterNetworkReceiver()
	{
		if ((this.networkReceiver != null) && (this.appContext != null))
			try {
				this.appContext.unregisterReceiver(this.networkReceiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * Starts a fresh session. Data objects and recorder timings are cleared unless skipNextReset
	 * is set, and that flag is consumed here. Timing fields, session flags and playerControl are
	 * reset in either case, and statsData.clearTimes always runs.
	 */
	private void resetData()
	{
		LogUtils.info("SNStats SNStatisticsConstant ===== resetData");
		if (!this.skipNextReset) {
			if (this.statsData != null) {
				this.statsData.reset();
			}
			if (this.dacPlayRecord != null) {
				this.dacPlayRecord.reset();
			}
			if (this.dacLogRecord != null) {
				this.dacLogRecord.reset();
			}
			if (this.seekStatsRecorder != null) {
				this.seekStatsRecorder.resetTimes();
			}
			if (this.bufferStatsRecorder != null) {
				this.bufferStatsRecorder.resetTimes();
			}
			if (this.startStatsRecorder != null) {
				this.startStatsRecorder.resetTimes();
			}
			if (this.playerStats != null)
				this.playerStats.reset();
		}
		else {
			this.skipNextReset = false;
		}
		if (this.statsData != null) {
			this.statsData.clearTimes();
		}
		this.playActive = false;
		this.stopped = false;
		this.playing = false;
		this.startLogged = false;
		this.pageOpenTime = SystemClock.elapsedRealtime();
		this.lastBufferTime = SystemClock.elapsedRealtime();
		this.playStartTime = SystemClock.elapsedRealtime();
		this.lastReportTime = SystemClock.elapsedRealtime();
		this.lastSeekTime = 0L;
		this.statsEnabled = false;
		this.playerControl = null;
	}

	/**
	 * Replaces any running report timer. The task runs on the Timer's own thread at once and then
	 * every 300000 ms (five minutes), and it reports only while playActive is set.
	 */
	private void startReportTimer() {
		cancelReportTimer();
		this.reportTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				if (StatsManager.this.playActive)
					StatsManager.this.reportAll();
			}
		};
		this.reportTimer.schedule(task, 0L, 300000L);
	}

	/**
	 * With no heartbeat timer, it sends an immediate heartbeat of duration 0; with one, it cancels
	 * it without sending. Either way a new timer is scheduled.
	 */
	void startHeartbeat() {
		if (this.heartbeatTimer == null) {
			EventReporter.sendHeartbeat(this.appContext, 0L, this.statsData);
		}
		else {
			cancelHeartbeat();
		}
		scheduleHeartbeat();
	}

	/**
	 * Sends a partial heartbeat for the time since the last one, capped at the interval: with
	 * 15000 ms, 9000 elapsed sends 9000 and 20000 sends 15000. It leaves an unscheduled Timer in
	 * place, so no heartbeat runs until startHeartbeat.
	 */
	void restartHeartbeat() {
		if (this.heartbeatTimer != null) {
			long realHeartbeatMs = SystemClock.elapsedRealtime() - this.lastHeartbeatTime;
			if (realHeartbeatMs >= this.heartbeatIntervalMs) {
				realHeartbeatMs = this.heartbeatIntervalMs;
			}
			EventReporter.sendHeartbeat(this.appContext, realHeartbeatMs, this.statsData);
			this.lastHeartbeatTime = SystemClock.elapsedRealtime();
		}
		cancelHeartbeat();
		this.heartbeatTimer = new Timer();
	}

	void cancelHeartbeat()
	{
		if (this.heartbeatTimer != null) {
			this.heartbeatTimer.cancel();
			this.heartbeatTimer = null;
		}
	}

	/**
	 * reportPlaybackEnd calls this. It starts the battery monitor, marks the session active,
	 * stores battery usage in the total ad time field, and sends the play record and an online
	 * report.
	 */
	void onPlayComplete()
	{
		BatteryMonitor.getInstance(this.appContext).start();
		onPlayStarted();
		if (this.statsData != null) {
			this.statsData.setTotalAdTime(BatteryMonitor.getInstance(this.appContext).getBatteryUsage());

			SNStatisticsManager.getInstance().sendPlay(this.statsData);
		}
		reportAll();
	}

	/**
	 * Needed after onPlayStop or onPlayError, since both cancel the report timer.
	 */
	void resumeReport() {
		startReportTimer();
	}

	/**
	 * Sends the play record, the DAC play record and an online report, then stops periodic
	 * reports; unlike onPlayError it keeps the session data.
	 */
	void onPlayStop() {
		if (this.statsData != null) {
			this.statsData.setTotalAdTime(BatteryMonitor.getInstance(this.appContext).getBatteryUsage());

			SNStatisticsManager.getInstance().sendPlay(this.statsData);
		}
		if (this.dacPlayRecord != null) {
			DacReporter.report(this.dacPlayRecord.build());
		}
		reportAll();
		cancelReportTimer();
	}

	/**
	 * Builds an error summary, logs it and saves it to preferences under "play_info_err" and
	 * "err_content" before sending. reportAll must come before resetData so the final reports
	 * carry this session's data.
	 */
	void onPlayError() {
		if (this.statsData != null) {
			StringBuilder errContent = new StringBuilder();
			errContent.append("new err code: ");

			errContent.append(" peer: ").append(" null ");

			errContent.append(" p2p: " + this.statsData.getSdkPpboxErrorCode());

			errContent.append(" streamsdk: " + this.statsData.getSdkStreamingErrorCode());

			errContent.append(" playerKernel: " + this.statsData.getPlayerKernelErrorCode());

			errContent.append(" other: " + this.statsData.getOtherErrorCode());
			LogUtils.info(" play error content： " + errContent.toString());
			com.mivaro.oneplayer.utils.PreferenceUtils.putString(this.appContext, "play_info_err", "err_content", errContent.toString());
			this.statsData.setTotalAdTime(BatteryMonitor.getInstance(this.appContext).getBatteryUsage());

			SNStatisticsManager.getInstance().sendPlay(this.statsData);
		}
		if (this.dacPlayRecord != null) {
			reportDacData();
			DacReporter.report(this.dacPlayRecord.build());
		}
		reportAll();
		resetData();
		cancelReportTimer();
	}

	/**
	 * fillReportData runs first so the online and DAC log records carry current times and network
	 * details.
	 */
	private void reportAll() {
		fillReportData();
		if (this.statsData != null) {
			SNStatisticsManager.getInstance().sendPlayOnline(this.statsData);
		}
		if (this.dacLogRecord != null)
			DacReporter.report(this.dacLogRecord.build());
	}

	/**
	 * The first run comes one interval after scheduling. Each run reports the full interval and
	 * stamps lastHeartbeatTime, which restartHeartbeat uses to size a partial heartbeat.
	 */
	private void scheduleHeartbeat()
	{
		TimerTask task = new TimerTask()
		{
			@Override
			public void run() {
				if (StatsManager.this.statsData != null)
					EventReporter.sendHeartbeat(StatsManager.this.appContext, StatsManager.this.heartbeatIntervalMs, StatsManager.this.statsData);
				StatsManager.this.lastHeartbeatTime = SystemClock.elapsedRealtime();
			}
		};
		this.heartbeatTimer = new Timer();
		this.heartbeatTimer.schedule(task, this.heartbeatIntervalMs, this.heartbeatIntervalMs);
		this.lastHeartbeatTime = SystemClock.elapsedRealtime();
	}

	private void cancelReportTimer() {
		if (this.reportTimer != null) {
			this.reportTimer.cancel();
			this.reportTimer = null;
		}
	}

	/**
	 * The callback goes to the process-wide SNStatisticsManager instance, not to this manager.
	 */
	public void registerStatsListener(StatsCallback callback) {
		SNStatisticsManager.getInstance().setListener(callback);
	}
}

/*
 * Tracks playback quality for one player and hands snapshots to QosReporter. The calls must come
 * in this order: init stores the context and the session id (later passed to the reporter as its
 * host), setPlayXml parses the box-play data, and parseUri fills currentQos from a config query
 * string. Player events then drive the monitor: 1100 marks the load start, 1200 computes the load
 * time, resets the counters and creates a reporter, and 1500 closes any open stalls and sends the
 * final totals. setBuffering and setStuck time stall intervals in two StallStats, reportQos sends
 * deltas since the previous report, and queryStat exposes the same figures by numeric code.
 */
package com.ixraren.qos;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.videoplayer.PPTVVideoViewManager;
import com.zalnera.videoplayer.utils.LogUtils;
import com.ixraren.qos.xml.BoxPlay2;
import com.ixraren.qos.xml.BoxPlayParser;

import java.io.File;

public class QosMonitor {
	/**
	 * These flags record whether an interval is open, so a false call stops a timer only if one
	 * was started.
	 */
	private boolean buffering = false;
	private boolean stuck = false;
	/**
	 * currentQos is handed to each reporter by reference, so status changes and the reporter's
	 * zeroing after a send act on this object. lastQos keeps the totals as of the previous
	 * reportQos, and deltas are taken against it.
	 */
	private QosInfo currentQos = new QosInfo();
	private QosInfo lastQos = new QosInfo();
	private QosReporter reporter = null;
	private StallStats playStats = new StallStats();
	private StallStats stuckStats = new StallStats();
	private PPTVVideoViewManager viewManager;

	private BoxPlay2 boxPlay = null;
	private Context context = null;
	private String sessionId = null;

	public static final String storageDir = Environment
			.getExternalStorageDirectory() + "/pptv_video_sdk/";

	public QosMonitor(PPTVVideoViewManager mediaPlayer) {
		viewManager = mediaPlayer;
	}

	/**
	 * A required parameter that is missing or empty throws an exception naming it. An optional one
	 * becomes "", so this method never returns null.
	 */
	private static String getUriParam(Uri uri, String param, boolean optional)
			throws Exception {
		String result = uri.getQueryParameter(param);
		if (TextUtils.isEmpty(result)) {
			if (!optional) {
				throw new RuntimeException(param + " is null");
			}
			result = "";
		}
		return result;
	}

	/**
	 * Sends only when a reporter exists, which means after event 1200 or 1500. Each counter pair
	 * becomes the increase since the last report: 5 buffers in total with 3 at the last report
	 * give bufferCount 2, and lastQos becomes 5. Negative results clamp to 0. A pair whose count
	 * or duration is zero is left unchanged.
	 */
	public void reportQos() {
		if (reporter != null) {
			long d_count = playStats.getCount();
			long d_s_time = playStats.getDuration();

			if (d_count != 0 && d_s_time != 0) {
				currentQos.bufferCount = d_count - lastQos.bufferCount;
				currentQos.bufferDuration = d_s_time - lastQos.bufferDuration;
				if (currentQos.bufferCount < 0)
					currentQos.bufferCount = 0;
				if (currentQos.bufferDuration < 0)
					currentQos.bufferDuration = 0;
				if (d_count > 0)
					lastQos.bufferCount = d_count;
				if (d_s_time > 0)
					lastQos.bufferDuration = d_s_time;
			}

			long stuck_count_sum = stuckStats.getCount();
			long stuck_duration_sum = stuckStats.getDuration();
			if (stuck_count_sum != 0 && stuck_duration_sum != 0) {
				currentQos.stuckCount = stuck_count_sum - lastQos.stuckCount;
				currentQos.stuckDuration = stuck_duration_sum
						- lastQos.stuckDuration;
				if (currentQos.stuckCount < 0)
					currentQos.stuckCount = 0;
				if (currentQos.stuckDuration < 0)
					currentQos.stuckDuration = 0;
				if (stuck_count_sum > 0)
					lastQos.stuckCount = stuck_count_sum;
				if (stuck_duration_sum > 0)
					lastQos.stuckDuration = stuck_duration_sum;
			}

			// The HTTP request runs on a new thread so it does not block the caller.
			new Thread(reporter).start();
		}
	}

	public void onPlayerEvent(int what) {
		switch (what) {
		case 1100:
			currentQos.loadTime = SystemClock.elapsedRealtime();
			break;
		case 1200:
			// For example, 1100 at elapsed 10000 ms and 1200 at 10750 ms give a loadTime of 750,
			// which is also copied to the view manager.
			currentQos.loadTime = SystemClock.elapsedRealtime()
					- currentQos.loadTime;
			viewManager.s_play_delay = currentQos.loadTime;
			currentQos.initLoadTime = 1L;
			// Prepared starts a fresh session: the stall timers, flags and both snapshots return
			// to zero and to status "1". A new reporter is then bound to currentQos with status
			// "4".
			playStats.reset();
			stuckStats.reset();
			buffering = false;
			stuck = false;
			lastQos.bufferCount = 0L;
			lastQos.bufferDuration = 0L;
			lastQos.stuckCount = 0L;
			lastQos.stuckDuration = 0L;
			lastQos.playerType = "1";
			currentQos.bufferCount = 0L;
			currentQos.bufferDuration = 0L;
			currentQos.stuckCount = 0L;
			currentQos.stuckDuration = 0L;
			currentQos.playerType = "1";
			reporter = new QosReporter(viewManager);
			reporter.setParams(context, sessionId, boxPlay, currentQos);
			if (reporter != null)
				reporter.setStatus("4");
			break;
		case 1400:
			if (reporter != null)
				reporter.setStatus("3");
			break;
		case 1500:
			// Open intervals are closed first so the totals below include them. Unlike reportQos,
			// this report sends full totals rather than deltas, with status "5".
			setBuffering(false);
			setStuck(false);
			currentQos.bufferCount = playStats.getCount();
			currentQos.bufferDuration = playStats.getDuration();
			currentQos.stuckCount = stuckStats.getCount();
			currentQos.stuckDuration = stuckStats.getDuration();
			currentQos.playerType = "5";
			reporter = new QosReporter(viewManager);
			reporter.setParams(context, sessionId, boxPlay, currentQos);
			 new Thread(reporter).start();
			break;
		}
	}

	public void init(Context context, String sessionId) {
		this.context = context;
		this.sessionId = sessionId;
		// mkdir creates only the last directory level, so .local appears only if pptv_video_sdk
		// already exists.
		String dirname = storageDir + ".local/";
		File file = new File(dirname);
		if (file.exists() == false) {
			file.mkdir();
		}
	}

	public void setPlayXml(String xml) throws Exception {
		boxPlay = new BoxPlayParser(context).parse(xml);
	}

	public void setStuck(boolean stuck) {
		if (stuck) {
			this.stuck = stuck;
			stuckStats.start();
			if (reporter != null)
				reporter.setStatus("2");
		}
		if (this.stuck && !stuck) {
			this.stuck = false;
			stuckStats.stop();
			currentQos.stuckCount = stuckStats.getCount();
			currentQos.stuckDuration = stuckStats.getDuration();
			if (reporter != null)
				reporter.setStatus("4");
			LogUtils.error("stuck_count=" + currentQos.stuckCount
					+ ", stuck_duration_sum=" + currentQos.stuckDuration);
		}
	}

	/**
	 * The delta codes (11000, 11001, 12000, 12001) subtract the lastQos totals and clamp at 0. The
	 * totals and max figures come straight from the stats, and 10000 returns the reporter status.
	 * An unknown code, or 10000 without a reporter, returns null.
	 */
	public String queryStat(int type) {
		String result = null;
		switch (type) {
		case 10001:
			result = currentQos.loadTime + "";
			break;
		case 11000:
			long d_count = playStats.getCount() - lastQos.bufferCount;
			if (d_count <= 0)
				d_count = 0;
			result = d_count + "";
			break;
		case 11001:
			long d_s_time = playStats.getDuration() - lastQos.bufferDuration;
			if (d_s_time <= 0)
				d_s_time = 0;
			result = d_s_time + "";
			break;
		case 11002:
			result = playStats.getCount() + "";
			break;
		case 11003:
			result = playStats.getDuration() + "";
			break;
		case 12000:
			long stuckCount = stuckStats.getCount() - lastQos.stuckCount;
			if (stuckCount <= 0)
				stuckCount = 0;
			result = stuckCount + "";
			break;
		case 12001:
			long stuckDuration = stuckStats.getDuration() - lastQos.stuckDuration;
			if (stuckDuration <= 0)
				stuckDuration = 0;
			result = stuckDuration + "";
			break;

		case 12002:
			result = currentQos.maxBufferCount + "";
			break;
		case 12003:
			result = currentQos.maxBufferTime + "";
			break;

		case 12004:
			result = stuckStats.getCount() + "";
			break;
		case 12005:
			result = stuckStats.getDuration() + "";
			break;
		case 10000:
			if (reporter != null)
				result = reporter.getStatus();
			break;
		}

		return result;
	}

	public void parseUri(String config) throws Exception {
		if (boxPlay == null || context == null)
			throw new RuntimeException("please call init and setPlayXml first");
		// The prefix turns the bare query string into a URI so that Uri can pick out the
		// parameters.
		Uri uri = Uri.parse("pptv://player/?" + config);

		currentQos.tunnel = getUriParam(uri, "tunnel", false);
		currentQos.videoViewId = getUriParam(uri, "vvid", false);
		currentQos.platform = getUriParam(uri, "plt", false);
		currentQos.videoStartType = getUriParam(uri, "vst", false);
		currentQos.deviceId = getUriParam(uri, "deviceid", false);

		currentQos.deviceType = getUriParam(uri, "devicetype", false);
		currentQos.terminalCategory = getUriParam(uri, "terminalCategory", false);
		currentQos.formatType = getUriParam(uri, "ft", false);
		currentQos.swType = getUriParam(uri, "swtype", false);
		currentQos.controlMode = getUriParam(uri, "controlmode", false);
		currentQos.serial = getUriParam(uri, "serial", false);
		currentQos.apkName = getUriParam(uri, "apkname", false);
		currentQos.appId = getUriParam(uri, "appid", false);

		currentQos.romVersion = getUriParam(uri, "romver", true);
		currentQos.romChannel = getUriParam(uri, "romchannel", true);

		currentQos.categoryId = getUriParam(uri, "categoryid", true);
		currentQos.categoryName = getUriParam(uri, "categoryname", true);

		currentQos.userType = getUriParam(uri, "usertype", true);
		currentQos.userId = getUriParam(uri, "userid", true);
		currentQos.userName = viewManager.s_userName;
		currentQos.traceId = getUriParam(uri, "traceid", true);
		
		// ft must be numeric, because it indexes the box-play dt entry that supplies bandwidth and
		// the CDN ip. A non-numeric ft throws NumberFormatException.
		int dtIndex = Integer.parseInt(currentQos.formatType);
		currentQos.bandwidth = boxPlay.getDt(dtIndex).bwt;
		currentQos.cdnIp = boxPlay.getDt(dtIndex).sh;
		currentQos.channelId = viewManager.s_cid;
		currentQos.channelName = boxPlay.channel.name;
		// Channel type "4" maps to playType "2". That makes QosInfo add the max-buffer keys and
		// makes QosReporter compute a start delay.
		currentQos.playType = boxPlay.channel.type.equals("4") ? "2": "0";

		currentQos.appVersion = context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).versionName;
	}

	public void setBuffering(boolean buffering) {
		if (buffering) {
			this.buffering = buffering;
			playStats.start();
			if (reporter != null)
				reporter.setStatus("2");
		}
		if (this.buffering && !buffering) {
			this.buffering = false;
			playStats.stop();
			currentQos.bufferCount = playStats.getCount();
			currentQos.bufferDuration = playStats.getDuration();
			if (reporter != null)
				reporter.setStatus("4");
		}
	}
}

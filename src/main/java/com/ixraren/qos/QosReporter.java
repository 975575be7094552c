/*
 * Sends one QoS report over HTTP each time it runs. QosMonitor creates it, calls setParams with
 * the shared QosInfo, and runs it on a new thread. run fills in time, network and player fields,
 * builds the Base64 payload with QosInfo.buildQueryString, signs it with an MD5 of the payload
 * plus a fixed suffix, and sends a GET to the host. After the request, whatever its outcome, it
 * zeroes the shared stall counters.
 */
package com.ixraren.qos;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zalnera.videoplayer.PPTVVideoViewManager;
import com.zalnera.videoplayer.utils.LogUtils;
import com.ixraren.qos.util.DeviceUtils;
import com.ixraren.qos.util.QosLogger;
import com.ixraren.qos.util.TimeUtils;
import com.ixraren.qos.xml.BoxPlay2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class QosReporter extends TimerTask {
	private Context context;
	private String host;
	private QosInfo qosInfo;
	private QosInfo lastQosInfo;
	private BoxPlay2 boxPlay;
	private int retries = 1;
	private PPTVVideoViewManager viewManager;

	public QosReporter(PPTVVideoViewManager mediaPlayer) {
		viewManager = mediaPlayer;
	}

	/**
	 * Returns "" if UTF-8 or MD5 is unavailable. Each digest byte becomes its unsigned value
	 * written as two lowercase hex digits: -1 gives 127 + 128 = 255, written "ff", and 10 gives
	 * "a", padded to "0a".
	 */
	private static String md5(String key) {
		byte[] bytes = null;
		try {
			bytes = key.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			QosLogger.log(e.toString());
			return "";
		}

		MessageDigest digest = null;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			QosLogger.log(e.toString());
			return "";
		}
		digest.update(bytes);
		bytes = digest.digest();
		StringBuffer sb = new StringBuffer();
		for (byte b : bytes) {
			int offset = b < 0 ? 128 : 0;
			int x = (((int) b) & 0x7F) + offset;
			String s = Integer.toHexString(x);
			s = x < 16 ? ("0" + s) : s;
			s = s.toLowerCase();
			sb.append(s);
		}
		key = sb.toString();
		return key;
	}

	/**
	 * Relies on setParams having set qosInfo; QosMonitor calls setParams right after each
	 * construction.
	 */
	public String getStatus() {
		return qosInfo.playerType;
	}

	public void setParams(Context context, String host, BoxPlay2 boxPlay,
			QosInfo qosInfo) {
		QosLogger.log("setParam");
		// Missing values are only logged and stored anyway; run later skips sending while any of
		// them is missing.
		if (context == null || TextUtils.isEmpty(host) || boxPlay == null
				|| qosInfo == null) {
			QosLogger.log("some param is null");
		}
		this.context = context;
		this.host = host;
		this.boxPlay = boxPlay;
		this.qosInfo = qosInfo;
		// lastQosInfo starts fresh on every setParams, and only run's log lines read it.
		this.lastQosInfo = new QosInfo();
	}

	public void setStatus(String playerType) {
		QosLogger.log("status=" + playerType);
		if (qosInfo != null) {
			qosInfo.playerType = playerType;
		}
	}

	public void run() {
		if (context == null || qosInfo == null || boxPlay == null
				|| TextUtils.isEmpty(host)) {
			QosLogger.log("some param is null");
		} else {
			QosLogger.log("begin");
			QosLogger.log("d_count=" + qosInfo.bufferCount + ", d_s_time="
					+ qosInfo.bufferDuration + ", last_d_count="
					+ lastQosInfo.bufferCount + ", last_d_s_time="
					+ lastQosInfo.bufferDuration);

			LogUtils.error("计算前    mQosInfo.stuck_count="
					+ qosInfo.stuckCount + ", mQosInfo.stuck_duration_sum="
					+ qosInfo.stuckDuration + ", mLastQosInfo.stuck_count="
					+ lastQosInfo.stuckCount
					+ ", mLastQosInfo.stuck_duration_sum="
					+ lastQosInfo.stuckDuration);

			LogUtils.error("计算后    mQosInfo.stuck_count="
					+ qosInfo.stuckCount + ", mQosInfo.stuck_duration_sum="
					+ qosInfo.stuckDuration + ", mLastQosInfo.stuck_count="
					+ lastQosInfo.stuckCount
					+ ", mLastQosInfo.stuck_duration_sum="
					+ lastQosInfo.stuckDuration);

			qosInfo.reportTime = (System.currentTimeMillis() / 1000L) + "";
			qosInfo.networkType = DeviceUtils.getNetworkType(context);
			qosInfo.watchTime = viewManager.s_watch_time + "";
			qosInfo.sectionId = viewManager.s_sid;
			qosInfo.maxBufferTime = viewManager.s_max_buffer_time;
			qosInfo.maxBufferCount = viewManager.s_max_buffer_count;

			String st = null;
			// The st time of the chosen dt entry is used only when playType is "2". It is parsed
			// with Date(String) and advanced by the time elapsed since the box-play request: a
			// request at elapsed 1000 ms, sent at 4000 ms, adds 3000 ms.
			int dtIndex = TimeUtils.toInt(qosInfo.formatType);
			if (boxPlay.getDt(dtIndex).st != null)
				st = boxPlay.getDt(dtIndex).st;
			if (!TextUtils.isEmpty(st) && qosInfo.playType.equals("2")) {
				long ltime = new Date(st).getTime()
						+ SystemClock.elapsedRealtime() - boxPlay.boxplayRequestTime;
				qosInfo.boxPlayDelay = TimeUtils.formatTime(ltime);
				qosInfo.startDelay = qosInfo.boxPlayDelay;
			}

			// Platform "atv" selects the page dol_launcher2, and any other platform selects smart;
			// platform must already be set.
			String domain = qosInfo.platform.equals("atv") ? "dol_launcher2"
					: "smart";
			String queryString = qosInfo.buildQueryString(viewManager);
			String md5 = md5(queryString + "QOS_SIGN_SALT_PLACEHOLDER");
			String url = String.format("http://%s/%s.html?data=%s&md5=%s",
					new Object[] { host, domain, queryString, md5 });

			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpParams httpParameters = httpClient.getParams();
			// The connect and socket timeouts are 30 s each, and the retry handler repeats a
			// failed request up to 3 times, including requests already sent.
			HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
			HttpConnectionParams.setSoTimeout(httpParameters, 30000);
			httpClient
					.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
							3, true));
			HttpGet httpget = new HttpGet(url);
			HttpResponse response = null;
			try {
				// A failure is only logged and leaves response null; only the status code is ever
				// logged, never the body.
				response = httpClient.execute(httpget);
			} catch (Exception e) {
				QosLogger.log("Exception: " + e.toString());
			}

			if (response != null)
				QosLogger.log("statusCode="
						+ response.getStatusLine().getStatusCode());
			// The shutdown and the resets below run whether or not the request succeeded, so
			// counts from a failed send are not carried into the next report.
			httpClient.getConnectionManager().shutdown();
			viewManager.getStatistics().resetMaxDuration();
			qosInfo.stuckCount = 0;
			qosInfo.stuckDuration = 0;
			qosInfo.bufferCount = 0;
			qosInfo.bufferDuration = 0;
			qosInfo.stuckCount = 0;
			qosInfo.stuckDuration = 0;
			QosLogger.log("end");
		}
	}
}

/*
 * Holds one playback QoS sample and turns it into the encoded data payload of a report. QosMonitor
 * fills the fields from the play config and from player events, and QosReporter adds time, network
 * and player fields before calling buildQueryString. That method collects the non-empty values
 * under short keys in a fixed order, joins them as key=value pairs with '&', and Base64-encodes
 * the result. One instance is shared by reference between monitor and reporter, and its counters
 * are read and zeroed on the reporter's thread.
 */
package com.ixraren.qos;

import android.text.TextUtils;

import com.zalnera.videoplayer.PPTVVideoViewManager;
import com.zalnera.videoplayer.utils.LogUtils;
import com.ixraren.qos.util.Base642;
import com.ixraren.qos.util.QosLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class QosInfo implements Cloneable {

	public String playType; // A=播放类型
	public String userId; // B=用户ID
	public String channelId; // C=频道ID
	public String channelName; // D=频道名称
	public String categoryId; // E=分类ID
	public String categoryName; // F=分类名称
	public String reportTime; // G上报时刻
	public String watchTime; // vt=观看时长
	public String videoViewId = ""; // vvid值
	public String platform; // plt值
	public String videoStartType; // vst值
	public String deviceId = ""; // Y5=deviceid
	public String startDelay; // st值
	public String playerType; // p=播放器状态

	/**
	 * QosMonitor sets these stall counters either to deltas since the last report or to running
	 * totals, and QosReporter zeroes them after each send.
	 */
	public long stuckCount = 0; // sc=卡顿次数
	public long stuckDuration = 0; // sds=卡顿时长
	public long maxBufferTime = 0; // 最大的缓冲时长
	public long maxBufferCount = 0; // 最大的缓冲次数

	public String networkType; // nt=网络类型
	public String appVersion; // ver=版本号（apk软件版本号）
	public String cdnIp; // ci=cdnip

	public String terminalCategory;
	public String tunnel; // tunnel值
	public String boxPlayDelay;
	public String formatType;
	public String bandwidth = ""; // 码率

	public String romVersion;
	public String romChannel;
	public String controlMode;
	public String deviceType;
	public String apkName;
	public String userType;
	public String appId;
	public String userName = "";

	public String traceId;

	/**
	 * After player event 1100, loadTime holds the elapsedRealtime start mark; after event 1200 it
	 * holds the connect-to-prepared duration in ms. Event 1200 also sets initLoadTime to 1.
	 */
	public long loadTime = 0L; // 连接到准备完成的耗时
	public long initLoadTime = 0L; // 是不是初始化
	public String swType;
	public String serial;
	public long bufferCount = 0L; // 一次吐帧次数
	public long bufferDuration = 0L; // 一次吐帧时长
	public String sectionId; // 节目单信息

	public QosInfo() {
	}

	/**
	 * Null or empty input becomes "", which putIfNotEmpty then drops, so missing text keys vanish
	 * from the query. If UTF-8 encoding throws, the raw text is returned.
	 */
	private static String urlEncode(String text) {
		if (TextUtils.isEmpty(text)) {
			text = "";
		} else {
			try {
				text = URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				QosLogger.log("URLEncode exception: " + text);
			}
		}

		return text;
	}

	/**
	 * Skips only null and empty values. Numbers turned into strings are never empty, so keys such
	 * as sc, sds, lt and dst are always present, even when their value is 0.
	 */
	private static void putIfNotEmpty(Map<String, String> urlParam, String key,
			String value) {
		if (!TextUtils.isEmpty(value))
			urlParam.put(key, value);
	}

	/**
	 * Encodes the UTF-8 bytes and reads the output back as a UTF-8 string. On any exception the
	 * input comes back unencoded.
	 */
	private static String base64Encode(String text) {
		try {
			byte[] base = Base642.encode(text.getBytes("UTF-8"));
			text = new String(base, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			QosLogger.log("Base64Encode exception: " + text);
		}

		return text;
	}

	/**
	 * LinkedHashMap keeps the keys in insertion order. Only D, F, st, ci and usr are URL-encoded; other
	 * values go in raw. mediaPlayer is dereferenced, so it must not be null.
	 */
	public String buildQueryString(final PPTVVideoViewManager mediaPlayer) {
		String queryString = "";
		Map<String, String> urlParam = new LinkedHashMap<String, String>();

		putIfNotEmpty(urlParam, "A", playType);
		putIfNotEmpty(urlParam, "B", userId);
		putIfNotEmpty(urlParam, "C", channelId);
		putIfNotEmpty(urlParam, "D", urlEncode(channelName));
		putIfNotEmpty(urlParam, "E", categoryId);
		putIfNotEmpty(urlParam, "F", urlEncode(categoryName));
		putIfNotEmpty(urlParam, "G", reportTime);
		putIfNotEmpty(urlParam, "vt", watchTime);
		putIfNotEmpty(urlParam, "vvid", videoViewId);
		putIfNotEmpty(urlParam, "plt", platform);
		putIfNotEmpty(urlParam, "vst", videoStartType);
		putIfNotEmpty(urlParam, "p", playerType);
		putIfNotEmpty(urlParam, "st", urlEncode(startDelay));
		putIfNotEmpty(urlParam, "Y5", deviceId);
		putIfNotEmpty(urlParam, "sc", stuckCount + "");
		putIfNotEmpty(urlParam, "sds", stuckDuration + "");
		putIfNotEmpty(urlParam, "nt", networkType);
		putIfNotEmpty(urlParam, "ver", appVersion);
		// ci merges the configured CDN ip with the player's real one. If only one is set, that one
		// is sent. If cdnIp is set and the real one is empty or already contained in it, cdnIp
		// alone is sent. Otherwise both are joined: cdnIp "a" with real "b" gives "a|b", which
		// URL-encodes to "a%7Cb". If both are empty, ci is left out.
		if (!TextUtils.isEmpty(cdnIp)
				|| !TextUtils.isEmpty(mediaPlayer.s_realcdnip)) {
			if (TextUtils.isEmpty(cdnIp))
				putIfNotEmpty(urlParam, "ci", urlEncode(mediaPlayer.s_realcdnip));
			else if (TextUtils.isEmpty(mediaPlayer.s_realcdnip)
					|| cdnIp.contains(mediaPlayer.s_realcdnip))
				putIfNotEmpty(urlParam, "ci", urlEncode(cdnIp));
			else
				putIfNotEmpty(urlParam, "ci",
						urlEncode((new StringBuilder(String.valueOf(cdnIp)))
								.append("|").append(mediaPlayer.s_realcdnip)
								.toString()));
		}

		putIfNotEmpty(urlParam, "usr", urlEncode(userName));

		putIfNotEmpty(urlParam, "tec", terminalCategory);
		putIfNotEmpty(urlParam, "ft", formatType);

		String _key;
		String _value;

		putIfNotEmpty(urlParam, "bwt", bandwidth);

		putIfNotEmpty(urlParam, "romver", romVersion);
		putIfNotEmpty(urlParam, "romchannel", romChannel);

		putIfNotEmpty(urlParam, "controlmode", controlMode);
		putIfNotEmpty(urlParam, "devicetype", deviceType);
		putIfNotEmpty(urlParam, "apkname", apkName);
		putIfNotEmpty(urlParam, "usertype", userType);
		putIfNotEmpty(urlParam, "appid", appId);

		putIfNotEmpty(urlParam, "lt", (new StringBuilder()).append(loadTime)
				.toString());
		putIfNotEmpty(urlParam, "ilt", (new StringBuilder())
				.append(initLoadTime).toString());

		putIfNotEmpty(urlParam, "sectionid", sectionId);

		putIfNotEmpty(urlParam, "dc", (new StringBuilder()).append(bufferCount)
				.toString());
		putIfNotEmpty(urlParam, "dst", (new StringBuilder())
				.append(bufferDuration).toString());

		putIfNotEmpty(urlParam, "tunnel", tunnel);
		// A fixed SDK version string goes out with every report.
		putIfNotEmpty(urlParam, "sdkver", "2.0.20181213.0");

		// QosMonitor.parseUri sets playType "2" only for channel type "4", and only then are the
		// max-buffer keys added.
		if ("2".equals(playType)) {
			putIfNotEmpty(urlParam, "maxbuftm",
					(new StringBuilder()).append(maxBufferTime).toString());
			putIfNotEmpty(urlParam, "ctnbufcnt",
					(new StringBuilder()).append(maxBufferCount).toString());
		}

		for (Map.Entry<String, String> e : urlParam.entrySet()) {
			_key = e.getKey();
			_value = e.getValue();
			queryString += _key + "=" + _value + "&";
		}
		// This drops the trailing '&'. The numeric keys guarantee the map is never empty, so there
		// is always one to drop: {A=1, sc=0} becomes "A=1&sc=0&" and then "A=1&sc=0".
		queryString = queryString.substring(0, queryString.length() - 1);
		LogUtils.error("QosInfo: " + queryString);
		LogUtils.error("Qos日志       Qos卡顿次数=" + stuckCount + ",卡顿时长=" + stuckDuration);

		// QosReporter sends this Base64 text as the data parameter and signs it with an MD5 hash.
		return base64Encode(queryString);
	}
}

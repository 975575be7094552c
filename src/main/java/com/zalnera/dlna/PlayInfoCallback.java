/*
 * Handles the streaming SDK's reply to a play-info request for a connected device and updates
 * shared state on the manager before playback starts. It first extracts box-play data and any
 * error message and classifies the stream as live or VOD. If a play-info listener is set, it gets
 * the error code and message even when the reply fails. Only a complete reply goes on to rebuild
 * the allowed format list, pick the format, open the stream SDK and send the rewritten URL to the
 * device. Any missing piece goes to the manager's play-error path.
 */
package com.zalnera.dlna;

import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.sdk.BipHelper;
import com.zalnera.sdk.PlayType;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.videoplayer.utils.LogUtils;

final class PlayInfoCallback implements PPStreamingSDK.Streaming_Callback {
	final DLNAManager manager;
	final String udn;
	final DLNAConnectedDevice device;

	PlayInfoCallback(DLNAManager manager, String udn,
			DLNAConnectedDevice device) {
		this.manager = manager;
		this.udn = udn;
		this.device = device;
	}

	@Override
	public final void invoke(long handle, long error,
			PPStreamingSDK.ResponseInfo responseInfo, Object userData) {
		// This runs before validation, so the manager's box-play state follows this reply whenever
		// the reply carries play info.
		if (manager.context != null && responseInfo != null
				&& responseInfo.playInfo != null) {
			manager.boxPlay = DLNAManager.extractBoxPlay(manager.context,
					responseInfo.playInfo);
		}
		String errorMessage = null;
		if (responseInfo != null) {
			try {
				if (responseInfo.bipInfo != null) {
					// The message comes from the errormessage query parameter of the bip info, and
					// parse errors are only printed.
					Uri uri = Uri.parse(responseInfo.bipInfo);
					errorMessage = uri.getQueryParameter("errormessage");
					LogUtils.error("invoke: errorMessage=" + errorMessage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (error == 0 && responseInfo != null
				&& responseInfo.playUrl != null) {
			// Source types 2 and 3 are classified by URL scheme: rtmp means live and anything else
			// means VOD.
			if ("2".equalsIgnoreCase(manager.sourceType)
					|| "3".equalsIgnoreCase(manager.sourceType)) {
				if (responseInfo.playUrl.startsWith("rtmp://")) {
					manager.playType = PlayType.LIVE;
				} else {
					manager.playType = PlayType.VOD;
				}
			} else {
				Uri uri = Uri.parse(responseInfo.playUrl);
				String type = uri.getQueryParameter("type");
				if (!TextUtils.isEmpty(type)) {
					// Other sources use the type query parameter, and an empty or unknown type
					// leaves playType unchanged.
					if (type.equalsIgnoreCase("ppvod2")
							|| type.equalsIgnoreCase("ppvodunicom")) {
						manager.playType = PlayType.VOD;
					} else if (type.equalsIgnoreCase("zalnera3")
							|| type.equalsIgnoreCase("ppliveunicom")) {
						manager.playType = PlayType.LIVE;
					}
				}

				String link = uri.getQueryParameter("playlink");
				if (!TextUtils.isEmpty(link)) {
					manager.bwType = "-1";
					int index = link.indexOf("bwtype=");
					if (index >= 0) {
						// Takes the single character after bwtype=. For example, a playlink
						// containing bwtype=2&x gives 2, and a playlink without the marker leaves
						// -1.
						manager.bwType = link.substring(index + 7, index + 8);
					}
				}
			}

			LogUtils.error("s_playType =" + String.valueOf(manager.playType));
		}

		if (manager.playInfoListener != null) {
			LogUtils.error("onPlayInfoErrorCode =" + error + ",msg="
					+ errorMessage);
			manager.playInfoListener.onPlayInfoErrorCode(udn,
					String.valueOf(error), errorMessage);
		}

		if (handle == 0 || error != 0 || responseInfo == null
				|| TextUtils.isEmpty(responseInfo.bipInfo)
				|| TextUtils.isEmpty(responseInfo.playInfo)
				|| TextUtils.isEmpty(responseInfo.playUrl)) {
			LogUtils.error("invoke error=" + error);
			manager.onPlayError();
			return;
		}
		// Even a complete reply needs the box-play format list extracted earlier.
		if (manager.boxPlay == null || manager.boxPlay.fts == null) {
			LogUtils.error("getBoxPlay error");
			manager.onPlayError();
			return;
		}
		manager.ftList.clear();
		for (int i = 0; i < manager.boxPlay.fts.size(); i++) {
			int ft = manager.boxPlay.fts.get(i).intValue();
			// Only formats 0 to 3 are kept. For example, fts [1, 5, 3] gives ftList [1, 3].
			if (ft >= 0 && ft <= 3) {
				manager.ftList.add(Integer.valueOf(ft));
			}
		}
		if (responseInfo != null && responseInfo.playUrl != null) {
			manager.serialNum = DLNAManager.parseSerialNum(responseInfo.playUrl);
		}
		if ("2".equalsIgnoreCase(manager.sourceType)
				|| "3".equalsIgnoreCase(manager.sourceType)) {
			if (responseInfo.playUrl.startsWith("rtmp://")) {
				manager.playType = PlayType.LIVE;
			} else {
				manager.playType = PlayType.VOD;
			}
		} else {
			Uri uri = Uri.parse(responseInfo.playUrl);
			String type = uri.getQueryParameter("type");
			if (!TextUtils.isEmpty(type)) {
				if (type.equalsIgnoreCase("ppvod2")
						|| type.equalsIgnoreCase("ppvodunicom")) {
					manager.playType = PlayType.VOD;
				} else if (type.equalsIgnoreCase("zalnera3")
						|| type.equalsIgnoreCase("ppliveunicom")) {
					manager.playType = PlayType.LIVE;
				}
			}

			String link = uri.getQueryParameter("playlink");
			if (!TextUtils.isEmpty(link)) {
				manager.bwType = "-1";
				int index = link.indexOf("bwtype=");
				if (index >= 0) {
					manager.bwType = link.substring(index + 7, index + 8);
				}
			}
		}
		int default_ft = manager.parseVideoUrlFt(responseInfo.playUrl);
		LogUtils.error("default_ft=" + default_ft + ", user_ft="
				+ manager.userFt);
		// A negative format from the URL keeps the previous userFt. For example, -1 with userFt 2
		// leaves 2, and 1 replaces it.
		manager.userFt = default_ft < 0 ? manager.userFt : default_ft;
		String playUrl = manager.parsePlayUrl(responseInfo.playUrl, device.ip);
		DLNAManager.openStreamSdk(playUrl, manager.streamingParam,
				responseInfo.playInfo);
		BipHelper.serialNumList.add(manager.serialNum);
		LogUtils.error("after openStreamSDK serialNumList ="
				+ BipHelper.serialNumList.size());
		LogUtils.error("openStreaming handle=" + handle + ", error=" + error
				+ ", playUrl=" + responseInfo.playUrl);
		DLNASdkUIReceiver.DMC_SetUri(manager.context, udn,
				playUrl);
	}
}

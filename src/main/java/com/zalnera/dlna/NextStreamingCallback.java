/*
 * Handles the streaming SDK's reply when the controller asks for the next stream on a connected
 * device. On failure it goes to the manager's play-error path. Otherwise it records the new serial
 * number, rewrites the play URL for the device's IP, and opens the stream SDK with the manager's
 * streaming parameters and the reply's play info. It then adds the serial number to the shared
 * BipHelper list and pushes the rewritten URL to the device named by udn.
 */
package com.zalnera.dlna;

import android.net.Uri;
import android.text.TextUtils;

import com.zalnera.sdk.BipHelper;
import com.zalnera.sdk.PlayType;
import com.zalnera.streamingsdk.PPStreamingSDK;
import com.zalnera.videoplayer.utils.LogUtils;

import java.net.URLEncoder;

final class NextStreamingCallback implements PPStreamingSDK.Streaming_Callback {
	final DLNAManager manager;
	final DLNAConnectedDevice device;
	final String udn;

	NextStreamingCallback(DLNAManager manager, DLNAConnectedDevice device,
			String udn) {
		this.manager = manager;
		this.device = device;
		this.udn = udn;
	}

	@Override
	public final void invoke(long handle, long error, PPStreamingSDK.ResponseInfo responseInfo,
			Object userData) {
		LogUtils.error("DMC getNextStreaming handle=" + handle + ", error="
				+ error);
		// A zero handle, a non-zero error or any missing reply field counts as failure, and
		// nothing after this point runs.
		if (handle == 0 || error != 0 || responseInfo == null
				|| responseInfo.bipInfo == null
				|| responseInfo.playInfo == null
				|| responseInfo.playUrl == null) {
			manager.onPlayError();
			return;
		}

		// The serial number is parsed from the raw SDK URL, before it is rewritten for the device.
		manager.serialNum = DLNAManager.parseSerialNum(responseInfo.playUrl);

		String playUrl = manager.parsePlayUrl(responseInfo.playUrl, device.ip);
		DLNAManager.openStreamSdk(playUrl, manager.streamingParam,
				responseInfo.playInfo);
		BipHelper.serialNumList.add(manager.serialNum);
		LogUtils.error("after openStreamSDK serialNumList ="
				+ BipHelper.serialNumList.size());

		String returnUrl = responseInfo.playUrl;
		if (manager.playType == PlayType.LIVE
				&& TextUtils.isEmpty(manager.liveParam)) {
			long time = manager.getSvrTime() / 1000;
			Uri uri = Uri.parse(returnUrl);
			String playlink1 = uri.getQueryParameter("playlink");
			String playlinkurl = DLNAManager.removeQueryParameter(returnUrl, uri, "playlink");
			playlink1 = "pptv://playlink/" + playlink1;
			String svrtimeUrl1 = DLNAManager.removeQueryParameter(playlink1, Uri.parse(playlink1), "svrtime");
			svrtimeUrl1 += ("&svrtime=" + String.valueOf(time));
			Uri uri1 = Uri.parse(svrtimeUrl1);
			String playlink2 = uri1.getPath().substring(1);
			playlink2 += ("?" + uri1.getQuery());
			// the encoded play link is built here but its result is not used
			try {
				String.format("%s&%s=%s", playlinkurl, "playlink",
						URLEncoder.encode(playlink2, "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The device gets the IP-rewritten URL, not the raw one from the SDK.
		DLNASdkUIReceiver.DMC_SetUri(manager.context, udn,
				playUrl);
	}
}

/*
 * Turns streaming SDK responses, carried as ResponseInfo in msg.obj, into player starts. Code 1000
 * starts the player and notifies the status listener and play callback. Code 2000 may rewrite live
 * URLs, starts the player with other flags and notifies only the callback. Other codes are
 * ignored.
 */
package com.zalnera.videoplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalnera.sdk.PlayType;
import com.zalnera.streamingsdk.PPStreamingSDK;

import java.net.URLEncoder;

final class PlayResponseHandler extends Handler {
	final PPTVVideoViewManager manager;

	PlayResponseHandler(PPTVVideoViewManager manager) {
		this.manager = manager;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1000: {
				PPStreamingSDK.ResponseInfo response = (PPStreamingSDK.ResponseInfo) msg.obj;
				PPTVPlayerItem item = new PPTVPlayerItem();
				item.mRefer = response.playUrl;
				item.mVid = manager.s_cid;
				if (manager.videoView != null)
					manager.videoView.startPPTVPlayer(item, true, false);
				if (manager.statusListener != null) {
					manager.statusListener.onPlay();
				}

				if (manager.playCallback != null) {
					manager.playCallback.onSuccessed(manager.mHandle, response.playUrl, response.playInfo);
				}
				break;
			}

			case 2000: {
				PPStreamingSDK.ResponseInfo response = (PPStreamingSDK.ResponseInfo) msg.obj;
				PPTVPlayerItem item1 = new PPTVPlayerItem();
				String url = response.playUrl;
				// For live play with no end time, the playlink parameter is moved to the URL's end
				// with svrtime set to server seconds, e.g. 12345 ms gives svrtime=12.
				if (manager.s_playType == PlayType.LIVE && TextUtils.isEmpty(manager.s_endTime)) {
					long timeInSecond = manager.getSvrTime() / 1000L;
					Uri uri = Uri.parse(url);
					String playlink = uri.getQueryParameter("playlink");
					url = PPTVVideoViewManager.removeQueryParameter(url, uri, "playlink");
					// The prefix makes playlink parse as a hierarchical URI, so its query can be
					// edited and its path read back without the leading slash.
					playlink = "pptv://playlink/" + playlink;
					uri = Uri.parse(playlink);
					playlink = PPTVVideoViewManager.removeQueryParameter(playlink, uri, "svrtime");
					playlink = String.format("%s&%s=%s", playlink, "svrtime", String.valueOf(timeInSecond));
					uri = Uri.parse(playlink);
					playlink = uri.getPath().substring(1);
					playlink = (new StringBuilder(String.valueOf(playlink))).append("?").append(uri.getQuery()).toString();
					try {
						// If encoding fails, url keeps the form with playlink removed.
						url = String.format("%s&%s=%s", url, "playlink", URLEncoder.encode(playlink, "UTF-8"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				item1.mRefer = url;
				item1.mVid = manager.s_cid;
				if (manager.videoView != null)
					manager.videoView.startPPTVPlayer(item1, false, false);
				if (manager.playCallback != null) {
					// The callback gets the SDK's original playUrl, not the rewritten url.
					manager.playCallback.onSuccessed(manager.mHandle, response.playUrl, response.playInfo);
				}
				break;
			}

			default:
				break;
		}
	}

}

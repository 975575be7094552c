/*
 * Turns system and app broadcasts into download control and UI. A directory-change action opens a
 * dialog offering to re-download a file in the current directory. Shutdown pauses all tasks. A
 * connectivity change pauses or resumes every task through the shared DownloadManager. A list
 * action opens the activity held in sJumpActivity unless the item is a package archive, then
 * cancels that item's notification. Boot is only logged.
 */
package com.zalnera.download.provider;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.zalnera.download.extend.DownloadManager;
import com.zalnera.videoplayer.utils.LogUtils;
import com.zalnera.videoplayer.utils.NetworkUtils;

public class DownloadReceiver extends BroadcastReceiver {

	/**
	 * Activity opened for the list action. While it is null, no activity starts, but the
	 * notification is still cancelled.
	 */
	public static Class<?> sJumpActivity;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (null != intent){
			LogUtils.debug("action:" + intent.getAction());

			if ("android.intent.action.DOWNLOAD_DIRECTORY_CHANGE_PPTV".equals(intent.getAction())){
				String filePath = intent.getStringExtra("file");
				// mid defaults to 0 when the extra is absent and is passed to the dialog
				// unchanged.
				int mid = intent.getIntExtra("mid", 0);
				Intent i = new Intent();
				i.setClassName(context, "com.zalnera.androidphone.layout.DownloadDialogActivity");
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("type", 0);
				i.putExtra("mid", mid);
				i.putExtra("file", filePath);
				// The prompt asks whether to re-download the file named by getFileName in the
				// current download directory.
				i.putExtra("content", "旧下载目录空间不足，是否将\""+ getFileName(filePath) +"\"在当前下载目录下重新下载");
				context.startActivity(i);
			} else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
				LogUtils.debug("Receiver onBoot");
			} else if (Intent.ACTION_SHUTDOWN.equals(intent.getAction())) {
				LogUtils.debug("Receiver shut down");
				DownloadManager.getInstance(context).pauseAllTasks(false, null);
			}else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				LogUtils.debug("Receiver onConnectivity");
				NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null) {
					LogUtils.error(info.toString());
				}
				// An unavailable network pauses every task. Otherwise DownloadHelper.check decides
				// between resuming and pausing, so a reachable network alone does not resume
				// downloads.
				if (!NetworkUtils.isNetworkAvailable(context)) {
					LogUtils.error("download receiver pauseAllTasks");
					DownloadManager.getInstance(context).pauseAllTasks(false, null);
				} else {
					if(DownloadHelper.check(context, false, true, null, null, false)){
						LogUtils.error("download receiver resumeAllTask");
						DownloadManager.getInstance(context).resumeAllTask(false);
					}
					else{
						LogUtils.error("download receiver pauseAllTasks");
						DownloadManager.getInstance(context).pauseAllTasks(false, null);
					}
				}
			} else if ("android.intent.action.DOWNLOAD_LIST_PPTV".equals(intent.getAction())) {
				LogUtils.debug("Receiver list for " + intent.getIntExtra("_id", -1));
				// Package-archive downloads skip opening the activity, but their notification is
				// still cancelled below.
				if (!"application/vnd.android.package-archive".equals(intent.getStringExtra("mimetype"))){
					if (null != sJumpActivity) {
						Intent i = new Intent(context, sJumpActivity);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.setAction(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_LAUNCHER);
						context.startActivity(i);
					}
				}
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				if (null != manager) {
					int id = intent.getIntExtra("_id", -1);
					// -1 is the default for a missing _id, so in that case nothing is cancelled.
					if (-1 != id) {
						manager.cancel(id);
					}
				}
			}
		}
	}

	/**
	 * Returns the last path segment without its extension: "/sd/video/a.b.mp4" gives "a.b". A null
	 * or empty path, a path with no '/', or one whose last '.' comes before its last '/' (as in
	 * "/d.x/name") is returned unchanged.
	 */
	private String getFileName(String filePath){
		if (TextUtils.isEmpty(filePath))
			return filePath;
		if (filePath.lastIndexOf('/') < 0 || (filePath.lastIndexOf('.') <= filePath.lastIndexOf('/')))
			return filePath;
		return filePath.substring(filePath.lastIndexOf('/') + 1, filePath.lastIndexOf("."));
	}
}

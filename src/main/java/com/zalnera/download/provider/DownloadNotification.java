/*
 * Posts or removes the status-bar notification of a download task, with the task id as the
 * notification id, so each task has one entry that each call to show replaces. Finished and failed
 * tasks get an entry with fixed text that clears itself; every other status gets an ongoing entry
 * with a percentage bar.
 */
package com.zalnera.download.provider;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The status-bar entry of a download: its progress, or that it finished or failed. A tap sends
 * DOWNLOAD_LIST_PPTV to DownloadReceiver with the task id and mime type.
 */
public class DownloadNotification {
	/**
	 * This is public and mutable so the small icon of later notifications can be changed; the
	 * default is the system download icon.
	 */
	public static int defaulticon = android.R.drawable.stat_sys_download;

	private static final String CHANNEL_ID = "download";

	public static void show(Context context, DownloadInfo info) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null) {
			return;
		}
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel that already exists does not duplicate it, so doing it on each
			// call on Android 8 and later is allowed.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent("android.intent.action.DOWNLOAD_LIST_PPTV");
		intent.setClass(context, DownloadReceiver.class);
		intent.putExtra("_id", info.mId);
		intent.putExtra("mimetype", info.mMimeType);
		builder.setSmallIcon(defaulticon)
				.setContentTitle(info.mTaskName)
				.setContentIntent(PendingIntent.getBroadcast(context, info.mId, intent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		if (info.mStatus == DownloadInfo.STATUS_SUCCESS) {
			builder.setContentText("下载完成").setAutoCancel(true);
		} else if (info.mStatus == DownloadInfo.STATUS_FAILED) {
			builder.setContentText("下载失败").setAutoCancel(true);
		} else {
			// For example, 2,500,000 of 10,000,000 bytes gives 25; without a known total the
			// percent stays 0.
			int percent = info.mTotalBytes > 0 ? (int) (info.mCurrentBytes * 100 / info.mTotalBytes) : 0;
			// A total of zero or less makes the bar indeterminate.
			builder.setContentText(percent + "%").setProgress(100, percent, info.mTotalBytes <= 0).setOngoing(true);
		}
		manager.notify(info.mId, builder.build());
	}

	public static void cancel(Context context, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager != null) {
			manager.cancel(id);
		}
	}
}

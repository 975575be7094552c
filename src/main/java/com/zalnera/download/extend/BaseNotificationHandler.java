package com.zalnera.download.extend;

import android.content.Context;

import com.zalnera.download.provider.DownloadInfo;

/**
 * A task's own notification, set with DownloadManager.setNotificationHandler; tasks without
 * one show DownloadNotification.
 */
public abstract class BaseNotificationHandler {
	public abstract void onNotify(Context context, DownloadInfo info);
}

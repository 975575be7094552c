/*
 * Lists what the download service offers bound clients: adding tasks by name and URL or from a
 * prepared DownloadInfo, deleting, querying, pausing and resuming them one at a time, by task name
 * or all together, and attaching a listener or a notification handler to a task.
 */
package com.zalnera.download.extend;

import android.content.Context;

import com.zalnera.download.provider.DownloadInfo;

import java.util.ArrayList;

/**
 * What the download service offers its binder's clients (DownloadManager).
 */
public interface IDownloadInterface {
	long addTask(String taskName, String url, IDownloadListener listener, boolean system);

	long addTask(DownloadInfo info, IDownloadListener listener, boolean system);

	long deleteTask(int taskId, boolean deleteFile);

	void deleteAllTasks(String taskName, boolean deleteFile);

	void deleteAllTasks(int[] taskIds);

	DownloadInfo getTask(int taskId);

	DownloadInfo getTask(String taskName);

	ArrayList<DownloadInfo> getAllTasks(Context context);

	ArrayList<DownloadInfo> getFinishedTasks(String taskName);

	void setDownloadListener(int taskId, IDownloadListener listener);

	void pauseAllTasks(String taskName, boolean pauseWhenMobile);

	/**
	 * The listener's onAllPaused tells the caller once every task has been asked to pause.
	 */
	void pauseAllTasks(boolean pauseWhenMobile, IAllPausedListener listener);

	void pauseTask(int taskId, boolean pauseWhenMobile);

	void resumeAllTask(boolean system);

	void resumeTask(int taskId);

	void setNotificationHandler(int taskId, BaseNotificationHandler handler);
}

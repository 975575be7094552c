package com.zalnera.download.extend;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Events of one download task, delivered on the main thread.
 */
public interface IDownloadListener {
	void onTaskAdd(Object info);

	void onStart(int taskId);

	void onProgress(int taskId, long speed, long current, long total);

	void onPause(int taskId);

	void onSuccess(int taskId);

	void onFailure(int taskId, int errorCode);

	void onDelete(int taskId);

	/**
	 * Asks the user whether to download over a mobile network.
	 */
	interface IDownloadAlertListener {
		void onMobileNetworkAlert(Context context, DialogInterface.OnClickListener continueListener,
				DialogInterface.OnClickListener cancelListener);
	}
}

/*
 * Stores the download service binder on the manager when the binding connects and clears it on
 * disconnect. While it is null, the manager's calls return -1, 0 or null, or do nothing.
 */
package com.zalnera.download.extend;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zalnera.videoplayer.utils.LogUtils;

final class DownloadServiceConnection implements ServiceConnection {
	final DownloadManager manager;

	DownloadServiceConnection(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		LogUtils.error("onServiceConnected IDownloadInterface ");
		manager.downloadService = (IDownloadInterface) binder;
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		manager.downloadService = null;
	}
}

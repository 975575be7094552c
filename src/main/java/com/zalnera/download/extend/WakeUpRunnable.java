/*
 * Runnable that logs a pending download and then resumes it through the service, using the id held
 * by the given DownloadInfo.
 */
package com.zalnera.download.extend;

import com.zalnera.download.provider.DownloadInfo;
import com.zalnera.videoplayer.utils.LogUtils;

final class WakeUpRunnable implements Runnable {
	final DownloadManagerService service;
	final DownloadInfo info;

	WakeUpRunnable(DownloadManagerService service, DownloadInfo info) {
		this.service = service;
		this.info = info;
	}

	@Override
	public final void run() {
		LogUtils.error("download wake up pending " + info.mId);
		service.onResume(info.mId);
	}
}

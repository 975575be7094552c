/*
 * Pauses every task through the service without a listener, then empties its active-task, listener
 * and download-info collections, skipping any that are null.
 */
package com.zalnera.download.extend;

final class ClearTasksRunnable implements Runnable {
	final DownloadManagerService service;

	ClearTasksRunnable(DownloadManagerService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		service.onPauseAll(false, null);
		if (service.activeTasks != null) {
			service.activeTasks.clear();
		}
		if (service.listeners != null) {
			service.listeners.clear();
		}
		if (service.downloadInfos != null) {
			service.downloadInfos.clear();
		}
	}
}

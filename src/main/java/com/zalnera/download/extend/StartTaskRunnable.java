/*
 * Runnable that calls the service's onDeleteOrResume for one task id with both flags set to true.
 */
package com.zalnera.download.extend;

final class StartTaskRunnable implements Runnable {
	final DownloadManagerService service;
	final int taskId;

	StartTaskRunnable(DownloadManagerService service, int taskId) {
		this.service = service;
		this.taskId = taskId;
	}

	@Override
	public final void run() {
		service.onDeleteOrResume(taskId, true, true);
	}
}

/*
 * Runnable that pauses one task by id through the stub's service via onPauseOrCancel, carrying the
 * mobile-network flag.
 */
package com.zalnera.download.extend;

final class PauseTaskRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final int taskId;
	final boolean pauseWhenMobile;

	PauseTaskRunnable(DownloadManagerService.DownloadServiceStub stub, int taskId, boolean pauseWhenMobile) {
		this.stub = stub;
		this.taskId = taskId;
		this.pauseWhenMobile = pauseWhenMobile;
	}

	@Override
	public final void run() {
		stub.service.onPauseOrCancel(taskId, pauseWhenMobile);
	}
}

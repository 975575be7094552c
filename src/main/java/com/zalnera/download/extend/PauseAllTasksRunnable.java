/*
 * Runnable that pauses all tasks with the given task name through the stub's service, passing
 * whether the pause is due to a mobile network.
 */
package com.zalnera.download.extend;

final class PauseAllTasksRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final String taskName;
	final boolean pauseWhenMobile;

	PauseAllTasksRunnable(DownloadManagerService.DownloadServiceStub stub, String taskName, boolean pauseWhenMobile) {
		this.stub = stub;
		this.taskName = taskName;
		this.pauseWhenMobile = pauseWhenMobile;
	}

	@Override
	public final void run() {
		stub.service.onPauseAll(taskName, pauseWhenMobile);
	}
}

/*
 * Runnable that resumes one task by id through the stub's service when run.
 */
package com.zalnera.download.extend;

final class ResumeTaskRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final int taskId;

	ResumeTaskRunnable(DownloadManagerService.DownloadServiceStub stub, int taskId) {
		this.stub = stub;
		this.taskId = taskId;
	}

	@Override
	public final void run() {
		stub.service.onResume(taskId);
	}
}

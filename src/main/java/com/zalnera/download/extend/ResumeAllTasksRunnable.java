/*
 * Runnable that passes its boolean flag to the stub's service onResumeAll when run, resuming the
 * paused tasks.
 */
package com.zalnera.download.extend;

final class ResumeAllTasksRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final boolean resume;

	ResumeAllTasksRunnable(DownloadManagerService.DownloadServiceStub stub, boolean resume) {
		this.stub = stub;
		this.resume = resume;
	}

	@Override
	public final void run() {
		stub.service.onResumeAll(resume);
	}
}

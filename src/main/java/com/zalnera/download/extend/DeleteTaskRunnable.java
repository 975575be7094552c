/*
 * Runnable that deletes one task by id through the stub's service, passing deleteFiles and false
 * as onDeleteOrResume's third flag.
 */
package com.zalnera.download.extend;

final class DeleteTaskRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final int taskId;
	final boolean deleteFiles;

	DeleteTaskRunnable(DownloadManagerService.DownloadServiceStub stub, int taskId, boolean deleteFiles) {
		this.stub = stub;
		this.taskId = taskId;
		this.deleteFiles = deleteFiles;
	}

	@Override
	public final void run() {
		stub.service.onDeleteOrResume(taskId, deleteFiles, false);
	}
}

/*
 * Runnable that hands deletion of all tasks matching a task name, optionally with their files, to
 * the service behind the given stub.
 */
package com.zalnera.download.extend;

final class DeleteAllTasksRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final String taskName;
	final boolean deleteFiles;

	DeleteAllTasksRunnable(DownloadManagerService.DownloadServiceStub stub, String taskName, boolean deleteFiles) {
		this.stub = stub;
		this.taskName = taskName;
		this.deleteFiles = deleteFiles;
	}

	@Override
	public final void run() {
		stub.service.deleteAllTasksLocal(taskName, deleteFiles);
	}
}

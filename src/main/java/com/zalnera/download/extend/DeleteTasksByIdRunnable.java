/*
 * Runnable that hands an array of task ids to the stub's service for local deletion when run.
 */
package com.zalnera.download.extend;

final class DeleteTasksByIdRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final int[] taskIds;

	DeleteTasksByIdRunnable(DownloadManagerService.DownloadServiceStub stub, int[] taskIds) {
		this.stub = stub;
		this.taskIds = taskIds;
	}

	@Override
	public final void run() {
		stub.service.deleteAllTasksLocal(taskIds);
	}
}

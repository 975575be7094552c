/*
 * Runnable that pauses every task through the stub's service, passing the mobile-network flag and
 * a listener to be told once all tasks are paused.
 */
package com.zalnera.download.extend;

final class PauseAllWithListenerRunnable implements Runnable {
	final DownloadManagerService.DownloadServiceStub stub;
	final boolean pauseWhenMobile;
	final IAllPausedListener listener;

	PauseAllWithListenerRunnable(DownloadManagerService.DownloadServiceStub stub, boolean pauseWhenMobile,
			IAllPausedListener listener) {
		this.stub = stub;
		this.pauseWhenMobile = pauseWhenMobile;
		this.listener = listener;
	}

	@Override
	public final void run() {
		stub.service.onPauseAll(pauseWhenMobile, listener);
	}
}

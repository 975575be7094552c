/*
 * Runnable that passes a single all-paused notification to the given listener when run.
 */
package com.zalnera.download.extend;

final class AllPausedRunnable implements Runnable {
	final DownloadManagerService service;
	final IAllPausedListener listener;

	AllPausedRunnable(DownloadManagerService service, IAllPausedListener listener) {
		this.service = service;
		this.listener = listener;
	}

	@Override
	public final void run() {
		listener.onAllPaused();
	}
}

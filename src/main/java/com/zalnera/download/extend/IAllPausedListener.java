package com.zalnera.download.extend;

/**
 * Told once every task has been asked to pause.
 */
public interface IAllPausedListener {
	void onAllPaused();
}

/*
 * Runnable that passes the scheduler the time left in the current step.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameBuffer;

final class Detector$DetectorTask$4 implements Runnable {
	private Detector.DetectorTask task;
	private Detector.StepScheduler scheduler;
	private FrameBuffer frameBuffer;

	Detector$DetectorTask$4(Detector.DetectorTask task, Detector.StepScheduler scheduler, FrameBuffer frameBuffer) {
		this.task = task;
		this.scheduler = scheduler;
		this.frameBuffer = frameBuffer;
	}

	@Override
	public final void run() {
		// Remaining time is step start plus timeout minus now, so a step started 3000 ms ago with
		// a 10000 ms timeout has 7000 ms left.
		this.scheduler.updateRemainingTime((task.detector.stepStartTime + task.detector.config.timeout) - System.currentTimeMillis(), this.frameBuffer);
	}
}

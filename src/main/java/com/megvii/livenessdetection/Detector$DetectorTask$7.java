/*
 * Runnable that passes the scheduler the time left in the current step.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameBuffer;

final class Detector$DetectorTask$7 implements Runnable {
	private Detector.DetectorTask task;
	private Detector.StepScheduler scheduler;
	private FrameBuffer frameBuffer;

	Detector$DetectorTask$7(Detector.DetectorTask task, Detector.StepScheduler scheduler, FrameBuffer frameBuffer) {
		this.task = task;
		this.scheduler = scheduler;
		this.frameBuffer = frameBuffer;
	}

	@Override
	public final void run() {
		// The clock is read when the runnable runs, not when it was created.
		this.scheduler.updateRemainingTime((task.detector.stepStartTime + task.detector.config.timeout) - System.currentTimeMillis(), this.frameBuffer);
	}
}

/*
 * Runnable that resets the scheduler's remaining time for a step to the full configured timeout.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameBuffer;

final class Detector$DetectorTask$2 implements Runnable {
	private Detector.DetectorTask task;
	private Detector.StepScheduler scheduler;
	private FrameBuffer frameBuffer;

	Detector$DetectorTask$2(Detector.DetectorTask task, Detector.StepScheduler scheduler, FrameBuffer frameBuffer) {
		this.task = task;
		this.scheduler = scheduler;
		this.frameBuffer = frameBuffer;
	}

	@Override
	public final void run() {
		// The full timeout is passed, not a value computed from the step start.
		scheduler.updateRemainingTime(task.detector.config.timeout, frameBuffer);
	}
}

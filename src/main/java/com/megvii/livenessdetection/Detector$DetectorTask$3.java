/*
 * Runnable that updates the remaining time of the current step and then moves detection to the
 * next type or finishes it.
 */
package com.megvii.livenessdetection;

import com.megvii.livenessdetection.impl.FrameBuffer;

final class Detector$DetectorTask$3 implements Runnable {
	private Detector.DetectorTask task;
	private Detector.StepScheduler scheduler;
	private FrameBuffer frameBuffer;

	Detector$DetectorTask$3(Detector.DetectorTask task, Detector.StepScheduler scheduler, FrameBuffer frameBuffer) {
		this.task = task;
		this.scheduler = scheduler;
		this.frameBuffer = frameBuffer;
	}

	@Override
	public final void run() {
		// Remaining time is step start plus timeout minus now. A start of 1000, timeout 10000 and
		// now 4000 give 7000.
		this.scheduler.updateRemainingTime((task.detector.stepStartTime + task.detector.config.timeout) - System.currentTimeMillis(), this.frameBuffer);
		Detector.DetectionType dt = this.scheduler.nextDetectionType(this.frameBuffer);
		// A null or DONE result ends detection: pending frames are cleared, and when a history
		// exists it records DONE and is saved to preferences.
		if (dt == null || dt == Detector.DetectionType.DONE) {
			task.detector.currentDetectionType = Detector.DetectionType.DONE;
			task.detector.pendingFrames.clear();
			if (task.detector.history != null) {
				task.detector.history.addDetectionType(task.detector.currentDetectionType);
				task.detector.preferences.putValue("8cd0604ba33e2ba7f38a56f0aec08a54",
						task.detector.history.toString());
			}
		} else {
			task.detector.changeDetectionType(dt);
		}
	}
}

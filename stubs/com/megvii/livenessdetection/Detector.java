/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.megvii.livenessdetection.bean.FaceIDDataStruct;
import com.megvii.livenessdetection.impl.FrameBuffer;
import com.megvii.util.SdkPreferences;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Runs the steps of a liveness check over preview frames. It starts only under a licence in force
 * (see LivenessLicenseManager), which the stand-in never has. Frames find no face; a step times out
 * after config.timeout.
 */
public class Detector {
    public enum DetectionType {
        NONE, BLINK, MOUTH, POS_PITCH, POS_YAW, DONE
    }

    public enum DetectionFailedType {
        TIMEOUT, NOTVIDEO, ACTIONBLEND, FACENOTCONTINUOUS, FACELOSTNOTCONTINUOUS, MASK, FACELOST, TOOMANYFACELOST
    }

    public interface DetectionListener {
        DetectionType onDetectionSuccess(DetectionFrame frame);

        void onDetectionFailed(DetectionFailedType type);

        void onFrameDetected(long timeout, DetectionFrame frame);
    }

    /** Answers for the steps: how much time is left, and which step comes after a success. */
    interface StepScheduler {
        void updateRemainingTime(long remaining, FrameBuffer frame);

        DetectionType nextDetectionType(FrameBuffer frame);
    }

    /** The steps done so far, in order. */
    static final class History {
        private final List<DetectionType> steps = new ArrayList<>();

        void addDetectionType(DetectionType type) {
            steps.add(type);
        }

        @Override
        public String toString() {
            return steps.toString();
        }
    }

    /** Works through the pending frames on the detector's thread. */
    static final class DetectorTask implements Runnable {
        final Detector detector;

        DetectorTask(Detector detector) {
            this.detector = detector;
        }

        @Override
        public void run() {
            FrameBuffer frame;
            synchronized (detector.pendingFrames) {
                frame = detector.pendingFrames.poll();
            }
            if (frame == null || detector.currentDetectionType == DetectionType.NONE
                    || detector.currentDetectionType == DetectionType.DONE) {
                return;
            }
            long remaining = detector.stepStartTime + detector.config.timeout - System.currentTimeMillis();
            if (remaining <= 0) {
                detector.currentDetectionType = DetectionType.NONE;
                detector.listener.onDetectionFailed(DetectionFailedType.TIMEOUT);
            } else {
                new Detector$DetectorTask$4(this, detector.scheduler, frame).run();
            }
        }
    }

    final DetectionConfig config;
    final SdkPreferences preferences;
    final LinkedList<FrameBuffer> pendingFrames = new LinkedList<>();
    History history;
    long stepStartTime;
    volatile DetectionType currentDetectionType = DetectionType.NONE;
    private DetectionListener listener;
    private StepScheduler scheduler;
    private HandlerThread thread;
    private Handler handler;
    private final FaceIDDataStruct data = new FaceIDDataStruct();

    public Detector(Context context, DetectionConfig config) {
        this.config = config;
        this.preferences = new SdkPreferences(context);
    }

    /** Starts the detector with its model: only under a licence in force. */
    public boolean init(Context context, byte[] model, String extra) {
        if (model == null || model.length == 0 || new LivenessLicenseManager(context).getLicenseExpiry() <= 0) {
            return false;
        }
        thread = new HandlerThread("megvii-detector");
        thread.start();
        handler = new Handler(thread.getLooper());
        return true;
    }

    public void setDetectionListener(final DetectionListener l) {
        listener = l;
        scheduler = new StepScheduler() {
            @Override
            public void updateRemainingTime(long remaining, FrameBuffer frame) {
                l.onFrameDetected(remaining, frame);
            }

            @Override
            public DetectionType nextDetectionType(FrameBuffer frame) {
                return l.onDetectionSuccess(frame);
            }
        };
    }

    public void changeDetectionType(DetectionType type) {
        currentDetectionType = type;
        stepStartTime = System.currentTimeMillis();
        if (history != null) {
            history.addDetectionType(type);
        }
    }

    /** Queues a preview frame; false when the detector has not started. */
    public boolean doDetection(byte[] data, int width, int height, int rotation) {
        if (handler == null || listener == null) {
            return false;
        }
        synchronized (pendingFrames) {
            pendingFrames.add(new FrameBuffer(data, width, height, rotation));
        }
        handler.post(new DetectorTask(this));
        return true;
    }

    public void reset() {
        synchronized (pendingFrames) {
            pendingFrames.clear();
        }
        history = new History();
        currentDetectionType = DetectionType.NONE;
    }

    public FaceIDDataStruct getFaceIDDataStruct() {
        return data;
    }

    public void release() {
        if (thread != null) {
            thread.quit();
            thread = null;
            handler = null;
        }
    }
}

/*
 * Keeps millisecond marks from SystemClock.elapsedRealtime for the stages of a playback and
 * derives durations between pairs of them. Callers set the public marks directly. Each duration
 * getter checks that both marks are set and in order before subtracting, and reset puts the marks
 * back to their construction state.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.model;

import android.os.SystemClock;

/**
 * 时间统计
 */

public class TimingStats {
    private long lastEventTime;
    public long startTime;
    public long loadTime;
    public long prepareTime;
    public long requestTime;
    public long pauseTime;
    public long playStartTime;
    public long bufferEndTime;
    public long seekStartTime;
    public long seekEndTime;
    public long resumeTime;
    public long dragTime;
    public long firstFrameTime;
    public long switchTime;
    private long stallDuration;

    {
        // On construction startTime, loadTime, prepareTime and firstFrameTime take the current
        // clock, so they are positive from the start; the other marks begin at 0, meaning not set.
        startTime = SystemClock.elapsedRealtime();
        loadTime = SystemClock.elapsedRealtime();
        prepareTime = SystemClock.elapsedRealtime();
        firstFrameTime = SystemClock.elapsedRealtime();
        requestTime = 0L;
        playStartTime = 0L;
        bufferEndTime = 0L;
        seekStartTime = 0L;
        seekEndTime = 0L;
        resumeTime = 0L;
        dragTime = 0L;
        switchTime = 0L;
    }

    public long getLastEventTime() {
        return lastEventTime;
    }

    public void setLastEventTime(long time) {
        lastEventTime = time;
    }

    /**
     * Boundary example: 300000 is stored as given, 300001 becomes 75000, and negative values pass
     * through unchanged.
     */
    public void setStallDuration(long stallDuration) {
        // values above 300000 are replaced by 75000
        this.stallDuration = stallDuration > 300000L ? 75000L : stallDuration;
    }

    /**
     * Returns 0 unless both marks are positive and playStartTime is later; for example,
     * requestTime 1000 and playStartTime 3500 give 2500, while playStartTime 800 gives 0. The
     * other duration getters below apply the same rule to their own pair.
     */
    public long getRequestToPlayDuration() {
        if (requestTime > 0 && playStartTime > 0) {
            if (playStartTime > requestTime) {
                return playStartTime - requestTime;
            }
        }
        return 0;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getPlayToBufferEndDuration() {
        if (playStartTime > 0 && bufferEndTime > 0) {
            if (bufferEndTime > playStartTime) {
                return bufferEndTime - playStartTime;
            }
        }
        return 0;
    }

    public long getPlayToSeekDuration() {
        if (playStartTime > 0 && seekStartTime > 0) {
            if (seekStartTime > playStartTime) {
                return seekStartTime - playStartTime;
            }
        }
        return 0;
    }

    public long getSeekDuration() {
        if (seekStartTime > 0 && seekEndTime > 0) {
            if (seekEndTime > seekStartTime) {
                return seekEndTime - seekStartTime;
            }
        }
        return 0;
    }

    public long getSeekToResumeDuration() {
        if (seekStartTime > 0 && resumeTime > 0) {
            if (resumeTime > seekStartTime) {
                return resumeTime - seekStartTime;
            }
        }
        return 0;
    }

    public long getRequestToResumeDuration() {
        if (requestTime > 0 && resumeTime > 0) {
            if (resumeTime > requestTime) {
                return resumeTime - requestTime;
            }
        }
        return 0;
    }

    /**
     * Package-private and reached through the subclass overrides. Reads the clock once per mark,
     * so the four fresh marks may differ by a millisecond; lastEventTime and pauseTime return to 0
     * here.
     */
    void reset() {
        startTime = SystemClock.elapsedRealtime();
        loadTime = SystemClock.elapsedRealtime();
        prepareTime = SystemClock.elapsedRealtime();
        firstFrameTime = SystemClock.elapsedRealtime();
        lastEventTime = 0L;
        requestTime = 0L;
        pauseTime = 0L;
        playStartTime = 0L;
        bufferEndTime = 0L;
        seekStartTime = 0L;
        seekEndTime = 0L;
        resumeTime = 0L;
        dragTime = 0L;
        switchTime = 0L;
    }
}

package com.mivaro.oneplayer.ad.common.block;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Watches an ad for stalls: one stall (from startBuffering to stopBuffering), the ad's whole
 * time (from startTotal) and its load (from startLoad) each have a timeout whose callback runs on
 * the main thread when it passes. Its stopwatch (start, pause, resume, stop) gives getElapsed(),
 * the ms counted since start() while not paused.
 */
public class BlockTimer {

    public interface BlockCallback {
        void onBlock();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Slot single = new Slot();
    private final Slot total = new Slot();
    private final Slot load = new Slot();
    private long runningSince;
    private long elapsed;

    private class Slot implements Runnable {
        long timeout;
        BlockCallback callback;

        void start() {
            handler.removeCallbacks(this);
            if (callback != null && timeout > 0) {
                handler.postDelayed(this, timeout);
            }
        }

        void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onBlock();
            }
        }
    }

    public void setSingleBlockTimeout(long timeout, BlockCallback callback) {
        single.timeout = timeout;
        single.callback = callback;
    }

    public void setTotalBlockTimeout(long timeout, BlockCallback callback) {
        total.timeout = timeout;
        total.callback = callback;
    }

    public void setMaxLoadTimeout(long timeout, BlockCallback callback) {
        load.timeout = timeout;
        load.callback = callback;
    }

    public void startBuffering() {
        single.start();
    }

    public void stopBuffering() {
        single.stop();
    }

    public void startTotal() {
        total.start();
    }

    public void startLoad() {
        load.start();
    }

    public void stopLoad() {
        load.stop();
    }

    public void stopAll() {
        single.stop();
        total.stop();
        load.stop();
    }

    public void start() {
        elapsed = 0;
        runningSince = SystemClock.elapsedRealtime();
    }

    public void pause() {
        if (runningSince > 0) {
            elapsed += SystemClock.elapsedRealtime() - runningSince;
            runningSince = 0;
        }
    }

    public void resume() {
        if (runningSince == 0) {
            runningSince = SystemClock.elapsedRealtime();
        }
    }

    /** Stops the stopwatch and every timeout. */
    public void stop() {
        pause();
        stopAll();
    }

    public long getElapsed() {
        return elapsed + (runningSince > 0 ? SystemClock.elapsedRealtime() - runningSince : 0);
    }
}

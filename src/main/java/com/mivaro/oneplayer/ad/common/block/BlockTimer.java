package com.mivaro.oneplayer.ad.common.block;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Watches an ad for stalls: one stall (from startBuffering to stopBuffering), the ad's whole
 * time (from startTotal) and its load (from startLoad) each have a timeout whose callback runs on
 * the main thread when it passes. getElapsed() is the time spent stalled so far, in ms.
 */
public class BlockTimer {

    public interface BlockCallback {
        void onBlock();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Slot single = new Slot();
    private final Slot total = new Slot();
    private final Slot load = new Slot();
    private long bufferingSince;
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
        if (bufferingSince == 0) {
            bufferingSince = SystemClock.elapsedRealtime();
        }
        single.start();
    }

    public void stopBuffering() {
        single.stop();
        if (bufferingSince > 0) {
            elapsed += SystemClock.elapsedRealtime() - bufferingSince;
            bufferingSince = 0;
        }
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

    /** Stops every timeout; the stall time counted so far is kept. */
    public void stopAll() {
        stopBuffering();
        total.stop();
        load.stop();
    }

    public long getElapsed() {
        return elapsed + (bufferingSince > 0 ? SystemClock.elapsedRealtime() - bufferingSince : 0);
    }
}

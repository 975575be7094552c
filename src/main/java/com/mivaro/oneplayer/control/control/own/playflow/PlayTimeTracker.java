/*
 * Adds up wall-clock milliseconds of playback from player event codes. One code opens a timing
 * span; the others close it, pause or resume it, or clear the total.
 */
package com.mivaro.oneplayer.control.control.own.playflow;

import com.mivaro.oneplayer.commonutils.control.callback.player.PlayerEventListener;

/**
 * 操作类描述：计时器
 */
public class PlayTimeTracker extends PlayerEventListener {
    private long startTime;
    private int elapsedMillis = 0;
    private boolean timing;
    private boolean paused;

    @Override
    public void onEvent(int eventWhat) {
        switch (eventWhat) {
            case 4:
                if (timing && !paused) {
                    accumulateElapsed();
                }
                timing = false;
                break;
            case 5:
                timing = true;
                startTime = System.currentTimeMillis();
                break;
            case 7:
                reset();
                break;
            case 8:
                if (timing && !paused) {
                    accumulateElapsed();
                }
                paused = true;
                break;
            case 9:
                startTime = System.currentTimeMillis();
                paused = false;
                break;
            default:
                break;
        }
    }

    /**
     * Callers invoke this only while timing and not paused, so a paused interval is never counted.
     */
    private void accumulateElapsed() {
        this.elapsedMillis += System.currentTimeMillis() - startTime;
    }

    public void reset() {
        elapsedMillis = 0;
        timing = false;
        paused = false;
    }
}

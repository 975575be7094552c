package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Playback failed; finished once the error has been handled, so the player takes input again.
 */
public class ErrorFlow extends FlowState {
    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}

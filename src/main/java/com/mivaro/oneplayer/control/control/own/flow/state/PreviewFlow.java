package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * A mid-roll ad interrupts the main video; stopping waits for the ad, and resuming and
 * switching wait until allowed.
 */
public class PreviewFlow extends FlowState {
    private boolean adFinished;
    private boolean resumable;

    public boolean isAdFinished() {
        return adFinished;
    }

    public void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
    }

    public boolean isResumable() {
        return resumable;
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public boolean isSwitchable() {
        return resumable;
    }
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * A pre-roll ad plays. Resuming waits for the ad to finish; switching waits until allowed.
 */
public class AdFlow extends FlowState {
    private boolean adFinished;
    private boolean finished;
    private boolean switchable;

    public boolean isAdFinished() {
        return adFinished;
    }

    public void setAdFinished(boolean adFinished) {
        this.adFinished = adFinished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isSwitchable() {
        return switchable;
    }

    public void setSwitchable(boolean switchable) {
        this.switchable = switchable;
    }
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * One step of the play flow kept by FlowManager; its name shows in the flow log.
 */
public abstract class FlowState {
    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}

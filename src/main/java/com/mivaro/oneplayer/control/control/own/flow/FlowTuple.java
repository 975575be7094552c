/*
 * Holds the three FlowState slots that FlowManager moves states through: previous, current and
 * queued next. Its setters overwrite without checks. FlowManager's pushFlow and goNextFlow keep
 * the rule that next is null except between queueing and promoting a state.
 */
package com.mivaro.oneplayer.control.control.own.flow;

import com.mivaro.oneplayer.control.control.own.flow.state.FlowState;

public class FlowTuple {
    private FlowState preFlow;
    private FlowState currentFlow;
    /**
     * Non-null only while a state is queued and not yet made current.
     */
    private FlowState nextFlow;

    public FlowState getPreFlow() {
        return preFlow;
    }

    public void setPreFlow(FlowState preFlow) {
        this.preFlow = preFlow;
    }

    public FlowState getCurrentFlow() {
        return currentFlow;
    }

    public void setCurrentFlow(FlowState currentFlow) {
        this.currentFlow = currentFlow;
    }

    public FlowState getNextFlow() {
        return nextFlow;
    }

    public void setNextFlow(FlowState nextFlow) {
        this.nextFlow = nextFlow;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FlowTuple{");
        sb.append("preFlow=").append(preFlow);
        sb.append(", currentFlow=").append(currentFlow);
        sb.append(", nextFlow=").append(nextFlow);
        sb.append('}');
        // The trailing newline is part of each FlowManager log line that prints this tuple.
        return sb.toString() + "\n";
    }
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * A seek or restart of the stream. Its type tells why (2 a new play, 3 a stream change, 4 a
 * carrier switch or the special restart); two seeks of different types are different flows.
 */
public class SeekFlow extends FlowState {
    private final int type;
    private boolean locked;
    private boolean finished;

    public SeekFlow(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    @Override
    public String toString() {
        return "SeekFlow{type=" + type + ", locked=" + locked + ", finished=" + finished + "}";
    }
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Playback moved to another stream: the anchor says what asked for it (1 a stream switch, 2 a
 * definition switch), with its type and the position or definition it goes to.
 */
public class PlaybackFlow extends FlowState {
    private final int anchor;
    private int type;
    private int position;

    public PlaybackFlow(int anchor) {
        this.anchor = anchor;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "PlaybackFlow{anchor=" + anchor + ", type=" + type + ", position=" + position + "}";
    }
}

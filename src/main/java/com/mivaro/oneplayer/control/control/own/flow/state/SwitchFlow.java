package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * A switch of what plays; its type tells which leave step (A for 2, B for 1) goes on to loading.
 */
public class SwitchFlow extends FlowState {
    private final int type;

    public SwitchFlow(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SwitchFlow{type=" + type + "}";
    }
}

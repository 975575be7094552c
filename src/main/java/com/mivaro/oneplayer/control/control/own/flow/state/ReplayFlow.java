package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * The video plays again from the start.
 */
public class ReplayFlow extends FlowState {
}

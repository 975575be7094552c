package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Playback was stopped.
 */
public class StopFlow extends FlowState {
}

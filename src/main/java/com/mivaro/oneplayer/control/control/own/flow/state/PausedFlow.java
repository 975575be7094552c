package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Playback is paused.
 */
public class PausedFlow extends FlowState {
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Playback goes on (after a pause, or without a pre-roll ad).
 */
public class ResumeFlow extends FlowState {
}

package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * The video played to its end.
 */
public class EndFlow extends FlowState {
}

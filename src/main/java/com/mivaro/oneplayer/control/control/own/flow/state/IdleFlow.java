package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * Nothing is playing yet.
 */
public class IdleFlow extends FlowState {
}

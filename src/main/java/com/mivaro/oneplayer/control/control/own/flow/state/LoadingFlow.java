package com.mivaro.oneplayer.control.control.own.flow.state;

/**
 * The main video is loading.
 */
public class LoadingFlow extends FlowState {
}

package com.mivaro.oneplayer.control.bridge.model;

/**
 * Play of segments stored on the device, through their play list.
 */
public class LocalSegmentRequest extends BaseRequest {
    public String playlist;
}

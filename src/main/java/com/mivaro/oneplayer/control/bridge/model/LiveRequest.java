package com.mivaro.oneplayer.control.bridge.model;

/**
 * Play of a live channel: the channel's video and section.
 */
public class LiveRequest extends BaseRequest {
    public String videoId;
    public String sectionId;
}

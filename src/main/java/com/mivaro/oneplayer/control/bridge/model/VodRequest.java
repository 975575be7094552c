package com.mivaro.oneplayer.control.bridge.model;

/**
 * Play of an on-demand video: the video and its section.
 */
public class VodRequest extends BaseRequest {
    public String vid;
    public String sid;
}

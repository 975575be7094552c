package com.mivaro.oneplayer.commonutils.control.model;

/**
 * One playable stream (definition) of a program, as built from the play-address answer.
 */
public class TrackInfo {
    public int streamId;
    public int ft;
    public String name;
    public String definitionName;
    public String mirrorUrl;
    public String streamUrl;
    public String url;
    public String protocol;
    public String codec;
    public String lang;
    public int fps;
    public int bitrate;
    public int width;
    public int height;
    public int sortOrder;
    public int available;
    public boolean visible;
    public long fileSize;
    public long duration;
    public int drmType;
}

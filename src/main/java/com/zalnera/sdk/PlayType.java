package com.zalnera.sdk;

/**
 * What a play request asks for: an on-demand video, a live channel, or a plain URL.
 */
public enum PlayType {
    VOD, LIVE, URL
}

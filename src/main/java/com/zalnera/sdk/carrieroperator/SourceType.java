package com.zalnera.sdk.carrieroperator;

/**
 * What a carrier check is made for: playing, sports playing or downloading.
 */
public enum SourceType {
    play, sports_play, download
}

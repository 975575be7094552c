package com.mivaro.oneplayer.control.bridge.model;

import com.zalnera.sdk.carrieroperator.SourceType;

/**
 * What every play request to the player bridge carries, whatever is played: audio only or not,
 * where to start (ms), where the play comes from, the definition (ft), what the carrier check is
 * for, the terminal category and the stream mode.
 */
public class BaseRequest {
    public boolean isAudio;
    public int seekTo;
    public String viewFrom;
    public String ft;
    public SourceType sourceType;
    public int terminalCategory;
    public int streamMode;
}

package com.mivaro.oneplayer.control.bridge;

/**
 * A host's info provider that also says whether an ad may play after the video.
 */
public interface EndAdBridge extends PlayerBridge {
    boolean endAdEnable();
}

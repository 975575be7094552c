package com.mivaro.oneplayer.control.bridge;

import android.view.ViewGroup;

/**
 * A host's info provider that also says whether an ad may play after the video, where a mid-roll
 * ad is shown, and where the video's titles end and its trailers start when the play address
 * does not say.
 */
public interface EndAdBridge extends PlayerBridge {
    boolean endAdEnable();

    ViewGroup getMidAdParent();

    /** The end of the titles and the start of the trailers (ms), or null when the host knows none. */
    long[] position();
}

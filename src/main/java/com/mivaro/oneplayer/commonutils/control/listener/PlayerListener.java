/*
 * Declares its callbacks with no default bodies, so an implementation has to supply all ten,
 * including ad callbacks it does not use. Ad events pass an AdFrame, AdInfo or AdBreakInfo object.
 */
package com.mivaro.oneplayer.commonutils.control.listener;

import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;

/**
 * Playback and ad events of one player, for the play statistics' recorders.
 */
public interface PlayerListener {
    void onStart();

    void onConfigChanged(PlayerConfig config);

    void onStreamChanged(StreamInfo streamInfo);

    void onAdPrepared(AdFrame adFrame);

    void onAdEnd(AdFrame adFrame);

    void onAdInfoChanged(AdInfo adInfo);

    /**
     * The ad's length reaches listeners through AdInfo.getDuration, which returns the total
     * count-down time that was set, widened to a long.
     */
    void onAdDurationChanged(AdInfo adInfo);

    void onAdBreakChanged(AdBreakInfo adBreakInfo);

    void onBuffering(boolean buffering);

    void onAlternateMode(boolean alternateMode);
}

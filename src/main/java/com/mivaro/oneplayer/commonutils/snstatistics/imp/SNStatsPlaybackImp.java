/*
 * Reports ad end events from player callbacks to EventReporter, using the statsData inherited from
 * AbstractStatsRecorder. Of these PlayerListener callbacks, only onAlternateMode, onAdPrepared and
 * onAdEnd do anything; the rest are empty. The alternate-mode flag chooses ADMI_END over ADM_END.
 * onAdEnd clears both flags, so a mode set by onAlternateMode lasts only until the next ad end.
 */
package com.mivaro.oneplayer.commonutils.snstatistics.imp;

import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventNames;
import com.mivaro.oneplayer.commonutils.snstatistics.event.EventReporter;

public class SNStatsPlaybackImp extends AbstractStatsRecorder implements PlayerListener {
    /**
     * Set by the first onAdPrepared after construction or after an onAdEnd, and read only in
     * onAdPrepared.
     */
    private boolean started = false;

    private boolean alternateMode = false;

    @Override
    public void onStart() {
    }

    @Override
    public void onAdEnd(AdFrame adFrame) {
        EventReporter.sendEvent(alternateMode ? EventNames.ADMI_END : EventNames.ADM_END, statsData);
        // Clearing both flags here sends the next onAdPrepared down its first branch with the
        // default ADM_END name.
        started = false;
        alternateMode = false;
    }

    @Override
    public void onConfigChanged(PlayerConfig config) {
    }

    @Override
    public void onAlternateMode(boolean alternateMode) {
        this.alternateMode = alternateMode;
    }

    @Override
    public void onBuffering(boolean buffering) {
    }

    @Override
    public void onAdPrepared(AdFrame adFrame) {
        if (!started) {
            started = true;
            EventReporter.sendEvent(alternateMode ? EventNames.ADMI_END : EventNames.ADM_END, statsData);
        } else {
            EventReporter.sendEvent(alternateMode ? EventNames.ADMI_END : EventNames.ADM_END, statsData);
        }
    }

    @Override
    public void onStreamChanged(StreamInfo streamInfo) {
    }

    @Override
    public void onAdInfoChanged(AdInfo adInfo) {
    }

    @Override
    public void onAdDurationChanged(AdInfo adInfo) {
    }

    @Override
    public void onAdBreakChanged(AdBreakInfo adBreakInfo) {
    }
}

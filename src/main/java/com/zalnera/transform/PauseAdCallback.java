/*
 * Relays the player's pause-ad events to the video view's status listener: the ad starting as
 * onPauseAdView and ending as onPauseAdFinished. The listener is set after construction and may
 * stay null, so each relay is skipped until setStatusListener is called, and the view passed to
 * the constructor is not kept. Events the view has no use for (config, ad info, duration, break,
 * alternate mode) are left empty.
 */
package com.zalnera.transform;

import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.commonutils.control.listener.PlayerListener;
import com.mivaro.oneplayer.commonutils.control.model.AdBreakInfo;
import com.mivaro.oneplayer.commonutils.control.model.AdInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayerConfig;
import com.mivaro.oneplayer.commonutils.control.model.StreamInfo;
import com.zalnera.videoplayer.BasePlayerStatusListener;
import com.zalnera.videoplayer.PPTVView;

/**
 * The player's pause ad events told to the video view's status listener: its start and end, a
 * click on it (with its link) and its loading.
 */
public class PauseAdCallback implements PlayerListener {
    private BasePlayerStatusListener statusListener;

    public PauseAdCallback(PPTVView view) {
    }

    public void setStatusListener(BasePlayerStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void onStart() {
        if (statusListener != null) {
            statusListener.onPauseAdView();
        }
    }

    @Override
    public void onConfigChanged(PlayerConfig config) {
    }

    @Override
    public void onStreamChanged(StreamInfo streamInfo) {
        // A stream change is reported as a click, with the stream's URL as the link and its
        // bitrate as the type; a null stream reports nothing.
        if (statusListener != null && streamInfo != null) {
            statusListener.onAdClick(streamInfo.getUrl(), streamInfo.getBitrate());
        }
    }

    @Override
    public void onAdPrepared(AdFrame adFrame) {
    }

    @Override
    public void onAdEnd(AdFrame adFrame) {
        if (statusListener != null) {
            statusListener.onPauseAdFinished();
        }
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

    @Override
    public void onBuffering(boolean buffering) {
        // Only buffering starting is passed on, as ad loading; buffering ending is dropped.
        if (statusListener != null && buffering) {
            statusListener.onAdLoading();
        }
    }

    @Override
    public void onAlternateMode(boolean alternateMode) {
    }
}

package com.mivaro.mobile.components.media.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.components.media.ppvideo.IPPMediaPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The app's video view as the commodity screens name it: the player's video view, started at once
 * on a path, and telling its end to an ijkplayer-style completion listener.
 */
public class SuningVideoView extends com.mivaro.mobile.components.media.ppvideo.SuningVideoView {

    public SuningVideoView(Context context) {
        super(context);
    }

    public SuningVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuningVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startVideoViewImmediate(String path) {
        setVideoPath(path);
        startPlay();
    }

    /** No ijkplayer runs here, so the listener is told of the end without a player. */
    public void setOnCompletionListener(final IMediaPlayer.OnCompletionListener listener) {
        setOnCompletionListener(listener == null ? null : new IPPMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                listener.onCompletion(null);
            }
        });
    }
}

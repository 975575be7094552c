/*
 * Abstract contract a player engine fulfils. It takes a PlayerListener for events, plays a url at
 * an index, and handles pause, resume, stop, seek, looping, scale, speed, volume and mute. It also
 * reports position, duration, buffering and video size. It holds no state of its own, so every
 * behaviour comes from a subclass.
 */
package com.mivaro.oneplayer.commonutils.player;

import android.view.View;

public abstract class BasePlayer {
    public BasePlayer() {
    }

    public abstract void setListener(PlayerListener listener);

    public abstract void playUrlAt(String url, int index, boolean fullScreen, boolean nativeUiLive);

    public abstract void playUrl(String videoBitStream, int index, int nextIndex, boolean nativeUiLive, boolean lowWarningTimeMs);

    public abstract void setMuted(boolean muted);

    public abstract boolean isPlaying();

    public abstract int getCurrentPosition();

    public abstract void seekTo(int position);

    public abstract void setLooping(boolean loop);

    public abstract void setScaleMode(int scaleMode);

    public abstract int getBufferPercent();

    public abstract View getView();

    public abstract void pause();

    public abstract void stop();

    public abstract void resume();

    public abstract int getVideoWidth();

    public abstract int getVideoHeight();

    public abstract void release();

    public abstract void reset();

    public abstract void setSpeed(float speed);

    /** Length of what is playing, in ms; 0 before it is prepared. */
    public abstract int getDuration();

    public abstract void setVolume(float volume);
}

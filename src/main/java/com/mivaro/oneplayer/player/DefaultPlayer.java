/*
 * Wraps one platform MediaPlayer per opened address behind the BasePlayer calls, keeping its own
 * state number so that calls the platform would reject in a given state are ignored or deferred.
 * Each open releases any earlier MediaPlayer, registers this object for all of its callbacks and
 * prepares asynchronously. onPrepared then applies the seek and start kept in pendingSeek and
 * startWhenPrepared. Every state change goes through setState, and every failure goes through
 * fail. Looping, mute, volume and speed live in fields, so they carry over into the next
 * MediaPlayer.
 */
package com.mivaro.oneplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.mivaro.oneplayer.commonutils.Constant;
import com.mivaro.oneplayer.commonutils.config.VideoConfig;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.player.BasePlayer;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.utils.log.LogUtils;

/**
 * The player's decoding and rendering engine, a device part: a plain stand-in over the platform's
 * {@link MediaPlayer}, drawing on a {@link SurfaceView}. It plays the address it is given; the
 * stream index, full-screen and live flags of the engine's play calls have no meaning here.
 * States reported to the listener are the constants below; a listener that is also an
 * {@link InfoListener} hears the engine's info codes and finished seeks too.
 */
public class DefaultPlayer extends BasePlayer implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback {

    /** The engine's info codes (what, extra) and finished seeks. */
    public interface InfoListener {
        boolean onInfo(int what, int extra);

        void onSeekComplete();
    }

    /**
     * setState compares these values, so the numbered states have to stay distinct from the shared
     * idle constant or a change between them would go unreported.
     */
    public static final int STATE_IDLE = Constant.PlayerState.IDLE;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_STOPPED = 6;
    public static final int STATE_ERROR = 7;

    private final String tag;
    private final SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private InfoListener infoListener;
    private int state = STATE_IDLE;
    private int bufferPercent;
    private boolean looping;
    private boolean muted;
    private float volume = 1f;
    private float speed = 1f;
    private int scaleMode = Constant.ScaleMode.FIT;
    /** Where to start once prepared (ms); a seek before preparation is kept here too. */
    private int pendingSeek;
    /** Whether the video is to run once prepared (pause before preparation clears it). */
    private boolean startWhenPrepared = true;

    public DefaultPlayer(Context context, String tag) {
        this.tag = tag;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
    }

    /** An engine made with the video's settings: it starts muted when they say so. */
    public DefaultPlayer(Context context, String tag, VideoConfig config) {
        this(context, tag);
        // A null config leaves the engine unmuted.
        if (config != null) {
            muted = config.isMuted();
        }
    }

    @Override
    public void setListener(PlayerListener listener) {
        this.listener = listener;
        // A listener that is not an InfoListener clears any earlier one, so info codes then count
        // as unhandled and finished seeks go unheard.
        this.infoListener = listener instanceof InfoListener ? (InfoListener) listener : null;
    }

    @Override
    public void playUrlAt(String url, int index, boolean fullScreen, boolean nativeUiLive) {
        open(url);
    }

    @Override
    public void playUrl(String videoBitStream, int index, int nextIndex, boolean nativeUiLive, boolean lowWarningTimeMs) {
        open(videoBitStream);
    }

    private void open(String url) {
        // Both play calls start at 0 and run as soon as the player is prepared.
        open(url, 0, true);
    }

    /** Opens the address, to start at the position (ms) once prepared, and to run then or wait. */
    protected void open(String url, int startPosition, boolean start) {
        LogUtils.info(tag + " engine open: " + url);
        // The old MediaPlayer is released before the new one is built, so its callbacks stop; the
        // state is not reset to IDLE here, and setState(PREPARING) follows.
        releaseMediaPlayer();
        pendingSeek = startPosition;
        bufferPercent = 0;
        startWhenPrepared = start;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // The surface may not exist yet when the view is not attached; surfaceCreated sets the
        // display once it does.
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(looping);
            applyVolume();
            setState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.error(tag + " engine open failed: " + e.getMessage());
            // Any exception from setDataSource or prepareAsync ends in the error state with what 1
            // and extra 0.
            fail(1, 0, e.getMessage());
        }
    }

    private void setState(int newState) {
        // Repeated states are not reported: for example, reset followed by release gives only one
        // IDLE notification.
        if (state != newState) {
            state = newState;
            if (listener != null) {
                listener.onPlayStateChanged(newState);
            }
        }
    }

    private void fail(int what, int extra, String message) {
        setState(STATE_ERROR);
        if (listener != null) {
            // The listener gets the error event before onError.
            listener.onControlEvent(new PlayError(what, extra, 1, message));
            listener.onError();
        }
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            // Mute sends 0 to both channels but keeps volume, so unmuting restores an earlier 0.5.
            float v = muted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    public int getState() {
        return state;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        applyVolume();
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_ERROR) {
            return 0;
        }
        // While preparing, the position reads as the target, so opening at 30000 reads 30000 until
        // the player is prepared.
        if (state == STATE_PREPARING) {
            return pendingSeek;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // Outside these states the duration reads 0 and the platform player is not asked.
        boolean known = state == STATE_PREPARED || state == STATE_PLAYING || state == STATE_PAUSED
                || state == STATE_COMPLETED;
        return mediaPlayer != null && known ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer == null) {
            return;
        }
        // A seek during preparation replaces the start position; onPrepared applies it only when
        // it is above 0.
        if (state == STATE_PREPARING) {
            pendingSeek = position;
        } else if (state != STATE_IDLE && state != STATE_ERROR && state != STATE_STOPPED) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void setLooping(boolean loop) {
        looping = loop;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(loop);
        }
    }

    @Override
    public void setScaleMode(int scaleMode) {
        this.scaleMode = scaleMode;
        // The mode is only stored for getScaleMode; the view is asked to lay out again.
        surfaceView.requestLayout();
    }

    public int getScaleMode() {
        return scaleMode;
    }

    @Override
    public int getBufferPercent() {
        // After an error, the last percentage is hidden behind the error status.
        return state == STATE_ERROR ? Constant.PlayStatus.ERROR : bufferPercent;
    }

    @Override
    public View getView() {
        return surfaceView;
    }

    @Override
    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            setState(STATE_PAUSED);
        } else if (state == STATE_PREPARING) {
            // Pausing during preparation makes onPrepared leave the player PREPARED; a later
            // resume starts it from there.
            startWhenPrepared = false;
        }
    }

    @Override
    public void resume() {
        // Resuming in COMPLETED starts the platform player again, which replays the video from the
        // beginning.
        if (state == STATE_PAUSED || state == STATE_PREPARED || state == STATE_COMPLETED) {
            mediaPlayer.start();
            setState(STATE_PLAYING);
            // setSpeed only acts while PLAYING, so a speed set while paused is applied here.
            setSpeed(speed);
        } else if (state == STATE_PREPARING) {
            // A resume during preparation undoes an earlier pause, so the video runs once
            // prepared.
            startWhenPrepared = true;
        }
    }

    @Override
    public void stop() {
        // Stopping from PREPARING is attempted too; any IllegalStateException is logged and the
        // state becomes STOPPED anyway. resume does not leave STOPPED, so a new open is needed.
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_ERROR && state != STATE_STOPPED) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                LogUtils.error(tag + " engine stop: " + e.getMessage());
            }
            setState(STATE_STOPPED);
        }
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    @Override
    public void release() {
        releaseMediaPlayer();
        // With the MediaPlayer gone, seeks do nothing and positions read 0 until the next open.
        setState(STATE_IDLE);
    }

    @Override
    public void reset() {
        if (mediaPlayer != null) {
            // reset keeps the same MediaPlayer object; the next open releases it.
            mediaPlayer.reset();
        }
        setState(STATE_IDLE);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // PlaybackParams needs API 23, so older devices only store the speed. It is also only
        // stored while not playing, and resume and onPrepared apply it later.
        if (mediaPlayer != null && state == STATE_PLAYING && Build.VERSION.SDK_INT >= 23) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(STATE_PREPARED);
        // A start position of 0 skips the seek.
        if (pendingSeek > 0) {
            mp.seekTo(pendingSeek);
        }
        if (listener != null) {
            // The listener hears onPrepared before the video starts and may stop, release or fail
            // the player meanwhile; the state check below then keeps it from starting.
            listener.onPrepared();
        }
        if (startWhenPrepared && state == STATE_PREPARED) {
            mp.start();
            setState(STATE_PLAYING);
            // Speed 1 is the platform default, so nothing is set.
            if (speed != 1f) {
                setSpeed(speed);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A completion that follows an error is not reported.
        if (state == STATE_ERROR) {
            return;
        }
        setState(STATE_COMPLETED);
        if (listener != null) {
            listener.onCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail(what, extra, "media player error " + what + "/" + extra);
        // Returning true marks the error as handled, so the platform player does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage is stored even in the error state; getBufferPercent masks it then.
        bufferPercent = percent;
        if (listener != null) {
            listener.onBufferingChanged(percent);
        }
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (listener != null) {
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Without an info listener, every info code counts as unhandled.
        return infoListener != null && infoListener.onInfo(what, extra);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (infoListener != null) {
            infoListener.onSeekComplete();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaching keeps the player from drawing to a destroyed surface; surfaceCreated attaches
        // the new one.
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}

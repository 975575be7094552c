/*
 * Relays the player's playback events to the video view's status listener and starts the view's
 * once-a-second progress reports when play begins. Errors arrive in two steps: onControlEvent
 * keeps the PlayError, then onError reports it and clears it. onPrepared also clears it, so an
 * error from an earlier play is not reported with a later one. The play parameters decide whether
 * a completion is a loop or an end.
 */
package com.zalnera.transform;

import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.player.PlayerListener;
import com.mivaro.oneplayer.player.DefaultPlayer;
import com.zalnera.videoplayer.BasePlayerStatusListener;
import com.zalnera.videoplayer.PPTVView;
import com.zalnera.videoplayer.utils.PlayParamManager;

/**
 * The player's playing events told to the video view's status listener.
 */
public class PlayingCallback implements PlayerListener {
    private final OnePlayerHandler handler;
    private BasePlayerStatusListener statusListener;
    private PlayParamManager playParamManager;
    private PlayError lastError;

    public PlayingCallback(OnePlayerHandler handler) {
        this.handler = handler;
    }

    public void setStatusListener(BasePlayerStatusListener statusListener, PlayParamManager playParamManager, PPTVView view) {
        this.statusListener = statusListener;
        this.playParamManager = playParamManager;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        if (statusListener != null) {
            statusListener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onBufferingChanged(int percent) {
        if (statusListener != null) {
            statusListener.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onPrepared() {
        lastError = null;
        if (statusListener != null) {
            statusListener.onLoading(false);
            statusListener.onPrepared();
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (statusListener == null) {
            return;
        }
        statusListener.onStatus(OneplayerUtils.getTransformState(state));
        if (state == DefaultPlayer.STATE_PLAYING) {
            statusListener.onStarted();
            // Restarts the handler's reports; they stop by themselves once the view's state is no
            // longer 4 (playing).
            handler.progressUpdate();
        }
    }

    @Override
    public void onCompleted() {
        if (statusListener == null) {
            return;
        }
        // Without play parameters the play counts as not looping, so it completes.
        boolean looping = playParamManager != null && playParamManager.getPlayParams().isLooping;
        if (looping) {
            statusListener.onVideoLoop();
        } else {
            statusListener.onCompletion();
        }
    }

    /** The error that onControlEvent told of, if any, goes with it. */
    @Override
    public void onError() {
        if (statusListener != null) {
            statusListener.onLoading(false);
            PlayError error = lastError;
            // With no kept error all three codes are 0; e.g. a kept PlayError with what 100 and
            // extra 5 gives onError(100, 5, its error type).
            statusListener.onError(error == null ? 0 : error.getWhat(), error == null ? 0 : error.getExtra(),
                    error == null ? 0 : error.getErrorType());
        }
        lastError = null;
    }

    @Override
    public boolean onControlEvent(PlayError error) {
        // Kept even when null or when no listener is set, so the following onError reports exactly
        // this error.
        lastError = error;
        if (statusListener != null && error != null) {
            statusListener.onPlayInfoErrorCode(String.valueOf(error.getWhat()), error.getMessage());
        }
        return true;
    }

    @Override
    public boolean shouldInterceptTouch(int x, int y) {
        return false;
    }
}

package com.mivaro.oneplayer.commonutils.control.listener;

import com.mivaro.oneplayer.commonutils.control.model.ChannelInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayError;
import com.mivaro.oneplayer.commonutils.control.model.PlayInfo;
import com.mivaro.oneplayer.commonutils.control.model.PlayUrlResult;
import com.mivaro.oneplayer.commonutils.snstatistics.PlayStartParams;
import com.zalnera.sdk.carrieroperator.status.ConfirmStatus;

import java.util.ArrayList;
import java.util.Map;

/**
 * The main video's events, as the own control reports them to the play statistics: the play
 * address asked for and got, the engine's preparation, start, first frame, buffering, info and
 * state codes, definition changes, the carriers' prompts, completion and errors.
 */
public interface PlayerEventListener {
    boolean onInfo(int what, int extra);

    boolean onError(ArrayList<PlayError> errors);

    void onStatusInfo(int infoCode, int statusCode);

    void onBufferingStart();

    void onStartAndShowIndeed();

    void onBufferingUpdate(int percent);

    void onAdAvailable(boolean available);

    void onAudioInfo(int what, boolean isDolbyPlay);

    void onLoadingShow();

    void onLoadingHide();

    void onLoadingProgress(int progress);

    void onLoadingCancel();

    void onCarrierStatusChanged(ConfirmStatus status);

    void onCarrierVerify(Map<String, String> verifyData, Map<String, String> verifyHeaders, int degradeType);

    void onCompletion(ChannelInfo channelInfo);

    void onPrepared();

    void onStarted(ChannelInfo channelInfo, Map<String, String> playerParams);

    void onFtChanged(int ft);

    void onFtChangeComplete();

    void onFtFinalPlay(int ft);

    void onGetPlayInfoStart();

    void onPlayInfo(PlayUrlResult playUrlResult, PlayInfo playInfo);

    void onGetPlayStrStart();

    void onPlayerStrPrepared(PlayUrlResult playUrlResult, Map<String, String> verifyData, String playUrl, long beginBufferTime);

    void onStartParams(int code, PlayStartParams playStartParams);

    void onStartIndeed();

    void onStateChange(int state);

    // The control's events that the play statistics record nothing for.

    default void onSeekComplete() {
    }

    default void onVideoSizeChanged(int width, int height) {
    }

    default void onVideoChanged(long videoId) {
    }

    default void onSwitchStreamFailed() {
    }

    /** The play reached its titles' end (what 1) or its trailers' start (what 2). */
    default void onSkipPoint(int what, boolean skipTitlesAndTrailers) {
    }
}

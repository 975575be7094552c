/*
 * Callback interface through which a video view reports ads, loading, buffering, progress,
 * definition changes, errors and state to its host; an implementation must supply every method.
 */
package com.zalnera.videoplayer;

import java.util.Map;

/**
 * Everything a video view tells its host about a play: the ads (pre-roll and pause), loading,
 * buffering, progress (ms), definition changes, errors and state.
 */
public interface BasePlayerStatusListener {
    void onAdError(int what, int extra);

    void onAdLoading();

    void onAdStarted();

    void onAdWebViewVisibleChanged(int visibility);

    void onAdClick(String url, int type);

    void onAdCountDown(int seconds);

    void onAdFinished();

    void onAdSizeChanged(int width, int height);

    void onPauseAdView();

    void onPauseAdFinished();

    void onAdHasLink(boolean hasLink);

    void onBufferingUpdate(int percent);

    /**
     * Both in ms; the progress handler passes the view's duration times 1000.
     */
    void onProgressUpdate(int position, int duration);

    void onVideoLoop();

    /**
     * All three are 0 when the player raised an error without describing it first.
     */
    void onError(int what, int extra, int errorType);

    void changFtStart(int ft);

    void changFtEnd(int ft);

    void onGetFirstKeyFrame(int frame);

    void onPrepared();

    void onCompletion();

    void onPlayInfoErrorCode(String code, String message);

    void onLoading(boolean loading);

    void onResolutionChanged(int ft);

    void onStarted();

    void onPaused();

    void onStoped();

    void onSeekComplete(int from, int to);

    void onBufferStart();

    void onBufferEnd();

    void onSizeChanged(int width, int height);

    void onSeekStartFromUser();

    /**
     * Takes the view's status codes: -1 none, 1 paused, 2 error, 3 loading, 4 playing, 5
     * completed.
     */
    void onStatus(int status);

    void onStatisticInfo(Map<String, String> statistics, int type);

    void onSubmitPeerLog(String log);
}

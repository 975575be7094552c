/*
 * Events a player engine reports to its owner: size, buffering, preparation, state, completion and
 * errors; two callbacks return a boolean answer.
 */
package com.mivaro.oneplayer.commonutils.player;

import com.mivaro.oneplayer.commonutils.control.model.PlayError;

// 内核事件监听
public interface PlayerListener {
    void onSizeChanged(int width, int height);

    void onBufferingChanged(int percent);

    void onPrepared();

    void onPlayStateChanged(int state);

    void onCompleted();

    void onError();

    boolean onControlEvent(PlayError error);

    boolean shouldInterceptTouch(int x, int y);

}

/*
 * Lifecycle of one ad slot: start() hands over context, parameters, listeners and condition. The
 * caller then drives it with pause/resume and updatePosition, ends it with stop or destroy plus an
 * error code, and queries its state and views.
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;

public interface AdController {

    void start(Context context, AdParam adParam,
               AdEventListener eventListener, AdTracker statsListener,
               AdCondition adCondition);

    void pause();

    void resume();

    void resumeAd();

    void stop(int errorCode);

    void destroy(int errorCode);

    void updatePosition(int time);

    boolean isPlaying();

    boolean isReady();

    ViewGroup getAdContainer();

    AdFrame getAdPlayer();

    boolean isAdCompleted();
}

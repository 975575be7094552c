/*
 * Drives a single ad through one lazily created AdPlayerCore, which is reused across start()
 * calls. start() validates its inputs, stops any ad in progress, resets the core and loads the new
 * ad. Every other method forwards to the core, and until start() has created it does nothing or
 * returns a fixed default.
 */
package com.mivaro.oneplayer.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.ad.common.vast.model.AdErrorEnum;
import com.mivaro.oneplayer.ad.playback.AdPlayerCore;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;
import com.mivaro.oneplayer.utils.log.LogUtils;

public class AdControllerImpl implements AdController {

    private AdPlayerCore adPlayerCore;

    private Context context;

    @Override
    public void start(Context context, AdParam adParam,
                      AdEventListener eventListener, AdTracker statsListener,
                      AdCondition adCondition) {
        // The context is stored before validation, so it is kept even when the call is rejected
        // below.
        this.context = context;
        // A missing context, parameter object or event listener aborts without creating or
        // touching the core; a null tracker or condition is passed through as is.
        if (context == null || adParam == null || eventListener == null) {
            LogUtils.error("adlog ad init params error");
            return;
        }

        // Created only once; later starts reuse the same core, so the stop and reset below are
        // what clear the previous ad's state.
        if(adPlayerCore == null){
            adPlayerCore = new AdPlayerCore(context);
        }

        // Ends any ad left from an earlier start() and clears the core before the new parameters
        // are applied; load() comes last so it works on those parameters.
        adPlayerCore.stop(AdErrorEnum.VAST_REQ_IGNORE.val());
        adPlayerCore.reset();
        adPlayerCore.start(adParam, eventListener,statsListener, adCondition);
        adPlayerCore.load();

    }

    @Override
    public void pause() {
        if (adPlayerCore != null) {
            adPlayerCore.play();
        }
    }

    @Override
    public void resume() {
        if (adPlayerCore != null) {
            adPlayerCore.pause();
        }
    }

    @Override
    public void resumeAd() {
        if (adPlayerCore != null) {
            adPlayerCore.resume();
        }
    }

    @Override
    public void stop(int errorCode) {
        if (adPlayerCore != null) {
            adPlayerCore.stop(errorCode);
        }
    }

    @Override
    public void destroy(int errorCode) {
        if (adPlayerCore != null) {
            adPlayerCore.stop(errorCode);
            adPlayerCore.destroy(errorCode);
        }
    }

    @Override
    public void updatePosition(int time) {
        if (adPlayerCore != null) {
            adPlayerCore.updatePosition(time);
        }
    }

    @Override
    public boolean isPlaying() {
        return adPlayerCore != null ? adPlayerCore.isPlaying() : false;
    }

    @Override
    public boolean isReady() {
        // Reports true when no core exists, unlike isPlaying and isAdCompleted, which report false
        // in that case.
        return adPlayerCore != null ? adPlayerCore.isReady() : true;
    }

    @Override
    public ViewGroup getAdContainer() {
        return adPlayerCore == null ? null : adPlayerCore.getAdContainer();
    }

    @Override
    public AdFrame getAdPlayer() {
        return adPlayerCore == null ? null : adPlayerCore.getAdPlayer();
    }

    @Override
    public boolean isAdCompleted() {
        return adPlayerCore != null ? adPlayerCore.isAdCompleted() : false;
    }
}

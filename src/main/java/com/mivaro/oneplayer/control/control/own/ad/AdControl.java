/*
 * Contract shared by the pre, mid, pause and post ad controls. It covers starting, stopping,
 * pausing and resuming an ad, reporting state changes and errors, and exposing whether the ad is
 * showing or playing along with its AdFrame data. AdListener carries start, finish, skip and close
 * callbacks, and DefaultAdListener makes each one a no-op so callers override only what they need.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.common.AdParam;
import com.mivaro.oneplayer.commonutils.ad.AdFrame;

public interface AdControl {
    void startAd(AdParam adParam, AdListener listener);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void onAdStateChanged(int state);

    void onError(int code);

    boolean isAdShowing();

    boolean isAdPlaying();

    AdFrame getAdData();

    interface AdListener {
        void onStart();

        void onFinish();

        void onSkip();

        void onClose();
    }

    class DefaultAdListener implements AdListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onSkip() {

        }

        @Override
        public void onClose() {

        }
    }
}

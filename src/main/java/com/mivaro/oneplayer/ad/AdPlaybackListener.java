/*
 * Hooks around ad playback: start and end notices plus two intercept checks, one on progress and
 * one on seek, each returning a boolean the caller acts on.
 */
package com.mivaro.oneplayer.ad;

public interface AdPlaybackListener {
    void onAdStart();

    void onAdEnd();

    boolean onProgressIntercept(int adCurrentPos, int adTotalPos);

    boolean onSeekIntercept(int seekTime, int adTotalPos);

    /**
     * No-op base that never intercepts: both checks return false, so subclasses override only what
     * they need.
     */
    class AdPlaybackListenerAdapter implements AdPlaybackListener {

        @Override
        public void onAdStart() {

        }

        @Override
        public void onAdEnd() {

        }

        @Override
        public boolean onProgressIntercept(int adCurrentPos, int adTotalPos) {
            return false;
        }

        @Override
        public boolean onSeekIntercept(int seekTime, int adTotalPos) {
            return false;
        }
    }

}

/*
 * Mid-roll contract that adds a playing-state setter and timer cancellation to AdControl.
 */
package com.mivaro.oneplayer.control.control.own.ad;

public interface MidAdControl extends AdControl {
    void setAdPlaying(boolean isPlaying);

    void cancelTimers();
}

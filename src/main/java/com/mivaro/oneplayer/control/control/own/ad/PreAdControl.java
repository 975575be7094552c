/*
 * Pre-roll contract that adds continuing and seeking within the ad to AdControl.
 */
package com.mivaro.oneplayer.control.control.own.ad;

public interface PreAdControl extends AdControl {
    boolean continueAd();

    void seekAd(int position);
}

/*
 * An AdCondition that also reports the current position and duration for timed ad checks.
 */
package com.mivaro.oneplayer.control.control.own.ad;

import com.mivaro.oneplayer.ad.AdCondition;

public interface AdProgressSource extends AdCondition {
    int getCurrentPosition();

    int getDuration();
}

/*
 * Ad controller that can also request mid-roll breaks by position and record user seeks.
 */
package com.mivaro.oneplayer.ad;

public interface MidRollAdController extends AdController {

    void requestMidRoll(final int position);

    void setSeekedByUser(boolean seekedByUser);

}

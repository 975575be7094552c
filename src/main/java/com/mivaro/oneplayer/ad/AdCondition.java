/*
 * Yes/no check passed through start() to the ad player core.
 */
package com.mivaro.oneplayer.ad;

public interface AdCondition {

    boolean isAdAllowed();

}

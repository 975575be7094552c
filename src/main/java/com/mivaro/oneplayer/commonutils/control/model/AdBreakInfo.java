package com.mivaro.oneplayer.commonutils.control.model;

/**
 * An ad break (the ads played together at one point of the video), as the player's listeners are
 * told of it.
 */
public class AdBreakInfo {
    private String name;

    public String getName() {
        return name;
    }
}

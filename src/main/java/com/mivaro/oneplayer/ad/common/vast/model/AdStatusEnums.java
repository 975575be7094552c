package com.mivaro.oneplayer.ad.common.vast.model;

/**
 * Where an ad player is in its life.
 */
public enum AdStatusEnums {
    IDLE, INITED, REQUESTING, REQUESTED, PREPAREING, PREPARED, PLAYING, PAUSE, STOP, ADFINISH, ERROR, ADERROR
}

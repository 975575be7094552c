package com.mivaro.oneplayer.commonutils.control.model;

/**
 * One ad of a break, as the player's listeners are told of it when it changes.
 */
public class AdInfo {
}

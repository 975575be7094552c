/*
 * Single-method callback receiving an integer result and a string value.
 */
package com.zalnera.videoplayer;

public interface PeerLogCallback {
	public void invoke(int ret, String value);
}

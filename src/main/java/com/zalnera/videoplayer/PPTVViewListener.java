/*
 * Callbacks for an ad's last five seconds, hand-off to video, and ad requests.
 */
package com.zalnera.videoplayer;

public interface PPTVViewListener
{

	public abstract void onAdLast5Second();

	public abstract void pleasePlayVideo();

	public abstract void pleaseRequestAd();
}

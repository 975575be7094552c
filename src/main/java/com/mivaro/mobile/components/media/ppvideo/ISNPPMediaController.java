package com.mivaro.mobile.components.media.ppvideo;

import android.view.View;
import android.widget.MediaController;

/**
 * Follows android.widget.MediaController's show, hide and anchor API, with the player supplied
 * through setMediaPlayer.
 */
public interface ISNPPMediaController
{
	/**
	 * Set the view that acts as the anchor for the control view.
	 * This can for example be a VideoView, or your Activity's main view.
	 * @param view The view to which to anchor the controller when it is visible.
	 */
	void setAnchorView(View view);

	/**
	 * Control the action when the seekbar is dragged by the user.
	 * @param enabled whether the seekbar is enabled.
	 */
	void setEnabled(boolean enabled);

	/**
	 * True while the controller is visible, including during a show(int) timeout.
	 */
	boolean isShowing();

	/**
	 * show controller and it will auto hide after given duration.
	 * @param timeout The timeout in milliseconds.
	 */
	void show(int timeout);

	/**
	 * show controller.it will not hide automatically.
	 * @see #hide()
	 */
	void show();

	/**
	 * Hide the controller window immediately.
	 * @see #show()
	 */
	void hide();

	// This is where the magic happens:  hooking our PlayerControl up to the actual media player.
	void setMediaPlayer(MediaController.MediaPlayerControl player);

	/**
	 * update play and pause button's display.
	 */
	void updatePlayState();
	/**
	 * The listener gets true when the controller appears and false when it hides.
	 */
	void setOnVisibleChangedListener(OnVisibleChangedListener listener);

	public interface OnVisibleChangedListener
	{
		void onVisibleChanged(boolean visible);
	}
}

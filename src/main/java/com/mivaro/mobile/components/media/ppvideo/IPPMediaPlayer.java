package com.mivaro.mobile.components.media.ppvideo;

/**
 * PPMediaPlayer interface
 * 
 * Callback routines
 */

public interface IPPMediaPlayer {



	/**
	 * Status codes skip 0; STATUS_NONE uses -1.
	 */
	int STATUS_NONE = -1;
	int STATUS_PAUSE = 1;
	int STATUS_ERROR = 2;
	int STATUS_LOADING = 3;
	int STATUS_PLAYING = 4;
	int STATUS_COMPLETED = 5;

	// prepared callback
	interface OnPreparedListener
	{
		void onPrepared();
	}

	// play complete callback
	interface OnCompletionListener
	{
		void onCompletion();
	}

	// can not continue play callback
	interface OnErrorListener
	{

		/**
		 *
		 * can not continue play callback
		 */
		boolean onError(int what, int extra);
	}

	interface OnVideoProgressChangeListener {
		void onProgressChanged(int currentPosition);
	}

	interface OnVideoStatusChangeListener {
		/**
		 * videoStatus is expected to be one of the STATUS_* codes above.
		 */
		void onVideoStatusChanged(int videoStatus);
	}
}

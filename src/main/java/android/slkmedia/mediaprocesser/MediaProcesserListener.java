package android.slkmedia.mediaprocesser;

/**
 * MediaMerger calls only the error, info and end methods, and always on its own handler thread.
 */
public interface MediaProcesserListener {
	/**
	 * Report errors
	 */
	public void onMediaProcesserError(int errorCode);
	
	/**
	 * Report events
	 */
	public void onMediaProcesserInfo(int slkfid, int value);
	
	/**
	 * Report the detail information of media
	 */
	public void onMediaProcesserMediaDetailInfo(long duration,
			int videoWidth, int videoHeight);
	
	/**
	 * Report the thumbnail of media
	 */
	public void onMediaProcesserMediaThumbnail(
			String thumbnailPath);

	/**
	 * Report the end of processing
	 */
	public void onMediaProcesserEnd();
}

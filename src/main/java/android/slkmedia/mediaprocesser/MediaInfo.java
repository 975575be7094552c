/*
 * Each start queues one extraction on a single HandlerThread made on first use, so extractions run
 * one at a time in call order, each with its own MediaMetadataRetriever. stop only sets a volatile
 * flag that the frame loop reads before each frame, so the frame in hand still finishes and end is
 * still reported. release quits the thread with quitSafely and drops the listener, which every
 * callback checks for null first.
 */
package android.slkmedia.mediaprocesser;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads a video's duration and size and writes thumbCount frames, evenly spaced over the
 * duration, as PNG files into an output directory. Works on its own HandlerThread and reports
 * through the MediaProcesserListener: detail info, one thumbnail path per frame, then end, or
 * error (CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_INPUT_FILE_FAIL when the input can't be read).
 */
public class MediaInfo {
	private static final String TAG = "MediaInfo";

	private HandlerThread mHandlerThread = null;
	private Handler mHandler = null;
	private MediaProcesserListener mediaProcesserListener = null;
	/**
	 * Written on the caller's thread and read on the handler thread, hence volatile.
	 */
	private volatile boolean isStopped = false;

	public void setMediaProcesserListener(MediaProcesserListener listener) {
		mediaProcesserListener = listener;
	}

	public void start(final String inputPath, final String outputDir, final int thumbWidth,
			final int thumbHeight, final int thumbCount) {
		isStopped = false;
		// Null at first and after release, so a new thread is made then; otherwise the same queue
		// is reused.
		if (mHandlerThread == null) {
			mHandlerThread = new HandlerThread("MediaInfoHandler");
			mHandlerThread.start();
			mHandler = new Handler(mHandlerThread.getLooper());
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				extract(inputPath, outputDir, thumbWidth, thumbHeight, thumbCount);
			}
		});
	}

	private void extract(String inputPath, String outputDir, int thumbWidth, int thumbHeight, int thumbCount) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(inputPath);
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
			String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
			long durationMs = duration == null ? 0 : Long.parseLong(duration);
			if (mediaProcesserListener != null) {
				mediaProcesserListener.onMediaProcesserMediaDetailInfo(durationMs,
						width == null ? 0 : Integer.parseInt(width), height == null ? 0 : Integer.parseInt(height));
			}
			for (int i = 0; i < thumbCount && !isStopped; i++) {
				// Spreads frames from 0 to the full duration inclusive, in microseconds: 10000 ms
				// and 5 thumbnails give 0, 2500000, 5000000, 7500000 and 10000000 us. A single
				// thumbnail takes time 0, which avoids dividing by zero.
				long timeUs = thumbCount <= 1 ? 0 : durationMs * 1000 * i / (thumbCount - 1);
				Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
				// A frame the retriever cannot give is skipped without a callback, so that index
				// has no file and the names can have gaps.
				if (frame == null) {
					continue;
				}
				Bitmap thumb = Bitmap.createScaledBitmap(frame, thumbWidth, thumbHeight, true);
				String thumbPath = outputDir + "/" + i + ".png";
				if (savePng(thumb, thumbPath) && mediaProcesserListener != null) {
					mediaProcesserListener.onMediaProcesserMediaThumbnail(thumbPath);
				}
			}
			if (mediaProcesserListener != null) {
				mediaProcesserListener.onMediaProcesserEnd();
			}
		} catch (RuntimeException e) {
			// Reached when setDataSource fails or a metadata value is not a number; it is reported
			// as an open-input failure, and end is not sent.
			Log.w(TAG, "extract " + inputPath + " failed: " + e.getMessage());
			if (mediaProcesserListener != null) {
				mediaProcesserListener.onMediaProcesserError(
						MediaProcesserCommon.CALLBACK_MEDIA_PROCESSER_ERROR_OPEN_INPUT_FILE_FAIL);
			}
		} finally {
			try {
				retriever.release();
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * False when the file can't be opened or written or compress fails; the stream is closed
	 * either way.
	 */
	private static boolean savePng(Bitmap bitmap, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}

	public void stop() {
		isStopped = true;
	}

	public void release() {
		isStopped = true;
		if (mHandlerThread != null) {
			mHandlerThread.quitSafely();
			mHandlerThread = null;
			mHandler = null;
		}
		mediaProcesserListener = null;
	}
}

package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.YuvLuminanceSource;
import com.mivaro.mobile.psc.myinfo.rebate.ui.GSInputCodeActivity;

import java.util.Hashtable;

/**
 * Handles the decode and quit messages on the decode thread.
 */
public final class DecodeHandler extends Handler {

	private static final String TAG = DecodeHandler.class.getSimpleName();

	private final SuningActivity activity;
	private GSInputCodeActivity inputActivity;
	private final MultiFormatReader reader;

	/**
	 * Runs on the decode thread's looper; one reader, configured once with the hints, is reused
	 * for every frame.
	 */
	DecodeHandler(SuningActivity activity, GSInputCodeActivity inputActivity, Hashtable<DecodeHintType, Object> hints) {
		reader = new MultiFormatReader();
		reader.setHints(hints);
		this.activity = activity;
		this.inputActivity = inputActivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			// Stops this thread's looper, so DecodeThread.run returns and the thread ends.
			Looper.myLooper().quit();
			break;
		}
	}

	/**
	 * Decode the preview frame, and time how long it took. For efficiency, reuse the same reader
	 * objects from one decode to the next.
	 * 
	 * @param data
	 *            The YUV preview frame.
	 * @param width
	 *            The width of the preview frame.
	 * @param height
	 *            The height of the preview frame.
	 */
	private void decode(byte[] data, int width, int height) {
		long start = System.currentTimeMillis();
		Result rawResult = null;

		// 顺时针转90度
		byte[] rotatedData = new byte[data.length];
		// Pixel (x, y) lands at row x, column height-1-y of the rotated image. With width 4 and
		// height 3, pixel (0,0) goes to index 2. Only the first width*height bytes are written;
		// the rest stays zero.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotatedData[x * height + height - y - 1] = data[x + y * width];
			}
		}

		// 颠倒宽高
		int tmp = width;
		width = height;
		height = tmp;

		YuvLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);

		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
		try {
			// A frame with no readable code is normal; it falls through to decode_failed.
			rawResult = reader.decodeWithState(bitmap);
		} catch (ReaderException re) {
			// continue
		} finally {
			// Reset after every attempt so state does not carry into the next frame.
			reader.reset();
		}

		// Exactly one reply per frame: decode_succeeded carries the Result plus the rendered
		// bitmap under "barcode_bitmap"; decode_failed carries nothing.
		if (rawResult != null) {
			long end = System.currentTimeMillis();
			Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
			Message message = Message.obtain(inputActivity.getHandler(), R.id.decode_succeeded, rawResult);
			Bundle bundle = new Bundle();
			bundle.putParcelable("barcode_bitmap", source.renderBitmap());
			message.setData(bundle);
			message.sendToTarget();
		} else {
			Message message = Message.obtain(inputActivity.getHandler(), R.id.decode_failed);
			message.sendToTarget();
		}
	}

}

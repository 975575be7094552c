/*
 * Runs a Looper on its own thread so that barcode frames can be decoded away from the caller's
 * thread. The constructor fixes the decode hints. run() prepares the Looper, creates a
 * DecodeHandler with those hints, releases the latch, and then loops until that handler quits the
 * Looper on a quit message. Callers must start() the thread before calling getHandler(), which
 * blocks on the latch until the handler exists.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.zxing.BarcodeFormats;
import com.mivaro.mobile.psc.myinfo.rebate.ui.GSInputCodeActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public final class DecodeThread extends Thread {

	private final SuningActivity activity;
	private GSInputCodeActivity inputActivity;
	private final Hashtable<DecodeHintType, Object> hints;
	private Handler handler;
	private final CountDownLatch latch;

	DecodeThread(SuningActivity activity, GSInputCodeActivity inputActivity, Vector<BarcodeFormat> decodeFormats, String characterSet,
			ResultPointCallback resultPointCallback) {
		this.activity = activity;
		this.inputActivity = inputActivity;
		latch = new CountDownLatch(1);

		hints = new Hashtable<DecodeHintType, Object>(3);

		// Null or empty formats fall back to the one-dimensional, QR and Data Matrix sets
		// combined, while a non-empty vector is used exactly as given.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector<BarcodeFormat>();
			
            decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}

		// Hashtable rejects null values, so resultPointCallback must be non-null or this line
		// throws NullPointerException.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler() {
		try {
			// An interrupt ends the wait early and is ignored, so the returned handler may then
			// still be null.
			latch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, inputActivity, hints);
		latch.countDown();
		Looper.loop();
	}

}

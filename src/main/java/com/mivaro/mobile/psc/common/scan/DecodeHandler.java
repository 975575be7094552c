/*
 * Runs on the decode thread's looper. A decode message carries the preview bytes in obj and the
 * frame's width and height in arg1 and arg2. The handler rotates the luminance plane upright, runs
 * zxing on it, and posts the outcome to whatever handler the callback returns at that moment.
 */
package com.mivaro.mobile.psc.common.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.common.zxing.YuvLuminanceSource;

import java.util.Hashtable;

/**
 * On the decode thread: decodes each preview frame (turned upright, as the camera delivers it on
 * its side) with zxing and tells the scan's handler decode_succeeded, with the code and its
 * picture, or decode_failed; quit ends the thread's looper.
 */
final class DecodeHandler extends Handler {

    private final ScanCallback callback;
    private final MultiFormatReader reader;

    DecodeHandler(ScanCallback callback, Hashtable<DecodeHintType, Object> hints) {
        this.callback = callback;
        // The hints are set once here, and each frame then uses decodeWithState, which keeps those
        // hints; decode(image) would clear them.
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quits this thread's looper, so no further frames are decoded and the thread's loop
            // can end.
            Looper.myLooper().quit();
        }
    }

    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the Y plane, are copied, turned a quarter clockwise.
        // Pixel (x, y) goes to row x, column height-1-y. For a 4x3 frame, (0,0) lands at index 2,
        // the end of the first 3-wide row.
        byte[] rotatedData = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
        }
        // Width and height are passed swapped because the rotated image is height pixels wide and
        // width pixels tall.
        YuvLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, height, width);
        Result rawResult = null;
        try {
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Clears the reader's state after every frame, whether or not a code was found, so one
            // frame's attempt does not carry into the next.
            reader.reset();
        }
        // If the callback has no handler yet, the result is dropped and nothing is posted.
        Handler handler = callback.getDecodeHandler();
        if (handler == null) {
            return;
        }
        if (rawResult != null) {
            Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The grey picture is attached under "barcode_bitmap" in the message's data, while the
            // zxing Result travels in obj.
            bundle.putParcelable("barcode_bitmap", source.renderBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message.obtain(handler, R.id.decode_failed).sendToTarget();
        }
    }
}

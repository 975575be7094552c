/*
 * Runs the code input screen's scan loop on two threads. The constructor starts the preview and
 * asks for a frame, each frame goes to the decode thread's handler, and decode posts success or
 * failure back here. A failure asks for the next frame, so the loop repeats until a code is read.
 * A success passes the Result to the screen, and scanning resumes only on a restart_preview
 * message. stopDecoding ends the loop, and every message after it is ignored.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.rebate.ui.GSInputCodeActivity;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderResultPointCallback;
import com.mivaro.mobile.psc.common.zxing.BarcodeFormats;
import com.mivaro.mobile.psc.common.zxing.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The code input screen's scan loop: asks the camera for a frame, decodes it (turned upright) on
 * its own thread, hands a code to the screen's handleDecode and asks for the next frame when none
 * was found. With no formats given it reads 1D, QR and Data Matrix codes.
 */
public final class GSInputCodeActivityHandler extends Handler {
    private final GSInputCodeActivity activity;
    private final HandlerThread decodeThread = new HandlerThread("gs-input-code-decode");
    private final Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * True from restartPreview until a code is found; it stops duplicate frame requests and ends
     * the auto-focus repeat.
     */
    private boolean previewing;
    /**
     * Set once by stopDecoding; after that handleMessage drops every message, including auto-focus
     * answers still arriving.
     */
    private boolean done;

    public GSInputCodeActivityHandler(GSInputCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // Null or empty formats fall back to every 1D, QR and Data Matrix format, put in a new
        // vector.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        }
        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultPointCallback(activity.getViewfinderView()));
        reader.setHints(hints);
        // The thread must be started before getLooper is called; the decode handler then runs
        // decode away from this handler's thread.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == R.id.decode) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        CameraManager.get().startPreview();
        restartPreview();
    }

    @Override
    public void handleMessage(Message message) {
        if (done) {
            return;
        }
        if (message.what == R.id.restart_preview) {
            restartPreview();
        } else if (message.what == R.id.decode_succeeded) {
            // No frame is requested here, so the loop stays paused until restart_preview arrives.
            previewing = false;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
        } else if (message.what == R.id.auto_focus && previewing) {
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
        }
    }

    /** Runs on the decode thread: the portrait frame is turned upright before it is read. */
    private void decode(byte[] data, int width, int height) {
        // Rotates 90 degrees clockwise into an image height wide and width tall: source pixel (x,
        // y) lands at row x, column height-1-y. With width 4 and height 2, source index 7 (x 3, y
        // 1) goes to 3*2+0 = 6. Only the first width*height bytes are moved, so the luminance
        // source gets the swapped sizes.
        byte[] rotated = new byte[data.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(rotated, height, width))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset after every frame, found or not, so no reader state carries into the next
            // frame.
            reader.reset();
        }
        if (result != null) {
            Message.obtain(this, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(this, R.id.decode_failed).sendToTarget();
        }
    }

    /** Stops the preview and the decode thread; answers still queued are dropped. */
    public void stopDecoding() {
        done = true;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreview() {
        // Guarded so repeated restart messages do not queue extra frame requests.
        if (!previewing) {
            previewing = true;
            CameraManager.get().requestPreviewFrame(decodeHandler, R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            activity.drawViewfinder();
        }
    }
}

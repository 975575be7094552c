/*
 * Runs a barcode scan loop on the thread that owns this Handler. The constructor starts a
 * DecodeThread and the camera preview, then asks the camera to send preview frames to the decode
 * thread's handler under R.id.decode. Outcomes come back here as decode_succeeded or decode_failed
 * messages, and results go to the ScanCallback. A three-value state, shared by handleMessage,
 * restartPreview and quit, decides whether new frames and autofocus are requested. quit stops the
 * preview and waits for the decode thread to end.
 */
package com.mivaro.mobile.psc.common.scan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderResultPointCallback;

import java.util.Vector;

public final class CaptureHandler extends Handler {

    /**
     * PREVIEW means a frame request is outstanding and autofocus keeps re-arming; SUCCESS means
     * waiting for a restart; DONE is set by quit and blocks both.
     */
    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private static final String TAG = CaptureHandler.class
            .getSimpleName();

    private final Activity activity;
    private final DecodeThread decodeThread;
    private ScanCallback captureListener;
    private State state;

    public CaptureHandler(Activity activity, ScanCallback captureListener,
                          Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        this.captureListener = captureListener;
        decodeThread = new DecodeThread(captureListener, decodeFormats,
                characterSet,
                new ViewfinderResultPointCallback(
                        captureListener.getViewfinder()));
        decodeThread.start();
        // SUCCESS is set first so that restartPreview's guard passes and issues the first frame
        // request; with PREVIEW the call below would do nothing.
        state = State.SUCCESS;

        //TODO 是否应该放到onForeground中?
        CameraManager.get().startPreview();

        restartPreview();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case R.id.restart_preview:
                Log.d(TAG, "Got restart preview message");
                restartPreview();
                break;
            case R.id.decode_succeeded:
                Log.d(TAG, "Got decode succeeded message");
                // Leaving PREVIEW stops the autofocus loop, and no new frame is requested until
                // restart_preview arrives or restartPreview is called.
                state = State.SUCCESS;
                Bundle bundle = message.getData();
                // The bundle may carry a bitmap of the decoded frame; a missing bundle or key
                // gives null.
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle
                        .getParcelable("barcode_bitmap");
                captureListener
                        .onDecodeResult((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                // We're decoding as fast as possible, so when one
                // decode fails,
                // start another.
                state = State.PREVIEW;
                // Returning to PREVIEW also keeps the auto_focus case re-arming focus while this
                // next frame is decoded.
                CameraManager.get().requestPreviewFrame(
                        decodeThread.getHandler(), R.id.decode);
                break;
            case R.id.return_scan_result:
                Log.d(TAG, "Got return scan result message");
                activity.setResult(Activity.RESULT_OK,
                        (Intent) message.obj);
                activity.finish();
                break;
            case R.id.launch_product_query:
                Log.d(TAG, "Got product query message");
                String url = (String) message.obj;
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                activity.startActivity(intent);
                break;
            case R.id.auto_focus:
                // Autofocus is re-requested only in PREVIEW, so the loop ends on its own after a
                // success or quit.
                if (state == State.PREVIEW) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
        }
    }

    public void quit() {
        // DONE is set before stopping so that a late auto_focus message or restartPreview call
        // does nothing.
        state = State.DONE;
        CameraManager.get().stopPreview();
        Message quit = Message
                .obtain(decodeThread.getHandler(), R.id.quit);
        quit.sendToTarget();
        try {
            // Blocks the caller until the decode thread has handled quit and ended; an interrupt
            // is ignored and the cleanup still runs.
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }

        // Be absolutely sure we don't send any queued up messages
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    public void restartPreview() {
        // Acts only from SUCCESS, so repeated calls while already in PREVIEW, or after quit, add
        // no duplicate frame or focus requests.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager.get().requestPreviewFrame(
                    decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            captureListener.drawViewfinder();
        }
    }

}

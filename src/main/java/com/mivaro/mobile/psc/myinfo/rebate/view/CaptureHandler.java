package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderResultPointCallback;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.zxing.CameraManager;
import com.mivaro.mobile.psc.myinfo.rebate.ui.GSInputCodeActivity;

import java.util.Vector;

/**
 * The scan loop of the code input screen: asks the camera for frames, hands them to the decode
 * thread, passes a decoded code to the screen's handleDecode and asks for the next frame when one
 * fails.
 */
public final class CaptureHandler extends Handler {

    private final GSInputCodeActivity inputActivity;
    private final DecodeThread decodeThread;
    /** True while a frame decode is pending; restartPreview acts only when it is false. */
    private boolean previewing;
    private boolean done;

    public CaptureHandler(SuningActivity activity, GSInputCodeActivity inputActivity,
                          Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.inputActivity = inputActivity;
        decodeThread = new DecodeThread(activity, inputActivity, decodeFormats, characterSet,
                new ViewfinderResultPointCallback(inputActivity.getViewfinderView()));
        decodeThread.start();
        CameraManager.get().startPreview();
        restartPreview();
    }

    @Override
    public void handleMessage(Message message) {
        if (done) {
            return;
        }
        switch (message.what) {
            case R.id.restart_preview:
                restartPreview();
                break;
            case R.id.decode_succeeded:
                previewing = false;
                Bundle bundle = message.getData();
                Bitmap barcode = bundle == null ? null : (Bitmap) bundle.getParcelable("barcode_bitmap");
                inputActivity.handleDecode((Result) message.obj, barcode);
                break;
            case R.id.decode_failed:
                CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
                break;
            case R.id.auto_focus:
                if (previewing) {
                    CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
                }
                break;
        }
    }

    /** Stops the preview and the decode thread, and drops the results still queued. */
    public void quitSynchronously() {
        done = true;
        CameraManager.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
        removeMessages(R.id.restart_preview);
    }

    private void restartPreview() {
        if (!previewing) {
            previewing = true;
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
            inputActivity.drawViewfinder();
        }
    }
}

/*
 * Bridges the capture screen to the shared scan loop. The constructor builds a scan.CaptureHandler
 * whose callback points viewfinder drawing and decode results at the CaptureActivity. The
 * constructor also names the scan loop itself as the handler that receives decode outcomes. This
 * class handles only restart_preview and the shutdown.
 */
package com.mivaro.mobile.psc.common.zxing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.scan.ScanCallback;
import com.mivaro.mobile.psc.common.zxing.view.CaptureActivity;

import java.util.Vector;

/**
 * The code scanner's handler: the common scan loop (scan.CaptureHandler) run for the capture
 * screen, whose viewfinder it draws and to whose handleDecode each decoded code goes.
 */
public final class CaptureHandler extends Handler {

    /**
     * Stays null until the constructor's assignment completes, so getDecodeHandler returns null
     * before then.
     */
    private com.mivaro.mobile.psc.common.scan.CaptureHandler scanHandler;

    public CaptureHandler(Activity activity, final CaptureActivity captureActivity,
                          Vector<BarcodeFormat> decodeFormats, String characterSet) {
        scanHandler = new com.mivaro.mobile.psc.common.scan.CaptureHandler(activity, new ScanCallback() {
            @Override
            public ViewfinderView getViewfinder() {
                return captureActivity.getViewfinderView();
            }

            @Override
            public Handler getDecodeHandler() {
                // Decode outcomes go straight to the scan loop, not to this handler.
                return scanHandler;
            }

            @Override
            public void drawViewfinder() {
                captureActivity.drawViewfinder();
            }

            @Override
            public void onDecodeResult(Result result, Bitmap bitmap) {
                captureActivity.handleDecode(result, bitmap);
            }
        }, decodeFormats, characterSet);
    }

    @Override
    public void handleMessage(Message message) {
        // Any message other than restart_preview is ignored here.
        if (message.what == R.id.restart_preview) {
            scanHandler.restartPreview();
        }
    }

    /**
     * Stops the scan loop first, then drops queued restart requests, so the preview is not started
     * again after shutdown.
     */
    public void quitSynchronously() {
        scanHandler.quit();
        removeMessages(R.id.restart_preview);
    }
}

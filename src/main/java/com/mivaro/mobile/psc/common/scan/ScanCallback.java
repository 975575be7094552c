package com.mivaro.mobile.psc.common.scan;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.zxing.Result;
import com.mivaro.mobile.lsy.sales.zxing.ViewfinderView;

/**
 * The contract a decoding pipeline uses to reach the scan screen's viewfinder, decode handler and
 * result callback.
 */
public interface ScanCallback {
    ViewfinderView getViewfinder();

    Handler getDecodeHandler();

    void drawViewfinder();

    void onDecodeResult(Result result, Bitmap bitmap);
}

/*
 * Declares a single-method callback that hands over one Bitmap.
 */
package com.mivaro.mobile.lsy.base.image.callback;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}

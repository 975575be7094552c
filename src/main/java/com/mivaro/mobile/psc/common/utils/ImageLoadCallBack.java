/*
 * Callback that receives a loaded bitmap, its URL and its load statistics.
 */
package com.mivaro.mobile.psc.common.utils;

import android.graphics.Bitmap;

public interface ImageLoadCallBack {
    public void onLoadCompleted(Bitmap bitmap, String url, ImageLoadedParams mImageLoadedParams);
}

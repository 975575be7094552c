/*
 * Callback that receives a loaded bitmap, its URL and load details.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.graphics.Bitmap;

public interface ImageLoadCallBack {
    void onLoadCompleted(Bitmap bitmap, String url, ImageLoadedParams imageLoadedParams);
}

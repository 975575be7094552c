/*
 * Stand-in for the Huawei HiAI vision SDK (outside code, not served by any registry). The device
 * service is not here: it never connects; super-resolution scales the image up by the configured
 * factor with bilinear filtering.
 */
package com.huawei.hiai.vision.visionkit.image;

import android.graphics.Bitmap;

public class ImageResult {
    private final Bitmap bitmap;

    public ImageResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

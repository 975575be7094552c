/*
 * Stand-in for the Huawei HiAI vision SDK (outside code, not served by any registry). The device
 * service is not here: it never connects; super-resolution scales the image up by the configured
 * factor with bilinear filtering.
 */
package com.huawei.hiai.vision.image.sr;

import android.content.Context;
import android.graphics.Bitmap;

import com.huawei.hiai.vision.visionkit.common.Frame;
import com.huawei.hiai.vision.visionkit.image.ImageResult;
import com.huawei.hiai.vision.visionkit.image.sr.SuperResolutionConfiguration;

public class ImageSuperResolution {
    private SuperResolutionConfiguration configuration = new SuperResolutionConfiguration(1.0f, 0);

    public ImageSuperResolution(Context context) {
    }

    public void setSuperResolutionConfiguration(SuperResolutionConfiguration configuration) {
        this.configuration = configuration;
    }

    /** Null for a frame without a bitmap; the callback (for an asynchronous run) is not used. */
    public ImageResult doSuperResolution(Frame frame, Object callback) {
        Bitmap in = frame == null ? null : frame.getBitmap();
        if (in == null) {
            return null;
        }
        float scale = configuration.getScale();
        int w = Math.max(1, Math.round(in.getWidth() * scale));
        int h = Math.max(1, Math.round(in.getHeight() * scale));
        return new ImageResult(Bitmap.createScaledBitmap(in, w, h, true));
    }
}

/*
 * Stand-in for the Megvii (Face++) liveness detection SDK (outside code, not served by any
 * registry): the classes its first-commit files and the face check screens name. The native
 * detector is not here and its licence is always refused, so no detector starts.
 */
package com.megvii.livenessdetection.impl;

import android.graphics.Rect;

import com.megvii.livenessdetection.DetectionFrame;

/** A camera preview frame (NV21) in which the stand-in finds no face. */
public class FrameBuffer extends DetectionFrame {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int rotation;

    public FrameBuffer(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /** The luminance plane of the crop, scaled to the output size (nearest pixel). */
    @Override
    public byte[] cropFrame(Rect crop, boolean flipHorizontal, int outputWidth, int outputHeight, boolean rotateClockWise,
                            boolean flipValues, int paddingPixels) {
        byte[] out = new byte[outputWidth * outputHeight];
        for (int y = 0; y < outputHeight; y++) {
            for (int x = 0; x < outputWidth; x++) {
                int sx = crop.left + x * crop.width() / Math.max(1, outputWidth);
                int sy = crop.top + y * crop.height() / Math.max(1, outputHeight);
                if (flipHorizontal) {
                    sx = crop.right - 1 - (sx - crop.left);
                }
                int i = sy * width + sx;
                out[y * outputWidth + x] = i >= 0 && i < data.length && i < width * height ? data[i] : 0;
            }
        }
        return out;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getRotation() {
        return rotation;
    }
}

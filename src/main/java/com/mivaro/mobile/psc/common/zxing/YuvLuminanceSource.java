/*
 * Wraps a frame's bytes for zxing without copying them at construction. Only the first
 * dataWidth*dataHeight bytes are read, as rows of dataWidth. getRow and getMatrix copy out of that
 * region, and renderBitmap turns it into an opaque grey picture of the same size.
 */
package com.mivaro.mobile.psc.common.zxing;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * The luminance of a camera preview frame: the Y plane at the start of a YUV (NV21) frame, as
 * the decoder reads it; renderBitmap draws it as a grey picture of the scanned code.
 */
public final class YuvLuminanceSource extends LuminanceSource {

    private final byte[] yuvData;
    private final int dataWidth;
    private final int dataHeight;

    public YuvLuminanceSource(byte[] yuvData, int dataWidth, int dataHeight) {
        super(dataWidth, dataHeight);
        // A buffer shorter than width*height is rejected. A longer one, such as a full NV21 frame
        // with its colour data, is accepted, and the tail is never read.
        if (yuvData.length < dataWidth * dataHeight) {
            throw new IllegalArgumentException("The frame is smaller than its size");
        }
        this.yuvData = yuvData;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= dataHeight) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        // A caller's row array is reused when it is long enough, and only its first dataWidth
        // bytes are overwritten.
        if (row == null || row.length < dataWidth) {
            row = new byte[dataWidth];
        }
        System.arraycopy(yuvData, y * dataWidth, row, 0, dataWidth);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        // Returns a fresh copy each call, so changes to the matrix do not reach the frame.
        byte[] matrix = new byte[dataWidth * dataHeight];
        System.arraycopy(yuvData, 0, matrix, 0, matrix.length);
        return matrix;
    }

    public Bitmap renderBitmap() {
        int[] pixels = new int[dataWidth * dataHeight];
        for (int i = 0; i < pixels.length; i++) {
            // The & 0xff reads the signed byte as 0 to 255. For example, 0x80 gives grey 128, and
            // 128*0x010101 with full alpha becomes 0xFF808080.
            int grey = yuvData[i] & 0xff;
            pixels[i] = 0xFF000000 | (grey * 0x00010101);
        }
        Bitmap bitmap = Bitmap.createBitmap(dataWidth, dataHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, dataWidth, 0, 0, dataWidth, dataHeight);
        return bitmap;
    }
}

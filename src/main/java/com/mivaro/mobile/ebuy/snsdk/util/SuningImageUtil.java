package com.mivaro.mobile.ebuy.snsdk.util;

import android.graphics.BitmapFactory;

/**
 * Sizing of decoded images.
 */
public final class SuningImageUtil {

    private SuningImageUtil() {
    }

    /**
     * The power-of-two sample size that keeps the decoded image within both limits: the shorter
     * side at least minSideLength (-1 for no limit) and at most maxNumOfPixels pixels (-1 for no
     * limit). The options hold the image's bounds.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        return (initialSize + 7) / 8 * 8;
    }

    /**
     * The picture file, decoded down to at most 1280 x 1280 pixels; null when it can't be read.
     */
    public static android.graphics.Bitmap getBitmapFromSd(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = computeSampleSize(options, -1, 1280 * 1280);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double width = options.outWidth;
        double height = options.outHeight;
        int lowerBound = maxNumOfPixels <= 0 ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        int upperBound = minSideLength <= 0 ? 128
                : (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if (maxNumOfPixels <= 0 && minSideLength <= 0) {
            return 1;
        }
        return minSideLength <= 0 ? lowerBound : upperBound;
    }
}

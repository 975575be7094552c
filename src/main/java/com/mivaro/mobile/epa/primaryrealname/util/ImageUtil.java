package com.mivaro.mobile.epa.primaryrealname.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of a card image for upload: JPEG at quality 90.
 */
public class ImageUtil {

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}

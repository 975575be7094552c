/*
 * Two static helpers for an ImageView's bitmap: one decodes a drawable resource into a bitmap and
 * shows it, the other takes the shown bitmap off the view and frees it. Both do nothing when the
 * view is null.
 */
package com.mivaro.mobile.psc.base.guide.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class ImageHelper {
    /**
     * Set bitmap image resource and decode from resource id
     *
     * @param imageView target view
     * @param resID     resource id
     */
    public static void setBitmapFromResource(ImageView imageView, int resID) {
        if (null != imageView) {
            imageView.setImageBitmap(BitmapFactory.decodeResource(imageView.getResources(), resID));
        }
    }

    /**
     * Recycle bitmap
     */
    public static void recycleBitmap(ImageView imageView) {
        if (null != imageView) {
            if (imageView.getDrawable() != null) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                // The view is cleared before the bitmap is recycled, so it never draws a recycled
                // bitmap.
                imageView.setImageDrawable(null);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

}

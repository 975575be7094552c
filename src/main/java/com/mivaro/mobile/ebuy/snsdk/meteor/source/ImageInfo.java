/*
 * An immutable record of one load result: a drawable plus its width and height in pixels. Each
 * constructor turns missing input into an empty result (null drawable, 0×0), and isLoadSuccess
 * reports failure by checking for that null drawable. Listeners receive it through LoadListener.
 */
package com.mivaro.mobile.ebuy.snsdk.meteor.source;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mivaro.mobile.ebuy.snsdk.cache.SuningDrawable;

public class ImageInfo {

    public final Drawable drawable;

    public final int imageWidth;

    public final int imageHeight;

    public ImageInfo() {
        this.drawable = null;
        imageWidth = 0;
        imageHeight = 0;
    }

    public ImageInfo(Resources resources, Bitmap bitmap) {
        // A recycled bitmap counts as missing, so the result never holds a bitmap that can no
        // longer be drawn.
        if (null == bitmap || bitmap.isRecycled()) {
            drawable = null;
            imageWidth = 0;
            imageHeight = 0;
        } else {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
            drawable = new SuningDrawable(resources, bitmap);
        }
    }

    public ImageInfo(Drawable drawable) {
        if (null != drawable) {
            this.drawable = drawable;
            // For drawables with no intrinsic size, Android returns -1 here, so the size can be
            // negative even on success.
            imageWidth = drawable.getIntrinsicWidth();
            imageHeight = drawable.getIntrinsicHeight();
        } else {
            this.drawable = null;
            imageWidth = 0;
            imageHeight = 0;
        }
    }

    /**
     * 获取图片Drawable
     *
     * @return 图片Drawable
     */
    public Drawable getDrawable() {
        return drawable;
    }

    /**
     * 获取图片bitmap，如果不是BitmapDrawable或bitmap已回收则为null
     *
     * @return 图片bitmap
     */
    public Bitmap getBitmap() {
        Bitmap bitmap = null;
        // Only a BitmapDrawable exposes a bitmap. Any other drawable type, or a bitmap recycled
        // since construction, yields null.
        if (null != drawable && drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap.isRecycled()) {
                bitmap = null;
            }
        }
        return bitmap;
    }

    /**
     * 判断图片是否加载成功
     *
     * @return 是否加载成功
     */
    public boolean isLoadSuccess() {
        return null != drawable;
    }
}

/*
 * Turns a decoded image into a round one for Glide: it cuts the centred square of the shorter side
 * and paints it as a circle on a square bitmap taken from Glide's pool. The requested output size
 * is ignored, so the result's side equals the source's shorter side. updateDiskCacheKey feeds a
 * fixed string, so every instance shares one disk cache identity.
 */
package com.mivaro.mobile.lsy.base.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.security.MessageDigest;

public class CircleCropTransformation extends BitmapTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pool, toTransform, new Integer(outWidth), new Integer(outHeight)}, this, changeQuickRedirect, false, 9837, new Class[]{BitmapPool.class, Bitmap.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        return cropToCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Changing this string changes the key, so results cached under the old key would no
        // longer match.
        messageDigest.update("com.mivaro.mobile.lsy.base.image.transform.CircleCropTransformation".getBytes(Key.CHARSET));
    }

    private static Bitmap cropToCircle(BitmapPool pool, Bitmap source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pool, source}, null, changeQuickRedirect, true, 9838, new Class[]{BitmapPool.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (source == null) {
            return null;
        }
        // For a 300x200 source, size is 200 and the crop starts at x 50, y 0; the integer division
        // rounds down, so a 301x200 source also starts at x 50.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Glide's pool hands back transparent pixels, so the corners outside the circle stay
        // clear.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // For size 200 the circle is centred at (100,100) with radius 100 and touches all four
        // edges; the shader is anchored at the origin, so square pixels line up one to one.
        float r = ((float) size) / 2.0f;
        canvas.drawCircle(r, r, r, paint);
        return result;
    }
}

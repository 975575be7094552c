/*
 * In-memory bitmap store for Volley's ImageLoader, keyed by whatever key the loader passes and
 * trimmed least-recently-used first.
 */
package com.mivaro.mobile.paysdk.pay.common.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

public class LruImageCache implements ImageLoader.ImageCache {

    /**
     * The limit is in bytes because sizeOf returns bytes: a 100×100 bitmap with 400 row bytes
     * counts 40000 of the 10485760.
     */
    private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(10 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return sizeOfBitmap(key, value);
        }

        protected int sizeOfBitmap(String key, Bitmap value) {
            return value.getRowBytes() * value.getHeight();
        }
    };

    @Override
    public Bitmap getBitmap(String url) {
        return cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}

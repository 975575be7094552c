/*
 * Loads local pictures into views without blocking the main thread. A cache hit is delivered at
 * once. On a miss, the path is decoded on one of two worker threads at a reduced size, the bitmap
 * is cached, and it is posted back to the main thread. The view's tag holds the path it last asked
 * for, and a result is delivered only if the tag still matches. destroy stops the workers and
 * empties the cache, and later misses are then ignored.
 */
package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 描述：相册图片的加载：本机图片按显示大小缩小后解码（后台线程），放进内存缓存；视图被复用给别的图片时，
 * 旧图片的结果不再设给它
 */
public class ImageLoaderForCamera {

    /**
     * Keyed by file path, so the same file asked for at two sizes shares whichever bitmap was
     * cached first.
     */
    private final LruCache<String, Bitmap> memoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoaderForCamera(Context context) {
        // The cache budget is one eighth of the heap limit in bytes, matching sizeOf below: a 256
        // MB limit gives a 32 MB cache.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows the file at the path in the view, decoded at about the given size; the placeholder
     * shows meanwhile. With a listener, the listener gets the bitmap instead of the view.
     */
    public void loadImageFromSD(final String path, final ImageView view, int placeholder, final int width,
                                final int height, final ImageLoader.OnLoadCompleteListener listener) {
        if (view == null || TextUtils.isEmpty(path)) {
            return;
        }
        // Set before any early return, so a decode still running for this view's previous path
        // sees a different tag and is dropped.
        view.setTag(path);
        Bitmap cached = memoryCache.get(path);
        if (cached != null) {
            deliver(cached, path, view, listener);
            return;
        }
        if (placeholder > 0) {
            view.setImageResource(placeholder);
        }
        // After destroy the executor is shut down and execute would throw
        // RejectedExecutionException, so the call leaves only the placeholder.
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; an unreadable file simply leaves the placeholder in
                // place.
                final Bitmap bitmap = decode(path, width, height);
                if (bitmap == null) {
                    return;
                }
                // Cached even when the view has moved on, so the next request for this path is a
                // hit.
                memoryCache.put(path, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the main thread, where the tag is set, so this comparison
                        // cannot race with a newer request for the same view.
                        if (path.equals(view.getTag())) {
                            deliver(bitmap, path, view, listener);
                        }
                    }
                });
            }
        });
    }

    /**
     * A listener takes over the bitmap entirely, and the view is not set here in that case.
     */
    private void deliver(Bitmap bitmap, String path, ImageView view, ImageLoader.OnLoadCompleteListener listener) {
        if (listener != null) {
            listener.onLoadComplete(bitmap, view, path, new ImageLoadedParams(0L));
        } else {
            view.setImageBitmap(bitmap);
        }
    }

    /** Decodes with the largest power-of-two reduction that keeps both sides at least the size asked. */
    private static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Sample sizes double while the halved image still covers the asked size. For
            // 4000x3000 asked at 1000x750, 2 passes (2000x1500) and 4 passes (1000x750), but 8
            // fails (500<1000), so the result is 4.
            while (bounds.outWidth / (sampleSize * 2) >= width && bounds.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Stops the loading and lets go of the cached pictures. */
    public void destroy() {
        // Interrupts running decodes and drops queued ones; bitmaps already shown in views stay
        // there.
        executor.shutdownNow();
        memoryCache.evictAll();
    }
}

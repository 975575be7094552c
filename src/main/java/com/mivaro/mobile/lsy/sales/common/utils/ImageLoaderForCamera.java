/*
 * Loads bitmaps from local file paths into ImageViews on a fixed pool of five worker threads. It
 * keeps an in-memory LRU cache of decoded bitmaps keyed by the request string, and a DiskLruCache
 * that all instances share. loadImageFromSD checks the memory cache first; otherwise it shows a
 * placeholder, decodes the file on a worker at a reduced sample size, caches the result and passes
 * it to a main-thread handler, which calls the listener or sets the bitmap. A view tag stores the
 * latest URL asked for each view, so stale results for reused views are dropped. Most methods
 * first let PatchProxy return a replacement result; destory stops the pool and empties the memory
 * cache.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.jakewharton.disklrucache.DiskLruCache;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoadedParams;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each instance owns its own thread pool, handler and memory cache; only the disk cache and the
 * default placeholder id are static.
 */
public class ImageLoaderForCamera {
    private static final String TAG = "ImageLoader";

    /**
     * Passed to every PatchProxy.proxy call in this class; whenever the proxy reports isSupported,
     * its result is used and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so it is opened by the first constructor that finds it null and reused by later
     * instances; it stays null if opening throws, and the next constructor tries again.
     */
    private static DiskLruCache mDiskLruCache;

    /**
     * Used as the key for View.setTag/getTag to remember the URL last requested for a view, so it
     * must be an id resource declared by the app, as the platform rejects other keys.
     */
    private int mLoadingImageId;

    /**
     * Read only by the one-argument constructor, so a new value set through setDefaultLoadImageId
     * affects only instances created after that call.
     */
    private static int DEFAULT_LOAD_IMAGE_ID = -1;

    /**
     * Fixed at five threads; extra requests queue until a thread is free.
     */
    private ExecutorService executorService;

    private LoadHandler mHandler;

    private SuningLruCache mMemoryCache;

    /**
     * With ONLY_MEMORY, the memory cache is read and written but saveImageInSDCard writes nothing
     * to disk.
     */
    private CacheType mCacheType = CacheType.ONLY_MEMORY;

    /**
     * ONLY_SDCARD turns off both memory-cache reads and writes, ONLY_MEMORY skips disk writes, and
     * MEMORY_SDCARD keeps both.
     */
    public enum CacheType {
        ONLY_MEMORY, // 只缓存在手机内存
        ONLY_SDCARD, // 只缓存在SDCard
        MEMORY_SDCARD; // 两者都缓存

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Called on the handler's thread with a bitmap that may be null; the params carry 0 as the
     * elapsed time for a memory hit and -1 for a file decode.
     */
    public interface OnLoadCompleteListener {
        public void onLoadComplete(Bitmap bitmap, View view, String requestUrl,
                ImageLoadedParams loadedParams);
    }

    public static void setDefaultLoadImageId(int defaultLoadImageId) {
        DEFAULT_LOAD_IMAGE_ID = defaultLoadImageId;
    }

    public ImageLoaderForCamera(Context context) {
        this(context, ImageLoaderForCamera.DEFAULT_LOAD_IMAGE_ID);
    }

    /**
     * Must run on a thread with a Looper, since the handler created below binds to the
     * constructing thread.
     */
    public ImageLoaderForCamera(Context context, int loadingImageId) {
        super();
        mLoadingImageId = loadingImageId;
        // A sixteenth of the heap, in bytes, the unit sizeOf reports. For example, a 256 MB heap
        // gives 268435456 / 16 = 16777216, a 16 MB memory cache per instance.
        int memory = (int) (Runtime.getRuntime().maxMemory() / 16);

        mMemoryCache = new SuningLruCache(memory);

        // This check only opens the cache when no earlier instance has opened it.
        if (mDiskLruCache == null) {
            File cacheDir = getDiskCacheDir(context, "suning_ebuy");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            try {
                // Passing the app's versionCode makes DiskLruCache discard stored entries after an
                // upgrade; each entry holds one value, and the cache is capped at 10 * 1024 * 1024
                // = 10485760 bytes.
                mDiskLruCache = DiskLruCache.open(cacheDir,
                        getAppVersion(context), 1, 10 * 1024 * 1024);
            } catch (IOException e) {
                // A failed open is only logged, and the loader still works with memory caching
                // alone.
                SuningLog.e(TAG, e.getMessage());
            }
        }
        executorService = Executors.newFixedThreadPool(5);
        // The handler keeps only a weak reference, so pending posts do not keep this loader alive.
        mHandler = new LoadHandler(this);
    }

    public void setBitmapCompressFormat(Bitmap.CompressFormat format) {
    }

    /**
     * Takes effect on the next cache read or write; existing memory entries stay as they are.
     */
    public void setBitmapCacheType(CacheType type) {
        mCacheType = type;
    }

    /**
     * 需要考虑到访问SDCard权限
     *
     * @param context
     * @param uniqueName
     * @return
     */
    private File getDiskCacheDir(Context context, String uniqueName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uniqueName}, this, changeQuickRedirect, false, 19693,
                new Class[]{Context.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }

        if (context == null) {
            return null;
        }
        String cachePath;
        // External cache is used when storage is mounted or built-in, but getExternalCacheDir can
        // still return null, so the line below falls back to the internal cache dir.
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            File externalCache = context.getExternalCacheDir();
            cachePath = (externalCache != null ? externalCache : context.getCacheDir()).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        // For example, a cache path ending in /cache and the name "img" give the directory
        // /cache/img under that root.
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获得版本号
     *
     * @param context
     * @return
     */
    private int getAppVersion(Context context) {
        // Stays 1 if the package lookup fails, so the disk cache then opens with version 1.
        int version = 1;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19694,
                new Class[]{Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e.getMessage());
        }

        return version;
    }

    public void loadImageFromSD(final boolean isThumbMode, final String imageUrl,
            final ImageView imageView, final int loadingImageId, final int reqwidth,
            final int reqHeight, final OnLoadCompleteListener listener) {

        if (PatchProxy.proxy(new Object[]{new Byte(isThumbMode ? (byte) 1 : (byte) 0), imageUrl, imageView,
                        new Integer(loadingImageId), new Integer(reqwidth), new Integer(reqHeight), listener},
                this, changeQuickRedirect, false, 19695,
                new Class[]{boolean.class, String.class, ImageView.class, int.class, int.class, int.class,
                        OnLoadCompleteListener.class}, void.class).isSupported) {
            return;
        }

        // A null view or empty URL leaves the view untouched and starts no work.
        if (imageView == null || TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Recorded before the cache check, so any worker still running for an earlier URL on this
        // view sees a different tag and drops its result.
        imageView.setTag(mLoadingImageId, imageUrl);

        // 取内存
        Bitmap bitmap = getBitmapFromMemoryCache(imageUrl);
        // A recycled bitmap cannot be drawn, so it is treated as a miss and the file is decoded
        // again.
        if (bitmap != null && !bitmap.isRecycled()) {
            if (listener != null) {
                // When a listener is given, it decides how to show the bitmap and the view is not
                // set here.
                listener.onLoadComplete(bitmap, imageView, imageUrl,
                        new ImageLoadedParams(0L));
            } else {
                imageView.setImageBitmap(bitmap);
            }
            return;
        }

        // Zero or a negative id leaves whatever the view already shows while loading.
        if (loadingImageId > 0) {
            imageView.setImageResource(loadingImageId);
        }

        // 子线程加载
        if (executorService.isShutdown()) {
            return;
        }

        executorService.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19706, new Class[0],
                        void.class).isSupported) {
                    return;
                }

                getImageName(imageUrl);
                Bitmap bitmap = null;
                if (isThumbMode) {
                    bitmap = getBitmapFromSd(imageUrl, reqwidth, reqHeight);
                } else {
                    bitmap = getBitmapFromSd(imageUrl, reqwidth, reqHeight);
                }
                // A result is built even for a null bitmap, so the listener still hears of a
                // failed decode; -1 marks a file load.
                LoadResult result = new LoadResult(bitmap, new ImageLoadedParams(-1L));
                if (result.bitmap != null) {
                    addBitmapToMemoryCache(imageUrl, bitmap);
                }

                // A null tag still lets the result through; only a tag naming another URL stops
                // it.
                Object tag = imageView.getTag(mLoadingImageId);
                if (tag != null && !tag.equals(imageUrl)) {
                    return;
                }
                // Workers must not touch views, so display is handed to the handler's thread.
                mHandler.postLoaderResult(imageUrl, imageView, listener, result);
            }
        });
    }

    /**
     * Two passes: the first decodes only the bounds to read the size, and the second decodes the
     * pixels at the sample size computed in between.
     */
    public Bitmap getBitmapFromSd(String desFile, int reqWidth, int reqHeight) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{desFile, new Integer(reqWidth), new Integer(reqHeight)},
                this, changeQuickRedirect, false, 19696, new Class[]{String.class, int.class, int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        Bitmap bitmap = null;

        BitmapFactory.Options options = null;
        try {
            options = new BitmapFactory.Options();
            // With this flag set, decodeFile fills outWidth and outHeight without allocating pixel
            // memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(desFile, options);
            computeSampleSize(options, reqWidth, reqHeight);
            bitmap = BitmapFactory.decodeFile(desFile, options);
        } catch (Exception e) {
            bitmap = null;
        }

        return bitmap;
    }

    private void computeSampleSize(BitmapFactory.Options options,
            int reqWidth, int reqHeight) {
        // The body runs only when the proxy does not take over this call.
        if (!PatchProxy.proxy(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)},
                this, changeQuickRedirect, false, 19697,
                new Class[]{BitmapFactory.Options.class, int.class, int.class}, void.class).isSupported) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            // Sampling is only reduced when at least one target is nonzero and the image is larger
            // in some dimension; otherwise inSampleSize stays 1.
            if ((reqHeight != 0 || reqWidth != 0) && (height > reqHeight || width > reqWidth)) {
                if (reqHeight == 0) {
                    // With only a width target, e.g. width 4000 and reqWidth 500, the sample size
                    // is floor(8.0) = 8; an image narrower than the target gives 0, which the
                    // decoder treats as 1.
                    inSampleSize = (int) Math.floor((float) width / (float) reqWidth);
                } else if (reqWidth == 0) {
                    inSampleSize = (int) Math.floor((float) height / (float) reqHeight);
                } else {
                    // For example, 4000x3000 with a 1000x800 target gives heightRatio 3 and
                    // widthRatio 4, so 3 is used, and the decoder rounds it down to the power of
                    // two 2.
                    final int heightRatio = (int) Math.floor((float) height / (float) reqHeight);
                    final int widthRatio = (int) Math.floor((float) width
                            / (float) reqWidth);

                    // Choose the smallest ratio as inSampleSize value, this will guarantee
                    // a final image with both dimensions larger than or equal to the
                    // requested height and width.
                    inSampleSize = Math.min(heightRatio, widthRatio);
                }
            }
            // Set inSampleSize for the actual decode
            options.inSampleSize = inSampleSize;
            // Reset so the second decodeFile returns real pixels instead of bounds only.
            options.inJustDecodeBounds = false;
        }
    }

    /**
     * Builds a key from a path or URL, and the input must not be null. For example,
     * "x/y/a/b/c.jpg?w=1" splits into 5 parts and becomes "a_b_c.jpg?w=1", then "w=1_a_b_c.jpg",
     * then "w=1_a_b_c". "y/a/b/c.JPG" has 4 parts and gives "b_c". Inputs with fewer than 4 parts
     * keep the whole string, lowercased.
     */
    public static String getImageName(String imageUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl},
                null, changeQuickRedirect, true, 19698, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        imageUrl = imageUrl.trim();

        String[] parts = imageUrl.split("/");
        int len = parts.length;
        if (len > 4) {
            imageUrl = parts[len - 3] + "_" + parts[len - 2] + "_" + parts[len - 1];
        } else if (len > 3) {
            imageUrl = parts[len - 2] + "_" + parts[len - 1];
        }
        imageUrl = imageUrl.toLowerCase(Locale.ENGLISH);
        int index = imageUrl.indexOf("?");
        // The query moves in front of the name, so it stays in the key after the extension is cut
        // off; a "?" at position 0 is left where it is.
        if (index > 0) {
            imageUrl = imageUrl.substring(index + 1) + "_" + imageUrl.substring(0, index);
        }
        index = -1;
        // ".jpg" is checked before ".png", and the key is cut at the first match; a match at
        // position 0 is kept.
        if (imageUrl.contains(".jpg")) {
            index = imageUrl.indexOf(".jpg");
        } else if (imageUrl.contains(".png")) {
            index = imageUrl.indexOf(".png");
        }
        if (index > 0) {
            imageUrl = imageUrl.substring(0, index);
        }
        return imageUrl;
    }

    /**
     * Downloads desFile as a URL, hands the raw bytes to the disk cache and decodes them,
     * reporting the response code and the time taken.
     */
    private LoadResult loadNetImageAndSaveIfNeed(String desFile) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{desFile},
                this, changeQuickRedirect, false, 19699, new Class[]{String.class}, LoadResult.class);
        if (result.isSupported) {
            return (LoadResult) result.result;
        }

        Bitmap mBitmap = null;
        InputStream inputStream = null;

        // -1 and -2 remain in the result when a failure happens before the response code or the
        // timing is reached.
        int responseCode = -1;
        long costTime = -2L;

        String message = "";
        URL url = null;
        HttpURLConnection connection = null;

        try {
            url = createURL(desFile);

            long startDate = System.currentTimeMillis();

            connection = createHttpURLConnection(url);
            connection.setDoInput(true);

            connection.connect();
            responseCode = connection.getResponseCode();
            // A non-200 response returns no bitmap, with -2 as the cost and the code received.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new LoadResult(null,
                        new ImageLoadedParams(-2L, responseCode, ""));
            }

            inputStream = connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] buffer = new byte[8196];
            int in = -1;
            while ((in = inputStream.read(buffer)) != -1) {
                data.write(buffer, 0, in);
            }
            data.flush();
            data.close();

            long endDate = System.currentTimeMillis();
            // Covers connecting, the response and reading the whole body, but not the decode.
            costTime = endDate - startDate;

            byte[] mData = data.toByteArray();

            // Saved before decoding, so the bytes reach the disk cache even if decoding then
            // fails.
            saveImageInSDCard(mData, desFile);

            mBitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length);
            return new LoadResult(mBitmap,
                    new ImageLoadedParams(costTime, responseCode, ""));
        } catch (IOException e) {
            message = e.getMessage();
        } catch (Exception e) {
            message = e.getMessage();
        } catch (OutOfMemoryError e) {
            message = e.getMessage();
            // After an OutOfMemoryError, a garbage collection is requested before the failure
            // result is returned.
            System.gc();
        } catch (NoClassDefFoundError e) {
            message = e.getMessage();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }

        // Reached only through a caught failure, so the bitmap is null and the message holds the
        // error text.
        return new LoadResult(mBitmap, new ImageLoadedParams(costTime, responseCode, message));
    }

    /**
     * Kept as its own method so PatchProxy can replace URL creation.
     */
    private URL createURL(String url) throws MalformedURLException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url},
                this, changeQuickRedirect, false, 19700, new Class[]{String.class}, URL.class);
        if (result.isSupported) {
            return (URL) result.result;
        }
        return new URL(url);
    }

    /**
     * Kept as its own method so PatchProxy can replace how the connection is opened.
     */
    private HttpURLConnection createHttpURLConnection(URL url) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url},
                this, changeQuickRedirect, false, 19701, new Class[]{URL.class}, HttpURLConnection.class);
        if (result.isSupported) {
            return (HttpURLConnection) result.result;
        }

        return HttpUrlConnectionUtils.openConnection(url);
    }

    /**
     * save image to SDCard
     *
     * @param imageUrl
     */
    private void saveImageInSDCard(final byte[] datas, final String imageUrl) {
        if (PatchProxy.proxy(new Object[]{datas, imageUrl},
                this, changeQuickRedirect, false, 19702,
                new Class[]{byte[].class, String.class}, void.class).isSupported) {
            return;
        }
        // Memory-only mode writes nothing to disk.
        if (mCacheType == CacheType.ONLY_MEMORY) {
            return;
        }

        // Each save runs on a new thread of its own, not on the pool, so the download's caller
        // does not wait for disk I/O.
        new Thread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0],
                        this, changeQuickRedirect, false, 19707, new Class[0], void.class).isSupported) {
                    return;
                }
                try {
                    // Keys come from getImageName, so two URLs that map to the same name share one
                    // disk entry.
                    String key = getImageName(imageUrl);
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    // edit returns null while another edit of the same key is open, and this save
                    // is then skipped.
                    if (editor != null) {
                        try {
                            OutputStream os = editor.newOutputStream(0);
                            try {
                                os.write(datas);
                            } finally {
                                os.close();
                            }
                            editor.commit();
                        } finally {
                            // If writing or committing throws, the unfinished entry is discarded
                            // here; after a successful commit this does nothing.
                            editor.abortUnlessCommitted();
                        }
                    }
                } catch (IOException e) {

                }
            }
        }).start();

    }

    /**
     * 从内存缓存中取图片
     *
     * @param imageUrl
     * @return
     */
    public Bitmap getBitmapFromMemoryCache(String imageUrl) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageUrl},
                this, changeQuickRedirect, false, 19703, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        // ONLY_SDCARD mode and a null URL both give a miss.
        if (mCacheType != CacheType.ONLY_SDCARD && mMemoryCache != null && imageUrl != null) {
            return mMemoryCache.get(imageUrl);
        }
        return null;
    }

    /**
     * 将图片放到内存缓存中去
     *
     * @param imageUrl
     * @param bitmap
     */
    public void addBitmapToMemoryCache(String imageUrl, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{imageUrl, bitmap},
                this, changeQuickRedirect, false, 19704,
                new Class[]{String.class, Bitmap.class}, void.class).isSupported) {
            return;
        }
        // A put under an existing URL replaces the old bitmap, and the LRU removes the least
        // recently used entries once the byte budget is passed.
        if (mCacheType != CacheType.ONLY_SDCARD && mMemoryCache != null
                && bitmap != null && imageUrl != null) {
            mMemoryCache.put(imageUrl, bitmap);
        }
    }


    /**
     * Tasks already queued still run after shutdown, and their results still reach the handler.
     */
    public void destory() {
        if (!PatchProxy.proxy(new Object[0],
                this, changeQuickRedirect, false, 19705, new Class[0], void.class).isSupported) {
            executorService.shutdown();
            mMemoryCache.destory();
        }
    }

    /**
     * 用于控制图片加载时线程之间的通信
     */
    private static class LoadHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference lets the loader be collected while posts are still pending.
         */
        WeakReference<ImageLoaderForCamera> mmLoaderReference;

        public LoadHandler(ImageLoaderForCamera loader) {
            // The no-argument Handler binds to the current thread's Looper, which is why the
            // loader must be built on the main thread.
            super();
            mmLoaderReference = new WeakReference<ImageLoaderForCamera>(loader);
        }

        public void postLoaderResult(final String tag, final ImageView imageView,
                final OnLoadCompleteListener listener, final LoadResult loadResult) {
            if (PatchProxy.proxy(new Object[]{tag, imageView, listener, loadResult},
                    this, changeQuickRedirect, false, 19710,
                    new Class[]{String.class, ImageView.class, OnLoadCompleteListener.class, LoadResult.class},
                    void.class).isSupported) {
                return;
            }
            // If the loader has been collected, the result is dropped and nothing is posted.
            ImageLoaderForCamera _loader = mmLoaderReference.get();
            if (_loader == null) {
                return;
            }

            // Runs on the handler's thread, where views may be changed.
            this.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0],
                            this, changeQuickRedirect, false, 19711, new Class[0], void.class).isSupported) {
                        return;
                    }

                    // A listener also receives null bitmaps; without one, only a non-null bitmap
                    // replaces the view's image.
                    if (listener != null) {
                        listener.onLoadComplete(loadResult.bitmap, imageView, tag,
                                loadResult.loadedParams);
                    } else {
                        if (imageView != null && loadResult.bitmap != null) {
                            imageView.setImageBitmap(loadResult.bitmap);
                        }
                    }
                }
            });
        }
    }

    /**
     * 内置LruCache
     */
    static final class SuningLruCache extends LruCache<String, Bitmap> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private boolean isDestory;

        public SuningLruCache(int maxSize) {
            super(maxSize);
        }

        /**
         * Reports bytes, the same unit as the budget passed in by the constructor; e.g. a 1000x750
         * ARGB_8888 bitmap counts 1000 * 750 * 4 = 3000000.
         */
        @Override
        public int sizeOf(String key, Bitmap value) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value},
                    this, changeQuickRedirect, false, 19713,
                    new Class[]{String.class, Bitmap.class}, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (value != null) {
                return value.getByteCount();
            }
            return 0;
        }

        @Override
        public void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                Bitmap newValue) {
            if (PatchProxy.proxy(new Object[]{new Byte(evicted ? (byte) 1 : (byte) 0), key, oldValue, newValue},
                    this, changeQuickRedirect, false, 19712,
                    new Class[]{boolean.class, String.class, Bitmap.class, Bitmap.class}, void.class).isSupported) {
                return;
            }
            if (isDestory && oldValue != null) {
                oldValue.recycle();
            }
        }

        public void destory() {
            if (PatchProxy.proxy(new Object[0],
                    this, changeQuickRedirect, false, 19714, new Class[0], void.class).isSupported) {
                return;
            }
            // evictAll removes every entry and calls entryRemoved for each one.
            this.evictAll();
        }

    }

    /**
     * Pairs a bitmap, which may be null, with the timing and response details of its load.
     */
    private static class LoadResult {
        Bitmap bitmap;
        ImageLoadedParams loadedParams;

        LoadResult(Bitmap bitmap, ImageLoadedParams imageLoadParams) {
            this.bitmap = bitmap;
            this.loadedParams = imageLoadParams;
        }
    }

}

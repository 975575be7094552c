/*
 * Loads bitmaps by URL or file path without blocking the caller. Each load method first returns a
 * still-usable bitmap from a cache the caller supplies; otherwise it queues a task on a fixed
 * thread pool and returns null. The task tries a file on disk unless the cache type is
 * ONLY_MEMORY, and the URL loaders fall back to an HTTP download that is also written to the cache
 * directory on a separate thread. The task then posts a success or failure message to
 * LoadResultHandler, which calls the callback on the Handler's thread, and LoadResult carries the
 * URL, callback, bitmap and timing details between them. Once recycleBitmap has shut the pool
 * down, the load methods return null and queue nothing.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

    private static final String TAG = "AsyncImageLoader";

    /**
     * Values for Message.what; LoadResultHandler treats any value other than MSG_LOAD_SUCCESS as a
     * failure and passes a null bitmap.
     */
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_FAIL = 1;

    /**
     * Static hook read by PatchProxy.proxy at the top of most methods; the nested classes each
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ExecutorService executorService;

    /**
     * Read by the worker and writer threads at run time, so a change also affects tasks already
     * queued. ONLY_MEMORY turns off both the disk lookup and the disk write.
     */
    private CacheType mCacheType = CacheType.MEMORY_SDCARD;

    public enum CacheType {

        ONLY_MEMORY, MEMORY_SDCARD;

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Created in the constructor with the default Handler constructor, so it is bound to the
     * Looper of the constructing thread, and callbacks run there.
     */
    private LoadResultHandler mHandler;

    static {
        // Runs once at class load, so the cache directory exists before the first getImagePath
        // result is read or written. A failed mkdirs is only logged.
        File file = new File(Paths.networkCacheDirectory());
        if (!file.exists()) {
            if (!file.mkdirs()) {
                SuningLog.d(TAG, "creat cache dir fail.");
            }
        }
    }

    public AsyncImageLoader() {
        // The pool has five threads, the same size the single-argument constructor passes.
        executorService = Executors.newFixedThreadPool(5);
        mHandler = new LoadResultHandler(this);
    }

    public AsyncImageLoader(Context context) {
        this(context, 5);
    }

    public AsyncImageLoader(Context context, int poolSize) {
        executorService = Executors.newFixedThreadPool(poolSize);
        mHandler = new LoadResultHandler(this);
    }

    public static void clearSDCardCache() {
        // When PatchProxy reports the call as supported, the body is skipped, and a
        // value-returning method returns the proxy's result instead. Most methods here open with
        // this same check.
        if(PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 32650, new Class[]{}, Void.TYPE).isSupported){
            return;
        }
        // Deletion runs on a new thread, so the method returns before any file is removed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32663, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                File file = new File(Paths.networkCacheDirectory());
                if (file.exists() && file.isDirectory()) {
                    // listFiles returns null when the directory cannot be read, which the next
                    // check guards. File.delete fails on a non-empty subdirectory, so only direct
                    // entries that are files or empty directories are removed.
                    File[] files = file.listFiles();
                    if (files != null) {
                        int length = files.length;
                        for (int i = 0; i < length; i++) {
                            files[i].delete();
                        }
                        // The logged number is the count of entries listed, not the count actually
                        // deleted.
                        SuningLog.d(TAG, "delete cache file num : " + length);
                    }
                }
            }
        }).start();
    }

    public void setBitmapCompressFormat(Bitmap.CompressFormat format) {
    }

    public void setBitmapCacheType(CacheType type) {
        // Plain field write with no lock.
        this.mCacheType = type;
    }

    @SuppressWarnings("all")
    public synchronized Bitmap loadDrawableCache(final boolean isNoCompression, final HashMap<String, SoftReference<Bitmap>> imageCache, final String imageUrl, final ImageLoadCallBack imageloadCallBack) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : (byte) 0), imageCache, imageUrl, imageloadCallBack}, this, changeQuickRedirect, false, 32651, new Class[]{Boolean.TYPE, HashMap.class, String.class, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // A null or empty URL returns null at once, and no callback is ever made.
        if (imageUrl == null || "".equals(imageUrl)) {
            return null;
        }
        // A synchronous hit returns the bitmap directly and the callback is not called. An entry
        // whose SoftReference was cleared, or whose bitmap fails isBitmapAvailable, falls through
        // to an async load.
        if (imageCache != null && imageCache.size() > 0) {
            SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
            if (softReference != null && softReference.get() != null) {
                Bitmap bitmap = softReference.get();
                if (isBitmapAvailable(bitmap)) {
                    return bitmap;
                }
            }
        }

        // execute would throw RejectedExecutionException after shutdown. Here the call returns
        // null instead, and the callback is never invoked.
        if (executorService.isShutdown()) {
            return null;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32664, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                LoadResult loadResult = new LoadResult(imageloadCallBack, imageUrl);
                Bitmap bitmap = null;
                // Priority 5 is Thread.NORM_PRIORITY.
                Thread.currentThread().setPriority(5);
                try {
                    String imagePath = getImagePath(imageUrl);
                    // A disk hit records -1 as the load time. If decoding gives null, the network
                    // path below runs and overwrites the result.
                    if (mCacheType == CacheType.MEMORY_SDCARD && FilesUtils.isExsitPic(imagePath)) {
                        if (isNoCompression) {
                            bitmap = ImageUtils.getBitmapFromSd(imagePath);
                        } else {
                            bitmap = FunctionUtil.getBitmapFromSd(imagePath);
                        }
                        loadResult.handleLoadResult(bitmap, new ImageLoadedParams(-1L));
                    }
                    if (bitmap == null) {
                        bitmap = loadNetImageAndSaveIfNeed(loadResult);
                    }
                    if (bitmap != null) {
                        // The success message is sent before the cache put, so the callback may
                        // run before the entry is in imageCache.
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_LOAD_SUCCESS;
                        message.obj = loadResult;
                        mHandler.sendMessage(message);
                        if (imageCache != null) {
                            imageCache.put(imageUrl, new SoftReference<>(bitmap));
                        }
                        return;
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, e.getMessage());
                }
                // Reached when both disk and network gave null or an exception was thrown; the
                // callback then receives a null bitmap.
                Message message = mHandler.obtainMessage();
                message.what = MSG_LOAD_FAIL;
                message.obj = loadResult;
                mHandler.sendMessage(message);
                SuningLog.e(TAG, "get fail : " + imageUrl);
            }
        });
        return null;
    }

    @SuppressWarnings("all")
    public synchronized Bitmap loadSDFileDrawableCache(final boolean isNoCompression, final HashMap<String, SoftReference<Bitmap>> imageCache, final String imageUrl, final int reqWidth, final int reqHeight, final ImageLoadCallBack imageloadCallBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : (byte) 0), imageCache, imageUrl, new Integer(reqWidth), new Integer(reqHeight), imageloadCallBack}, this, changeQuickRedirect, false, 32652, new Class[]{Boolean.TYPE, HashMap.class, String.class, Integer.TYPE, Integer.TYPE, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        // Same cache and shutdown handling as loadDrawableCache, but imageUrl is used as a local
        // file path and nothing is downloaded.
        if (imageUrl == null || "".equals(imageUrl)) {
            return null;
        }
        if (imageCache != null && imageCache.size() > 0) {
            SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
            if (softReference != null && softReference.get() != null) {
                Bitmap bitmap = softReference.get();
                if (isBitmapAvailable(bitmap)) {
                    return bitmap;
                }
            }
        }

        if (executorService.isShutdown()) {
            return null;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32665, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                LoadResult loadResult = new LoadResult(imageloadCallBack, imageUrl);
                Bitmap bitmap = null;
                Thread.currentThread().setPriority(5);
                try {
                    String imagePath = imageUrl;
                    // Without compression the file is decoded as is; otherwise getBitmapFromSd
                    // subsamples it to roughly reqWidth by reqHeight. With ONLY_MEMORY the file is
                    // never read and the task always reports failure.
                    if (mCacheType == CacheType.MEMORY_SDCARD && FilesUtils.isExsitPic(imagePath)) {
                        if (isNoCompression)
                            bitmap = ImageUtils.getBitmapFromSd(imagePath);
                        else
                            bitmap = getBitmapFromSd(imagePath, reqWidth, reqHeight);
                        loadResult.handleLoadResult(bitmap, new ImageLoadedParams(-1L));
                    }
                    if (bitmap != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_LOAD_SUCCESS;
                        message.obj = loadResult;
                        mHandler.sendMessage(message);
                        if (imageCache != null) {
                            imageCache.put(imageUrl, new SoftReference<>(bitmap));
                        }
                        return;
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, e.getMessage());
                } catch (OutOfMemoryError e) {
                    SuningLog.e(TAG, "catch OutOfMemory.");
                    System.gc();
                }
                Message message = mHandler.obtainMessage();
                message.what = MSG_LOAD_FAIL;
                message.obj = loadResult;
                mHandler.sendMessage(message);
                SuningLog.e(TAG, "get fail : " + imageUrl);
            }
        });
        return null;
    }

    /**
     * Decodes twice: the first pass reads only the bounds into options, computeSampleSize turns
     * them into inSampleSize and clears inJustDecodeBounds, and the second pass builds the bitmap.
     * Returns null if decoding fails or throws.
     */
    public Bitmap getBitmapFromSd(String imgFilePath, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imgFilePath, new Integer(reqWidth), new Integer(reqHeight)}, this, changeQuickRedirect, false, 32653, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgFilePath, options);
            computeSampleSize(options, reqWidth, reqHeight);
            return BitmapFactory.decodeFile(imgFilePath, options);
        } catch (Exception e) {
            SuningLog.e("Exception", e.getMessage());
        }
        return null;
    }

    @SuppressWarnings("all")
    private void computeSampleSize(BitmapFactory.Options options,
                                   int reqWidth, int reqHeight) {
        if (PatchProxy.proxy(new Object[]{options, new Integer(reqWidth), new Integer(reqHeight)}, this, changeQuickRedirect, false, 32654, new Class[]{BitmapFactory.Options.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Worked example: an 800-high by 1000-wide image with req 300 by 200 gives
        // floor(800/300)=2 and floor(1000/200)=5, so min is 2. A zero for one requested side uses
        // only the other ratio. An image already within both limits keeps 1.
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (reqHeight == 0)
                inSampleSize = (int) Math.floor((float) width / (float) reqWidth);
            else if (reqWidth == 0)
                inSampleSize = (int) Math.floor((float) height / (float) reqHeight);
            else
                inSampleSize = Math.min(
                        (int) Math.floor((float) height / (float) reqHeight),
                        (int) Math.floor((float) width / (float) reqWidth));
        }
        // A ratio can floor to 0, for example a height of 400 against 300 with a width of 100
        // against 200. BitmapFactory decodes any inSampleSize of 1 or less at full size.
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
    }

    @SuppressWarnings("all")
    public synchronized Bitmap loadLruDrawableCache(final boolean isNoCompression, final LruCache<String, Bitmap> imageCache, final String imageUrl, final ImageLoadCallBack imageloadCallBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : (byte) 0), imageCache, imageUrl, imageloadCallBack}, this, changeQuickRedirect, false, 32655, new Class[]{Boolean.TYPE, LruCache.class, String.class, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        if (imageUrl == null || "".equals(imageUrl)) {
            return null;
        }
        // LruCache.get returns null on a miss, which isBitmapAvailable rejects, so a miss falls
        // through to the async load.
        if (imageCache != null) {
            Bitmap bitmap = imageCache.get(imageUrl);
            if (isBitmapAvailable(bitmap)) {
                return bitmap;
            }
        }

        if (executorService.isShutdown()) {
            return null;
        }

        executorService.execute(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32666, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                LoadResult loadResult = new LoadResult(imageloadCallBack, imageUrl);
                Bitmap bitmap = null;
                Thread.currentThread().setPriority(5);
                try {
                    String imagePath = getImagePath(imageUrl);
                    // The existence check runs even under ONLY_MEMORY; only its result is ignored
                    // then.
                    boolean isExsitPic = FilesUtils.isExsitPic(imagePath);
                    if (mCacheType == CacheType.MEMORY_SDCARD && isExsitPic) {
                        if (isNoCompression)
                            bitmap = ImageUtils.getBitmapFromSd(imagePath);
                        else
                            bitmap = FunctionUtil.getBitmapFromSd(imagePath);
                        loadResult.handleLoadResult(bitmap, new ImageLoadedParams(-1L));
                    }
                    if (bitmap == null) {
                        bitmap = loadNetImageAndSaveIfNeed(loadResult);
                    }
                    if (bitmap != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_LOAD_SUCCESS;
                        message.obj = loadResult;
                        mHandler.sendMessage(message);
                        if (imageCache != null) {
                            // The bitmap is stored directly, so the LruCache's own sizing decides
                            // eviction.
                            imageCache.put(imageUrl, bitmap);
                        }
                        return;
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, e.getMessage());
                }
                Message message = mHandler.obtainMessage();
                message.what = MSG_LOAD_FAIL;
                message.obj = loadResult;
                mHandler.sendMessage(message);
                SuningLog.e(TAG, "get fail : " + imageUrl);
            }
        });
        return null;
    }

    /**
     * Returns false for null, recycled or zero-sized bitmaps. Otherwise it samples five pixels and
     * accepts the bitmap if any is nonzero. For a 100 by 50 bitmap these are (0,0), (0,49),
     * (99,0), (99,49) and (50,25).
     */
    private boolean isBitmapAvailable(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 32656, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result;
        if (bitmap == null || bitmap.isRecycled()) {
            result = false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if(width <= 0 || height <= 0){
                result = false;
            }else if (bitmap.getPixel(0, 0) != 0) {
                result = true;
            } else if (bitmap.getPixel(0, height - 1) != 0) {
                result = true;
            } else if (bitmap.getPixel(width - 1, 0) != 0) {
                result = true;
            } else if (bitmap.getPixel(width - 1, height - 1) != 0) {
                result = true;
            } else if (bitmap.getPixel(width >> 1, height >> 1) != 0) {
                result = true;
            } else {
                // A bitmap whose five sampled pixels are all fully transparent black (ARGB 0) is
                // rejected even if other pixels are set.
                SuningLog.e(TAG, "five test pixel all zero.");
                result = false;
            }
        }
        return result;
    }

    public final static String getImagePath(String imageUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageUrl}, null, changeQuickRedirect, true, 32657, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The file name depends only on the URL, so the same URL always maps to the same cache
        // file under the directory created in the static block.
        return Paths.networkCacheDirectory() + File.separator + getImageName(imageUrl);
    }

    public final static String getImageName(String imageUrl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{imageUrl}, null, changeQuickRedirect, true, 32658, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Worked example: a URL whose last three slash segments are a, b and C.JPG?w=1 and that
        // splits into at least five parts becomes a_b_C.JPG?w=1. Lowercased, that is
        // a_b_c.jpg?w=1. The query is then moved to the front as w=1_a_b_c.jpg, and the name is
        // cut at .jpg to give w=1_a_b_c.
        String trim = imageUrl.trim();
        String needCleanUrl = null;
        String[] replaceUrlTemp = trim.split("/");
        int len = replaceUrlTemp.length;
        // Five or more parts keeps the last three segments, and exactly four keeps the last two.
        // Three or fewer keeps the whole URL, which is logged as an error.
        if (len > 4) {
            needCleanUrl = new StringBuffer(replaceUrlTemp[len - 3]).append("_")
                    .append(replaceUrlTemp[len - 2]).append("_")
                    .append(replaceUrlTemp[len - 1]).toString();
        } else if (len > 3) {
            needCleanUrl = new StringBuffer(replaceUrlTemp[len - 2]).append("_")
                    .append(replaceUrlTemp[len - 1]).toString();
        } else {
            needCleanUrl = imageUrl;
            SuningLog.e(TAG, "\u975e\u6cd5\u7684url:" + imageUrl);
        }
        String lowerCaseUrl = needCleanUrl.toLowerCase(Locale.ENGLISH);
        int index = lowerCaseUrl.indexOf("?");
        // The query is moved in front only when "?" is not the first character, so a name starting
        // with "?" keeps its order.
        if (index > 0) {
            String nUrl = lowerCaseUrl.substring(index + 1);
            lowerCaseUrl = new StringBuffer(nUrl).append("_").append(lowerCaseUrl.substring(0, index)).toString();
        }
        String cleanUrl = lowerCaseUrl;
        int nIndex = -1;
        // Only the first .jpg, or if there is none the first .png, is used, and the name is cut
        // there. Other extensions stay in the name and are logged as errors. A match at index 0
        // leaves the string uncut.
        if (cleanUrl.contains(".jpg")) {
            nIndex = cleanUrl.indexOf(".jpg");
        } else if (cleanUrl.contains(".png")) {
            nIndex = cleanUrl.indexOf(".png");
        } else {
            SuningLog.e(TAG, "\u975e\u6cd5\u7684\u6587\u4ef6\u540d:" + cleanUrl);
        }
        if (nIndex > 0) {
            cleanUrl = cleanUrl.substring(0, nIndex);
        }

        return cleanUrl;
    }

    /**
     * Downloads the whole body into memory, hands the bytes to saveImageInSDCard, decodes them,
     * and records timing, response code and any error text in loadResult. Returns null on any
     * failure.
     */
    private Bitmap loadNetImageAndSaveIfNeed(LoadResult loadResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loadResult}, this, changeQuickRedirect, false, 32659, new Class[]{LoadResult.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        String imageUrl = loadResult.imageUrl;
        InputStream is = null;
        // -2 stays as the load time when the body was never fully read; the disk path records -1
        // instead.
        long time_load = -2;
        int responseCode = -1;
        String errorMsg = "";

        try {
            byte[] bytes;
            URL url = FunctionUtil.buildURL(imageUrl);
            long time_start = System.currentTimeMillis();
            HttpURLConnection conn = HttpUrlConnectionUtils.openConnection(url);
            conn.setDoInput(true);
            conn.connect();
            responseCode = conn.getResponseCode();
            // Returning from inside the try runs the finally block but skips the handleLoadResult
            // call below, so loadResult keeps whatever it held before.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                SuningLog.e(TAG, imageUrl + ", responseCode : " + responseCode);
                return bitmap;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8196];
            int i;
            while ((i = is.read(buf)) != -1) {
                bos.write(buf, 0, i);
            }
            bos.flush();
            bos.close();
            time_load = System.currentTimeMillis() - time_start;
            bytes = bos.toByteArray();
            // The save runs on its own thread and may finish after decoding, or after the callback
            // has already fired.
            saveImageInSDCard(bytes, imageUrl);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, imageUrl + "<load fail>" + errorMsg);
        } catch (Exception e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, errorMsg);
        } catch (OutOfMemoryError e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, "catch OutOfMemory.");
            System.gc();
        } catch (NoClassDefFoundError e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, errorMsg);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
        }
        loadResult.handleLoadResult(bitmap, new ImageLoadedParams(time_load, responseCode, errorMsg));
        return bitmap;
    }

    @SuppressWarnings("all")
    private void saveImageInSDCard(final byte[] data, final String imageUrl) {
        if(PatchProxy.proxy(new Object[]{data, imageUrl}, this, changeQuickRedirect, false, 32660, new Class[]{byte[].class, String.class}, Void.TYPE).isSupported){
            return;
        }
        // A separate thread per save keeps disk I/O off the pool thread that is decoding.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32667, new Class[0], Void.TYPE).isSupported){
                    return;
                }
                String imagePath = getImagePath(imageUrl);
                // The existence check is repeated on this thread, so a file already written for
                // the same URL is not overwritten. Under ONLY_MEMORY nothing is written.
                if (mCacheType == CacheType.MEMORY_SDCARD && !FilesUtils.isExsitPic(imagePath)) {
                    File file = new File(imagePath.trim());
                    File parentFile = file.getParentFile();
                    if (parentFile != null && !parentFile.exists()) {
                        parentFile.mkdirs();
                    }

                    FileOutputStream fos = null;
                    try {
                        // If the file cannot be opened, the exception is logged and fos stays
                        // null, so the finally block writes nothing.
                        fos = new FileOutputStream(file);
                        if (fos == null) {
                            return;
                        }
                    } catch (FileNotFoundException e) {
                        SuningLog.e(TAG, e.getMessage());
                    } finally {
                        // the data is written once the stream has been opened
                        if (fos != null) {
                            try {
                                fos.write(data);
                                fos.close();
                            } catch (IOException e) {
                                SuningLog.e(TAG, e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        ).start();
    }

    @SuppressWarnings("all")
    public synchronized void recycleBitmap(HashMap<String, SoftReference<Bitmap>> imageCache) {
        if(PatchProxy.proxy(new Object[]{imageCache}, this, changeQuickRedirect, false, 32661, new Class[]{HashMap.class}, Void.TYPE).isSupported){
            return;
        }
        if (imageCache != null) {
            int recycleNum = imageCache.size();
            Bitmap bitmap = null;
            for (String key : imageCache.keySet()) {
                SoftReference<Bitmap> softReference = imageCache.get(key);
                if (softReference != null)
                    bitmap = softReference.get();
                if (bitmap != null) {
                    bitmap.recycle();
                    // Resetting to null stops the next key, whose reference may be null, from
                    // recycling the same bitmap again.
                    bitmap = null;
                }
            }
            imageCache.clear();
            SuningLog.i(TAG, "success, recycle bitmap num : " + recycleNum);
        }
        // shutdown lets tasks already queued finish; their callbacks still arrive as long as this
        // loader is reachable.
        executorService.shutdown();
    }

    @SuppressWarnings("all")
    public static Bitmap loadNetImageToBitmap(LoadResult loadResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{loadResult}, null, changeQuickRedirect, true, 32662, new Class[]{LoadResult.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        String imageUrl = loadResult.imageUrl;
        InputStream is = null;
        long time_load = -2;
        int responseCode = -1;
        String errorMsg = "";

        try {
            URL url = FunctionUtil.buildURL(imageUrl);
            long time_start = System.currentTimeMillis();
            HttpURLConnection conn = HttpUrlConnectionUtils.openConnection(url);
            conn.setDoInput(true);
            conn.connect();
            responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                SuningLog.e(TAG, imageUrl + ", responseCode : " + responseCode);
                return bitmap;
            }
            is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8196];
            int i;
            while ((i = is.read(buf)) != -1) {
                bos.write(buf, 0, i);
            }
            bos.flush();
            bos.close();
            time_load = System.currentTimeMillis() - time_start;
            byte[] bytes = bos.toByteArray();
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, imageUrl + "<load fail>" + errorMsg);
        } catch (Exception e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, errorMsg);
        } catch (OutOfMemoryError e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, "catch OutOfMemory.");
            System.gc();
        } catch (NoClassDefFoundError e) {
            errorMsg = e.getMessage();
            SuningLog.e(TAG, errorMsg);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
        }
        loadResult.handleLoadResult(bitmap, new ImageLoadedParams(time_load, responseCode, errorMsg));
        return bitmap;
    }


    /**
     * Carries the request and its outcome from the worker thread to LoadResultHandler. Its bitmap
     * and loadedParams stay null until handleLoadResult is called.
     */
    private static class LoadResult {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String imageUrl;
        private ImageLoadCallBack callBack;
        private ImageLoadedParams loadedParams;
        private Bitmap bitmap;

        public LoadResult(ImageLoadCallBack callBack, String imageUrl) {
            this.callBack = callBack;
            this.imageUrl = imageUrl;
        }

        /**
         * Later calls overwrite earlier ones, so the last call before the message is sent decides
         * what the callback receives.
         */
        public void handleLoadResult(Bitmap bitmap, ImageLoadedParams loadedParams) {
            this.bitmap = bitmap;
            this.loadedParams = loadedParams;
        }

    }

    private static class LoadResultHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The weak reference lets the loader be garbage-collected while messages are still
         * pending; once that happens, results are dropped without calling back.
         */
        WeakReference<AsyncImageLoader> mmLoaderReference;

        public LoadResultHandler(AsyncImageLoader loader) {
            mmLoaderReference = new WeakReference<>(loader);
        }

        @Override
        public void handleMessage(Message msg) {
            if(PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 32670, new Class[]{Message.class}, Void.TYPE).isSupported){
                return;
            }
            AsyncImageLoader loader = mmLoaderReference.get();
            if (loader == null) {
                return;
            }
            LoadResult loadResult = (LoadResult) msg.obj;
            ImageLoadCallBack imageloadCallBack = loadResult.callBack;

            if (imageloadCallBack != null) {
                // The failure path passes null even if loadResult holds a bitmap, but it still
                // passes the recorded loadedParams.
                if (msg.what == MSG_LOAD_SUCCESS) {
                    loadResult.callBack.onLoadCompleted(loadResult.bitmap, loadResult.imageUrl, loadResult.loadedParams);
                } else {
                    loadResult.callBack.onLoadCompleted(null, loadResult.imageUrl, loadResult.loadedParams);
                }
            }
        }
    }
}

/*
 * Loads bitmaps off the main thread and reports them through callbacks. It tries a caller-owned
 * memory map first, then a file in the network cache directory, then the network. Each load method
 * holds the loader's monitor and either returns a usable cached bitmap at once or queues a task on
 * the fixed thread pool and returns null. The task decodes or downloads, fills a LoadResult and
 * posts it to LoadResultHandler, which calls the callback on the handler's thread. Downloaded
 * bytes are written to a file named by getImageName, gated by mCacheType, and recycleBitmap
 * recycles a map's bitmaps and shuts the pool, after which loads return null. Each method first
 * asks PatchProxy.proxy and, when it reports isSupported, returns that result instead of running
 * its body.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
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

/**
 * 支持图片异步加载，memory 回收等功能
 */
public class AsyncImageLoader {

    private static final String TAG = "AsyncImageLoader";

    /**
     * Values of Message.what sent by worker tasks; the handler treats any value other than
     * MSG_LOAD_SUCCESS as a failure and passes a null bitmap to the callback.
     */
    private static final int MSG_LOAD_SUCCESS = 0;
    private static final int MSG_LOAD_FAIL = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built with the no-argument Handler constructor inside the loader's constructor, so it binds
     * to the constructing thread's Looper and callbacks run there; the loader must be created on a
     * thread that has a Looper.
     */
    private LoadResultHandler mHandler;
    /**
     * Worker pool for load tasks, shut by recycleBitmap; every load method checks isShutdown
     * before execute, because execute on a shut pool throws RejectedExecutionException.
     */
    private ExecutorService executorService;
    /**
     * Read by each worker task and save thread when it runs, not when it is queued, so a later
     * setBitmapCacheType call also affects tasks already waiting; ONLY_MEMORY skips both the disk
     * read and the disk write.
     */
    private CacheType mCacheType = CacheType.MEMORY_SDCARD;

    /*static block*/
    static {
        // Runs once when the class loads, so the cache directory normally exists before any save;
        // a failed mkdirs is only logged, and saveImageInSDCard creates a missing parent directory
        // again itself.
        File cacheDir = new File(Paths.networkCacheDirectory());
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            SuningLog.d(TAG, "creat cache dir fail.");
        }
    }

    /**
     * ONLY_MEMORY keeps images only in the caller's map; MEMORY_SDCARD also reads and writes files
     * in the network cache directory.
     */
    public enum CacheType {
        ONLY_MEMORY, MEMORY_SDCARD;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /*default thread pool count is five */
    public AsyncImageLoader() {
        // Five workers, so at most five decodes or downloads run at once and further requests wait
        // in the pool's queue.
        executorService = Executors.newFixedThreadPool(5);
        mHandler = new LoadResultHandler(this);
    }

    public void setBitmapCompressFormat(Bitmap.CompressFormat compressFormat) {
    }

    /*set cache type is memory + sdcard or only memory*/
    public void setBitmapCacheType(CacheType type) {
        mCacheType = type;
    }

    /*set fix thread pool count*/
    public AsyncImageLoader(Context context, int spreadCount) {
        // spreadCount sets the number of workers; Executors.newFixedThreadPool throws
        // IllegalArgumentException when it is zero or negative.
        executorService = Executors.newFixedThreadPool(spreadCount);
        mHandler = new LoadResultHandler(this);
    }

    public AsyncImageLoader(Context context) {
        // Same worker count as the no-argument constructor.
        this(context, 5);
    }

    /**
     * Deletes the cached files on a new thread and returns at once, so files may still exist right
     * after the call returns.
     */
    public static void clearSDCardCache() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new Thread(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19505, new Class[0], Void.TYPE).isSupported) {
                    File cacheDir = new File(Paths.networkCacheDirectory());
                    if (cacheDir.exists() && cacheDir.isDirectory()) {
                        // listFiles returns null on an I/O error, in which case nothing is deleted
                        // or logged.
                        File[] files = cacheDir.listFiles();
                        if (files != null) {
                            int length = files.length;
                            for (int i = 0; i < length; i++) {
                                // File.delete removes only files and empty directories, and its
                                // result is not checked, so the logged count is the number of
                                // entries listed rather than the number removed.
                                files[i].delete();
                            }
                            SuningLog.d(AsyncImageLoader.TAG, "delete cache file num : " + length);
                        }
                    }
                }
            }
        }).start();
    }

    /*then you can implements the callback functions for different service*/
    public synchronized Bitmap loadDrawableCache(final boolean isNoCompression, final HashMap<String, SoftReference<Bitmap>> imageCache, final String imageUrl,
                                                 final ImageLoadCallBack imageloadCallBack) {
        // Returns a usable bitmap from imageCache at once, otherwise queues a task and returns
        // null; the bitmap then arrives through imageloadCallBack and, on success, is also put
        // into imageCache under imageUrl. isNoCompression picks ImageUtils.getBitmapFromSd over
        // FunctionUtil.getBitmapFromSd for the disk decode.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : 0), imageCache, imageUrl, imageloadCallBack}, this, changeQuickRedirect, false, 19493, new Class[]{Boolean.TYPE, HashMap.class, String.class, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if ("".equals(imageUrl) || imageUrl == null) {
            return null;
        } else {
            // An entry whose soft reference was cleared, or whose bitmap fails isBitmapAvailable,
            // counts as a miss; the reload then replaces the stale entry on success.
            if (imageCache != null && imageCache.size() > 0) {
                SoftReference<Bitmap> softReference = imageCache.get(imageUrl);
                if (!(softReference == null || softReference.get() == null)) {
                    Bitmap bitmap = softReference.get();
                    if (isBitmapAvailable(bitmap)) {
                        return bitmap;
                    }
                }
            }
            // After recycleBitmap has shut the pool the call returns null and the callback is
            // never invoked.
            if (executorService.isShutdown()) {
                return null;
            }
            executorService.execute(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19506, new Class[0], Void.TYPE).isSupported) {
                        // One LoadResult per request carries the callback, URL, bitmap and load
                        // params from this worker to the handler thread.
                        LoadResult result = new LoadResult(imageloadCallBack, imageUrl);
                        // Priority 5 equals Thread.NORM_PRIORITY.
                        Thread.currentThread().setPriority(5);
                        Bitmap tempBitmap = null;
                        try {
                            String path = AsyncImageLoader.getImagePath(imageUrl);
                            // A disk hit records a timespan of -1, which the network path never
                            // produces: it records the measured download time or keeps -2.
                            if ((mCacheType == CacheType.MEMORY_SDCARD) && FilesUtils.isExsitPic(path)) {
                                if (isNoCompression) {
                                    tempBitmap = ImageUtils.getBitmapFromSd(path);
                                } else {
                                    tempBitmap = FunctionUtil.getBitmapFromSd(path);
                                }
                                result.handleLoadResult(tempBitmap, new ImageLoadedParams(-1L));
                            }
                            // A missing file, ONLY_MEMORY, or a disk decode that returned null all
                            // fall through to a download.
                            if (tempBitmap == null) {
                                tempBitmap = AsyncImageLoader.this.loadNetImageAndSaveIfNeed(result);
                            }
                            // handleLoadResult has already run on whichever path produced the
                            // bitmap, so the message carries it to the handler thread.
                            if (tempBitmap != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_LOAD_SUCCESS;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                                if (imageCache != null) {
                                    // The map is a plain HashMap that the load methods read while
                                    // holding the loader's monitor, so the put takes the same
                                    // monitor.
                                    synchronized (AsyncImageLoader.this) {
                                        imageCache.put(imageUrl, new SoftReference<>(tempBitmap));
                                    }
                                    return;
                                }
                                return;
                            }
                        } catch (Exception e) {
                            SuningLog.e(AsyncImageLoader.TAG, e.getMessage());
                        }
                        // Reached when no source gave a bitmap or an exception was caught; the
                        // callback then receives null.
                        Message failMsg = mHandler.obtainMessage();
                        failMsg.what = MSG_LOAD_FAIL;
                        failMsg.obj = result;
                        mHandler.sendMessage(failMsg);
                        SuningLog.e(AsyncImageLoader.TAG, "get fail : " + imageUrl);
                    }
                }
            });
            return null;
        }
    }

    /**
     * Same memory-then-worker flow as loadDrawableCache, but fileUrl is a local file path used as
     * is and as the map key, there is no network fallback, and the default decode is subsampled
     * toward reqWidth by reqHeight. With ONLY_MEMORY the task never reads the file and always
     * reports failure.
     */
    public synchronized Bitmap loadSDFileDrawableCache(final boolean isNoCompression, final HashMap<String, SoftReference<Bitmap>> imageCache,
                                                       final String fileUrl, final int reqWidth, final int reqHeight, final ImageLoadCallBack imageloadCallBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : 0), imageCache, fileUrl, new Integer(reqWidth), new Integer(reqHeight), imageloadCallBack}, this, changeQuickRedirect, false, 19494, new Class[]{Boolean.TYPE, HashMap.class, String.class, Integer.TYPE, Integer.TYPE, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if ("".equals(fileUrl) || fileUrl == null) {
            return null;
        } else {
            if (imageCache != null && imageCache.size() > 0) {
                SoftReference<Bitmap> softReference = imageCache.get(fileUrl);
                if (!(softReference == null || softReference.get() == null)) {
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
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19507, new Class[0], Void.TYPE).isSupported) {
                        LoadResult result = new LoadResult(imageloadCallBack, fileUrl);
                        Thread.currentThread().setPriority(5);
                        Bitmap tempBitmap = null;
                        String path = fileUrl;
                        try {
                            if ((AsyncImageLoader.this.mCacheType == CacheType.MEMORY_SDCARD) && FilesUtils.isExsitPic(path)) {
                                if (isNoCompression) {
                                    tempBitmap = ImageUtils.getBitmapFromSd(path);
                                } else {
                                    // Subsampled decode; see computeSampleSize for how the factor
                                    // is chosen.
                                    tempBitmap = AsyncImageLoader.this.getBitmapFromSd(path, reqWidth, reqHeight);
                                }
                                result.handleLoadResult(tempBitmap, new ImageLoadedParams(-1L));
                            }
                            if (tempBitmap != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_LOAD_SUCCESS;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                                if (imageCache != null) {
                                    synchronized (AsyncImageLoader.this) {
                                        imageCache.put(fileUrl, new SoftReference<>(tempBitmap));
                                    }
                                    return;
                                }
                                return;
                            }
                        } catch (Exception e) {
                            SuningLog.e(AsyncImageLoader.TAG, e.getMessage());
                        } catch (OutOfMemoryError error) {
                            SuningLog.e(AsyncImageLoader.TAG, "catch OutOfMemory.");
                            System.gc();
                        }
                        Message failMsg = mHandler.obtainMessage();
                        failMsg.what = MSG_LOAD_FAIL;
                        failMsg.obj = result;
                        mHandler.sendMessage(failMsg);
                        SuningLog.e(AsyncImageLoader.TAG, "get fail : " + fileUrl);
                    }
                }
            });
            return null;
        }
    }

    /**
     * Decodes in two passes with one Options object: the first pass, with inJustDecodeBounds set,
     * only fills outWidth and outHeight, and the second decodes pixels at the chosen sample size.
     * An unreadable file makes decodeFile return null; a caught exception is logged and also
     * yields null.
     */
    public Bitmap getBitmapFromSd(String path, int reqWidth, int reqHeight) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, new Integer(reqWidth), new Integer(reqHeight)}, this, changeQuickRedirect, false, 19495, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap tempBitmap = null;
        try {
            Options opts = new Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            // Must run between the two passes: it clears inJustDecodeBounds, without which the
            // second decodeFile would again return no bitmap.
            computeSampleSize(opts, reqWidth, reqHeight);
            tempBitmap = BitmapFactory.decodeFile(path, opts);
            return tempBitmap;
        } catch (Exception e) {
            SuningLog.e("Exception", e.getMessage());
            return tempBitmap;
        }
    }

    /**
     * Chooses an integer downscale factor: 1 when the image already fits, otherwise the floor of
     * original over requested for each side, taking the smaller factor so neither side ends up
     * below its request. A zero request on one side leaves that side unconstrained. Example: 1000
     * by 800 into 300 by 200 gives floor(800/200)=4 and floor(1000/300)=3, so inSampleSize is 3.
     */
    private void computeSampleSize(Options opts, int reqWidth, int reqHeight) {
        if (!PatchProxy.proxy(new Object[]{opts, new Integer(reqWidth), new Integer(reqHeight)}, this, changeQuickRedirect, false, 19496, new Class[]{Options.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            int originalImgHeight = opts.outHeight;
            int originalImgWidth = opts.outWidth;
            if (originalImgHeight <= reqHeight && originalImgWidth <= reqWidth) {
                opts.inSampleSize = 1;
            } else if (reqHeight == 0) {
                opts.inSampleSize = (int) Math.floor((float) originalImgWidth / reqWidth);
            } else if (reqWidth == 0) {
                opts.inSampleSize = (int) Math.floor((float) originalImgHeight / reqHeight);
            } else {
                opts.inSampleSize = Math.min((int) Math.floor((float) originalImgHeight / reqHeight), (int) Math.floor((float) originalImgWidth /
                        reqWidth));
            }
            // Reset here so the caller's next decodeFile with the same Options decodes pixels
            // instead of only bounds.
            opts.inJustDecodeBounds = false;
        }
    }

    /**
     * Same flow as loadDrawableCache but with an LruCache holding strong references, so an entry
     * stays until the cache evicts it or the caller removes it; LruCache.get returns null on a
     * miss, which isBitmapAvailable rejects.
     */
    public synchronized Bitmap loadLruDrawableCache(final boolean isNoCompression, final LruCache<String, Bitmap> imageCache, final String imageUrl,
                                                    final ImageLoadCallBack imageloadCallBack) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNoCompression ? (byte) 1 : 0), imageCache, imageUrl, imageloadCallBack}, this, changeQuickRedirect, false, 19497, new Class[]{Boolean.TYPE, LruCache.class, String.class, ImageLoadCallBack.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        } else if ("".equals(imageUrl) || imageUrl == null) {
            return null;
        } else {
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
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19508, new Class[0], Void.TYPE).isSupported) {
                        LoadResult result = new LoadResult(imageloadCallBack, imageUrl);
                        Thread.currentThread().setPriority(5);
                        Bitmap tempBitmap = null;
                        try {
                            String path = AsyncImageLoader.getImagePath(imageUrl);
                            boolean isExsitPic = FilesUtils.isExsitPic(path);
                            if ((AsyncImageLoader.this.mCacheType == CacheType.MEMORY_SDCARD) && isExsitPic) {
                                if (isNoCompression) {
                                    tempBitmap = ImageUtils.getBitmapFromSd(path);
                                } else {
                                    tempBitmap = FunctionUtil.getBitmapFromSd(path);
                                }
                                result.handleLoadResult(tempBitmap, new ImageLoadedParams(-1L));
                            }
                            if (tempBitmap == null) {
                                tempBitmap = AsyncImageLoader.this.loadNetImageAndSaveIfNeed(result);
                            }
                            if (tempBitmap != null) {
                                Message msg = mHandler.obtainMessage();
                                msg.what = MSG_LOAD_SUCCESS;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                                if (imageCache != null) {
                                    // LruCache does its own locking, so this put is not wrapped in
                                    // the loader's monitor.
                                    imageCache.put(imageUrl, tempBitmap);
                                    return;
                                }
                                return;
                            }
                        } catch (Exception e) {
                            SuningLog.e(AsyncImageLoader.TAG, e.getMessage());
                        }
                        Message failMsg = mHandler.obtainMessage();
                        failMsg.what = MSG_LOAD_FAIL;
                        failMsg.obj = result;
                        mHandler.sendMessage(failMsg);
                        SuningLog.e(AsyncImageLoader.TAG, "get fail : " + imageUrl);
                    }
                }
            });
            return null;
        }
    }

    /**
     * Rejects null, recycled and zero-sized bitmaps, then accepts the bitmap as soon as one probe
     * pixel is non-zero. getPixel returns an ARGB int, so 0 is fully transparent black, and a
     * bitmap transparent at all five probes is treated as a miss and reloaded.
     */
    private boolean isBitmapAvailable(Bitmap bitmap) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 19498, new Class[]{Bitmap.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (bitmap == null || bitmap.isRecycled()) {
            return false;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width <= 0 || height <= 0) {
                return false;
            }
            // Probe the four corners and the center; an all-zero result is treated as a blank image
            if (bitmap.getPixel(0, 0) != 0) {
                return true;
            }
            if (bitmap.getPixel(0, height - 1) != 0) {
                return true;
            }
            if (bitmap.getPixel(width - 1, 0) != 0) {
                return true;
            }
            if (bitmap.getPixel(width - 1, height - 1) != 0) {
                return true;
            }
            // For a 100 by 50 bitmap this reads (50, 25), while the corner probes read (0, 0), (0,
            // 49), (99, 0) and (99, 49).
            if (bitmap.getPixel(width >> 1, height >> 1) != 0) {
                return true;
            }
            SuningLog.e(TAG, "five test pixel all zero.");
            return false;
        }
    }

    /**
     * Cache files carry no .jpg or .png suffix, since getImageName cuts the name at the extension.
     */
    public static final String getImagePath(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 19499, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return Paths.networkCacheDirectory() + File.separator + getImageName(url);
    }

    /**
     * Builds a flat, lower-cased file name from the last path pieces of the URL. Splitting on '/'
     * turns the scheme and host into their own pieces plus an empty one, so more than four pieces
     * means at least three path segments and the last three are joined with '_'; exactly four
     * joins the last two; fewer keeps the whole URL. A null url throws NullPointerException.
     */
    public static final String getImageName(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 19500, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        int lenght;
        String modifyUrl;
        String[] temp = url.trim().split("/");
        lenght = temp.length;
        // With last pieces a, b and c.jpg?x=1 out of six in all, this gives a_b_c.jpg?x=1, which
        // the steps below turn into x=1_a_b_c.jpg and then x=1_a_b_c.
        if (lenght > 4) {
            modifyUrl = new StringBuffer(temp[lenght - 3]).append("_").append(temp[lenght - 2]).append("_").append(temp[lenght - 1]).toString();
        } else if (lenght > 3) {
            modifyUrl = new StringBuffer(temp[lenght - 2]).append("_").append(temp[lenght - 1]).toString();
        } else {
            modifyUrl = url;
            SuningLog.e(TAG, "非法的url:" + url);
        }
        // Locale.ENGLISH keeps lower-casing independent of the device locale, so the same URL maps
        // to the same file name on every device.
        modifyUrl = modifyUrl.toLowerCase(Locale.ENGLISH);
        // Move the query part in front of the path part
        int queryIndex = modifyUrl.indexOf("?");
        // A '?' at index 0 is left in place; only a later one swaps query and path.
        if (queryIndex > 0) {
            modifyUrl = new StringBuffer(modifyUrl.substring(queryIndex + 1)).append("_").append(modifyUrl.substring(0, queryIndex)).toString();
        }
        int end = -1;
        // The first .jpg is checked before any .png, so a name containing both is cut at .jpg even
        // when .png comes earlier, and everything from the cut on is dropped.
        if (modifyUrl.contains(".jpg")) {
            end = modifyUrl.indexOf(".jpg");
        } else if (modifyUrl.contains(".png")) {
            end = modifyUrl.indexOf(".png");
        } else {
            SuningLog.e(TAG, "非法的文件名:" + modifyUrl);
        }
        // An end of 0 would leave an empty name, so the name is kept whole then; -1 means no known
        // extension was found.
        if (end > 0) {
            return modifyUrl.substring(0, end);
        }
        return modifyUrl;
    }

    /**
     * Downloads the URL on the calling worker thread, hands the bytes to saveImageInSDCard,
     * decodes them, and records timing, status and error text on result. Returns null on a non-200
     * status, on any caught failure, or when BitmapFactory cannot decode the bytes.
     */
    private Bitmap loadNetImageAndSaveIfNeed(LoadResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 19501, new Class[]{LoadResult.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap tempBitmap = null;
        String errorMsg = "";
        // Stays -2 when the download does not finish; -1 marks disk hits in the callers.
        long timespan = -2;
        InputStream inputStream = null;
        HttpURLConnection con = null;
        String imageUrl = result.imageUrl;
        // Stays -1 when no response code was read, for example when connect throws.
        int responseCode = -1;
        try {
            URL newUrl = FunctionUtil.buildURL(imageUrl);
            long startTime = System.currentTimeMillis();
            con = HttpUrlConnectionUtils.openConnection(newUrl);
            con.setDoInput(true);
            con.connect();
            responseCode = con.getResponseCode();
            // This early return skips the handleLoadResult call below, so result keeps whatever
            // params it already had; the finally block still disconnects.
            if (responseCode != 200) {
                SuningLog.e(TAG, imageUrl + ", responseCode : " + responseCode);
                return null;
            }
            inputStream = con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8196];
            // Reads in chunks until read returns -1, so the whole body is in memory before it is
            // saved and decoded.
            while (true) {
                int readLen = inputStream.read(buffer);
                if (readLen == -1) {
                    break;
                }
                bos.write(buffer, 0, readLen);
            }
            bos.flush();
            bos.close();
            // The timespan covers connect through the last byte read, not the decode.
            timespan = System.currentTimeMillis() - startTime;
            byte[] byteData = bos.toByteArray();
            // Saving runs on its own thread, so the decode below does not wait for the file write.
            saveImageInSDCard(byteData, imageUrl);
            tempBitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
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
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        // Replaces any params set by an earlier disk attempt, so a disk file that decoded to null
        // ends up reporting the network params.
        result.handleLoadResult(tempBitmap, new ImageLoadedParams(timespan,
                responseCode, errorMsg));
        return tempBitmap;
    }

    /**
     * Writes on a new thread per call, only when mCacheType is MEMORY_SDCARD and no file for the
     * URL exists yet, so an existing cache file is never overwritten.
     */
    private void saveImageInSDCard(final byte[] byteData, final String imageUrl) {
        if (!PatchProxy.proxy(new Object[]{byteData, imageUrl}, this, changeQuickRedirect, false, 19502, new Class[]{byte[].class, String.class}, Void.TYPE).isSupported) {
            new Thread(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19509, new
                            Class[0], Void.TYPE).isSupported) {
                        FileOutputStream stream;
                        String path = AsyncImageLoader.getImagePath(imageUrl);
                        if ((AsyncImageLoader.this.mCacheType == CacheType.MEMORY_SDCARD) && !FilesUtils.isExsitPic(path)) {
                            File file = new File(path.trim());
                            File parentFileDir = file.getParentFile();
                            // Recreates the cache directory if it is missing when the write
                            // happens.
                            if (parentFileDir != null && !parentFileDir.exists()) {
                                parentFileDir.mkdirs();
                            }
                            try {
                                // When the file cannot be opened, the save is logged and dropped;
                                // nothing was opened, so nothing needs closing.
                                stream = new FileOutputStream(file);
                            } catch (FileNotFoundException fileNotFoundException) {
                                SuningLog.e(AsyncImageLoader.TAG, fileNotFoundException.getMessage());
                                return;
                            }
                            try {
                                stream.write(byteData);
                            } catch (IOException e) {
                                SuningLog.e(AsyncImageLoader.TAG, e.getMessage());
                            } finally {
                                try {
                                    // Closes the stream whether the write succeeded or not.
                                    stream.close();
                                } catch (IOException e) {
                                    SuningLog.e(AsyncImageLoader.TAG, e.getMessage());
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Recycles every bitmap still held by the map, empties it and shuts the worker pool, so this
     * loader accepts no further loads; tasks already queued still run, since shutdown does not
     * cancel them. The pool is shut even when imageCache is null.
     */
    public synchronized void recycleBitmap(HashMap<String, SoftReference<Bitmap>> imageCache) {
        if (!PatchProxy.proxy(new Object[]{imageCache}, this, changeQuickRedirect, false, 19503, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
            if (imageCache != null) {
                // Counted before clearing, so the log reports entries, including ones whose bitmap
                // had already been collected.
                int count = imageCache.size();
                Bitmap bitmap = null;
                for (String key : imageCache.keySet()) {
                    SoftReference<Bitmap> softReference = imageCache.get(key);
                    if (softReference != null) {
                        bitmap = softReference.get();
                    }
                    if (bitmap != null) {
                        bitmap.recycle();
                        // Reset so that an entry whose soft reference is null is not taken for the
                        // previous entry's bitmap and recycled twice.
                        bitmap = null;
                    }
                }
                imageCache.clear();
                SuningLog.i(TAG, "success, recycle bitmap num : " + count);
            }
            // The method holds the loader's monitor, so no load method can be between its
            // isShutdown check and its execute call when the pool shuts.
            executorService.shutdown();
        }
    }

    /**
     * Same download as loadNetImageAndSaveIfNeed without the disk save, run on the calling thread,
     * which blocks for the whole request; it needs no loader instance and sends no handler
     * message.
     */
    public static Bitmap loadNetImageToBitmap(LoadResult result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 19504, new Class[]{LoadResult.class}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap tempBitmap = null;
        String errorMsg = "";
        long timespan = -2;
        InputStream inputStream = null;
        HttpURLConnection con = null;
        String imageUrl = result.imageUrl;
        int responseCode = -1;
        try {
            URL newUrl = FunctionUtil.buildURL(imageUrl);
            long startTime = System.currentTimeMillis();
            con = HttpUrlConnectionUtils.openConnection(newUrl);
            con.setDoInput(true);
            con.connect();
            responseCode = con.getResponseCode();
            if (responseCode != 200) {
                SuningLog.e(TAG, imageUrl + ", responseCode : " + responseCode);
                return null;
            }
            inputStream = con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8196];
            while (true) {
                int readLen = inputStream.read(buffer);
                if (readLen == -1) {
                    break;
                }
                bos.write(buffer, 0, readLen);
            }
            bos.flush();
            bos.close();
            timespan = System.currentTimeMillis() - startTime;
            byte[] byteData = bos.toByteArray();
            tempBitmap = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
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
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SuningLog.e(TAG, e.getMessage());
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
        result.handleLoadResult(tempBitmap, new ImageLoadedParams(timespan,
                responseCode, errorMsg));
        return tempBitmap;
    }

    /**
     * Static and holding the loader only weakly, so queued messages do not keep the loader
     * reachable; once the loader is collected, pending callbacks are dropped.
     */
    private static class LoadResultHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<AsyncImageLoader> mmLoaderReference;

        public LoadResultHandler(AsyncImageLoader asyncImageLoader) {
            mmLoaderReference = new WeakReference<>(asyncImageLoader);
        }

        public void handleMessage(Message msg) {
            if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19512, new Class[]{Message.class}, Void.TYPE).isSupported) {
                AsyncImageLoader imageLoader = mmLoaderReference.get();
                if (imageLoader != null) {
                    LoadResult result = (LoadResult) msg.obj;
                    // With a null callback nothing is reported, though a successful bitmap is
                    // still stored in the caller's cache by the worker.
                    if (result.callBack != null) {
                        if (msg.what == MSG_LOAD_SUCCESS) {
                            result.callBack.onLoadCompleted(result.bitmap, result.imageUrl, result.loadedParams);
                        } else {
                            // Failure passes a null bitmap; loadedParams is null when no load step
                            // recorded params, such as after a non-200 response with no disk
                            // attempt.
                            result.callBack.onLoadCompleted(null, result.imageUrl, result.loadedParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Per-request holder: the worker fills it through handleLoadResult before sending the message,
     * and the handler reads it afterwards.
     */
    private static class LoadResult {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Bitmap bitmap;
        private ImageLoadCallBack callBack;
        private ImageLoadedParams loadedParams;
        private String imageUrl;

        public LoadResult(ImageLoadCallBack callBack, String imageUrl) {
            this.callBack = callBack;
            this.imageUrl = imageUrl;
        }

        /**
         * Called once per source tried, so the last call wins, and a network attempt replaces
         * params from a failed disk decode.
         */
        public void handleLoadResult(Bitmap bitmap, ImageLoadedParams loadedParams) {
            this.bitmap = bitmap;
            this.loadedParams = loadedParams;
        }
    }
}

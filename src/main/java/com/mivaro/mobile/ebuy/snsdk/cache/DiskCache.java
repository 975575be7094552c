/*
 * Keeps images and raw byte payloads in a size-bounded disk LRU cache inside the app's external or
 * internal cache folder, and can also decode bitmaps from any file path. One shared instance opens
 * the cache once; if the folder lookup or the open fails, the cache handle stays null, and every
 * cache read, write or remove then logs and returns nothing instead of throwing. Cache calls first
 * map the caller's key through toCacheKey, and each entry holds one value at index 0. Sampled
 * loads decode twice: bounds first, then the scaled image. IOException and OutOfMemoryError are
 * caught and only logged, and only when logging is enabled.
 */
package com.mivaro.mobile.ebuy.snsdk.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.jakewharton.disklrucache.DiskLruCache;
import com.mivaro.mobile.ebuy.snsdk.util.StringUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningImageUtil;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 文件缓存
 *
 */

public class DiskCache {

    private static final String TAG = "SuningDiskCache";
    private static final String CACHE_NAME = "suning_ebuy";
    /**
     * 10485760 bytes is 10 * 1024 * 1024, so the cache evicts least recently used entries once
     * their total passes 10 MiB.
     */
    private static final long MAX_SIZE = 10485760L;

    /**
     * Volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile DiskCache instance;
    /**
     * Null when no cache folder was found or the open failed; every cache method tests it first
     * and gives up early.
     */
    private DiskLruCache lruCache;

    /**
     * The first caller's context builds the cache, and later contexts are ignored. The context is
     * used only inside the constructor and is not kept in a field.
     */
    public static DiskCache getInstance(Context context) {
        if (instance == null) {
            synchronized (DiskCache.class) {
                if (instance == null) {
                    instance = new DiskCache(context);
                }
            }
        }
        return instance;
    }

    private DiskCache(Context context) {
        // Returns null when neither a mounted external cache folder nor an internal one is
        // available, which leaves the cache disabled.
        File cacheDir = getDiskCacheDir(context, CACHE_NAME);
        if (cacheDir != null) {
            if (!cacheDir.exists()) {
                // A failed mkdirs only logs; the open below is still attempted.
                boolean mkdirs = cacheDir.mkdirs();
                if (!mkdirs && SuningLog.logEnabled) {
                    SuningLog.e(TAG, "[NO DISK CACHE] create cache dir fail.");
                }
            }
            try {
                // The app version code is stored in the cache journal, so after an app update
                // DiskLruCache discards the old entries. A value count of 1 is why every editor
                // and snapshot here uses index 0.
                lruCache = DiskLruCache.open(cacheDir, getAppVersionCode(context), 1, MAX_SIZE);
            } catch (IOException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e(TAG, "[NO DISK CACHE]");
                    SuningLog.e(TAG, e);
                }
                lruCache = null;
            }
            if (SuningLog.logEnabled) {
                SuningLog.i(TAG, "create disk cache success");
            }
        } else {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] get system cache dir fail.");
            }
        }
    }

    /**
     * A null key throws NullPointerException from toCacheKey, which is not caught. Null bytes or a
     * missing cache only log.
     */
    public void saveBytes(byte[] bytes, String key) {
        if (lruCache == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] save image fail : " + key);
            }
            return;
        }
        if (bytes == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[data is null] save image fail : " + key);
            }
            return;
        }
        try {
            String diskKey = toCacheKey(key);
            // DiskLruCache returns null while another editor is open on the same key, and then
            // this save is skipped silently.
            DiskLruCache.Editor edit = lruCache.edit(diskKey);
            if (null != edit) {
                try {
                    OutputStream out = edit.newOutputStream(0);
                    try {
                        out.write(bytes);
                    } finally {
                        // The stream must be closed before commit so that the written data is in
                        // the file when the entry is published.
                        out.close();
                    }
                    edit.commit();
                } finally {
                    // A failed write unlocks the key again, so later saves can edit it.
                    edit.abortUnlessCommitted();
                }
            }
        } catch (FileNotFoundException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (IllegalStateException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        }
    }

    /**
     * quality is passed straight to Bitmap.compress. With a lossless format such as PNG it has no
     * effect.
     */
    public void saveBitmap(Bitmap bitmap, String key, Bitmap.CompressFormat format, int quality) {
        if (lruCache == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] save image fail : " + key);
            }
            return;
        }
        if (bitmap == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[Bitmap is null] save image fail : " + key);
            }
            return;
        }
        try {
            String diskKey = toCacheKey(key);
            DiskLruCache.Editor edit = lruCache.edit(diskKey);
            if (null != edit) {
                // The bitmap is compressed straight into the entry, and the entry is committed
                // only when compress reports success.
                try {
                    OutputStream out = edit.newOutputStream(0);
                    boolean compressed;
                    try {
                        compressed = bitmap.compress(format, quality, out);
                    } finally {
                        // The stream is closed even if compress throws, and the finally below then
                        // aborts the entry, so a partly written file is not left behind.
                        out.close();
                    }
                    if (compressed) {
                        edit.commit();
                    }
                } finally {
                    edit.abortUnlessCommitted();
                }
            }
        } catch (FileNotFoundException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (IllegalStateException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        }
    }

    /**
     * Returns null on a cache miss, on data BitmapFactory cannot decode, on I/O failure and on
     * OutOfMemoryError. The entry is decoded at full size.
     */
    public Bitmap loadBitmap(String key) {
        if (lruCache == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] get image fail : " + key);
            }
            return null;
        }
        Bitmap bitmap = null;
        // The single-element array only holds the stream so that the finally block can close it.
        FileInputStream[] inputStream = {null};
        try {
            String diskKey = toCacheKey(key);
            DiskLruCache.Snapshot snapshot = lruCache.get(diskKey);
            if (snapshot != null) {
                // Reading through the snapshot also marks the entry as recently used, which
                // protects it from eviction.
                inputStream[0] = (FileInputStream) snapshot.getInputStream(0);
                FileDescriptor fd = inputStream[0].getFD();
                if (fd != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(fd);
                } else {
                    bitmap = BitmapFactory.decodeStream(inputStream[0]);
                }
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } finally {
            if (inputStream[0] != null) {
                try {
                    inputStream[0].close();
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w(TAG, e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Decodes at a reduced scale chosen from the stored size and a pixel budget of pxWidth *
     * pxHeight; for example, 480 by 800 gives a budget of 384000 pixels.
     */
    public Bitmap loadSampledBitmap(String key, int pxWidth, int pxHeight) {
        Bitmap bitmap = null;
        if (lruCache == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] get size image fail : " + key);
            }
            return null;
        }
        FileInputStream inputStream = null;
        try {
            String diskKey = toCacheKey(key);
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the first decode fills only outWidth and outHeight in
            // options and allocates no pixels.
            options.inJustDecodeBounds = true;
            DiskLruCache.Snapshot snapshot = lruCache.get(diskKey);
            if (snapshot != null) {
                inputStream = (FileInputStream) snapshot.getInputStream(0);
                FileDescriptor fd = inputStream.getFD();
                if (fd != null) {
                    BitmapFactory.decodeFileDescriptor(fd, null, options);
                } else {
                    BitmapFactory.decodeStream(inputStream, null, options);
                }
                if (inputStream != null) {
                    // The bounds pass has used up this stream, so it is closed here and set to
                    // null so the finally block does not close it again.
                    inputStream.close();
                }
                inputStream = null;
            }
            // -1 passes no minimum side length, so the scale comes only from the pixel budget and
            // the bounds read above.
            options.inSampleSize = SuningImageUtil.computeSampleSize(options, -1, pxWidth * pxHeight);
            options.inJustDecodeBounds = false;
            // A fresh snapshot is fetched because the first stream is closed. If the entry was
            // evicted in between, this returns null and so does the method.
            snapshot = lruCache.get(diskKey);
            if (snapshot != null) {
                inputStream = (FileInputStream) snapshot.getInputStream(0);
                FileDescriptor fd = inputStream.getFD();
                if (fd != null) {
                    bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
                } else {
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                }
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w(TAG, e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Reads any file path rather than a cache entry, so it works even when the disk cache could
     * not be opened.
     */
    public Bitmap loadFileBitmap(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[load disk image] file path is empty. ");
            }
            return null;
        }

        File file = new File(filePath);
        // A missing file or an empty or null path logs and returns null without opening anything.
        if (!file.exists()) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[load disk image] file not exists. ");
            }
            return null;
        }

        Bitmap bitmap = null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            FileDescriptor fd = inputStream.getFD();
            if (fd != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fd);
            } else {
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w(TAG, e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Like loadSampledBitmap but for a plain file, and it also passes the smaller requested side
     * as the minimum side length; for 300 by 500 that is 300, with a budget of 150000 pixels.
     */
    public Bitmap loadSampledFileBitmap(String filePath, int pxWidth, int pxHeight) {
        Bitmap bitmap = null;
        if (TextUtils.isEmpty(filePath)) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[load disk image] file path is empty. ");
            }
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[load disk image] file not exists. ");
            }
            return null;
        }

        FileInputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            inputStream = new FileInputStream(file);
            FileDescriptor fd = inputStream.getFD();
            if (fd != null) {
                BitmapFactory.decodeFileDescriptor(fd, null, options);
            } else {
                BitmapFactory.decodeStream(inputStream, null, options);
            }
            if (inputStream != null) {
                inputStream.close();
                // Setting the field to null keeps the finally block from closing this stream a
                // second time if reopening the file below throws.
                inputStream = null;
            }
            options.inSampleSize = SuningImageUtil.computeSampleSize(options, pxWidth < pxHeight ? pxWidth : pxHeight, pxWidth * pxHeight);
            options.inJustDecodeBounds = false;
            // The file is opened again because the bounds pass has already read from the first
            // stream.
            inputStream = new FileInputStream(file);
            fd = inputStream.getFD();
            if (fd != null) {
                bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
            } else {
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w(TAG, e);
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * URL.getFile keeps the path and query but drops the scheme and host, so the same path on two
     * hosts maps to the same key. Input that is not a valid URL is encoded whole after trimming. A
     * null argument throws NullPointerException.
     */
    private static String toCacheKey(String url) {
        String diskKey;
        try {
            final URL myURL = new URL(url.trim());
            String file = myURL.getFile();
            diskKey = StringUtil.encode(file);
        } catch (MalformedURLException e) {
            diskKey = StringUtil.encode(url.trim());
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        }
        return diskKey;
    }

    private static File getDiskCacheDir(Context context, String uniqueName) {
        File cachePath = null;
        // The internal cache folder is used only when external storage is both not mounted and
        // removable. In every other case the external cache folder is used, and it can still be
        // null.
        if ((!"mounted".equals(Environment.getExternalStorageState())) && Environment.isExternalStorageRemovable()) {
            cachePath = context != null ? context.getCacheDir() : null;
        } else {
            cachePath = context != null ? context.getExternalCacheDir() : null;
        }
        File firDir = null;
        if (cachePath == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e("getDiskCacheDir", "get disk cache dir fail.");
            }
        } else {
            // The cache lives in a subfolder named uniqueName under the chosen cache folder.
            firDir = new File(cachePath, uniqueName);
        }
        return firDir;
    }

    /**
     * Falls back to 1 if the package lookup fails, so the cache then opens under version 1.
     */
    private static int getAppVersionCode(Context context) {
        int versionCode = 1;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        }
        return versionCode;
    }

    /**
     * Removing a key that is not cached is harmless. An I/O error is only logged, under its own
     * tag.
     */
    public final void remove(String key) {
        if (lruCache != null) {
            try {
                lruCache.remove(toCacheKey(key));
            } catch (IOException e) {
                if (SuningLog.logEnabled) {
                    SuningLog.e("deleteCacheFile", e);
                }
            }
        }
    }

    /**
     * Loads the whole entry into memory. Returns null on a miss, a missing cache, an I/O error or
     * OutOfMemoryError, and an empty array for an empty entry.
     */
    public byte[] loadBytes(String key) {
        if (lruCache == null) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, "[NO DISK CACHE] get image fail : " + key);
            }
            return null;
        }
        byte[] bytes = null;
        FileInputStream[] inputStream = {null};
        try {
            String diskKey = toCacheKey(key);
            DiskLruCache.Snapshot snapshot = lruCache.get(diskKey);
            if (snapshot != null) {
                inputStream[0] = (FileInputStream) snapshot.getInputStream(0);
                bytes = readStream(inputStream[0]);
            }
        } catch (IOException e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } catch (OutOfMemoryError e) {
            if (SuningLog.logEnabled) {
                SuningLog.e(TAG, e);
            }
        } finally {
            if (inputStream[0] != null) {
                try {
                    inputStream[0].close();
                } catch (IOException e) {
                    if (SuningLog.logEnabled) {
                        SuningLog.w(TAG, e);
                    }
                }
            }
        }
        return bytes;
    }

    /**
     * Copies the stream in 8196-byte chunks until read returns -1, so it needs no known length.
     * Closing a ByteArrayOutputStream does nothing, so toByteArray still works after close.
     */
    private byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        byte[] buffer = new byte[8196];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.flush();
        outSteam.close();
        byte[] data = outSteam.toByteArray();
        return data;
    }

}

/*
 * Static helpers for the app's file cache and local images: creating the network cache directory,
 * measuring and emptying a directory tree, resolving an image content Uri to a file path, checking
 * for empty image files, writing a Bitmap to disk and reading a file into a String. Each method
 * first calls PatchProxy.proxy with its arguments and its own integer id, and returns the proxy's
 * result without running its body when that result is marked supported. formatCacheMeasure and
 * getCacheMeasure share the static mCacheMeasure total: the recursive walk adds file lengths to
 * it, and the formatter reads it and then resets it.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FilesUtils {

    /**
     * Byte thresholds for the K, M and G units used by formatCacheMeasure.
     */
    private static final int CACHESIZE0 = 1024;
    private static final int CACHESIZE1 = 1024 * 1024;
    private static final int CACHESIZE2 = 1024 * 1024 * 1024;
    private static final String SDCARD = "/sdcard";
    private static final String SDCARD_MNT = "/mnt/sdcard";
    private static final String CACHE_MEASURE_FORMATE = "0.0";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once when the class loads; deleteCacheFiles compares each directory's absolute path
     * with this string so that it never removes the cache root itself.
     */
    public static final String CACHE_DRECTORY = Paths.networkCacheDirectory();
    /**
     * Running byte total, only valid between a getCacheMeasure walk and the reset in
     * formatCacheMeasure.
     */
    private static double mCacheMeasure;

    public static void createCacheDir() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mkdirs also creates any missing parent directories, and an existing path is left
        // untouched.
        File cacheDir = new File(Paths.networkCacheDirectory());
        if (!cacheDir.exists()) {
            if(!cacheDir.mkdirs()){
                SuningLog.e("make file dir fail","");
            }
        } else {
            if (cacheDir.isDirectory()) {

            }
        }
    }

    /**
     * 应用缓存文件清理
     *
     * @param fileDir
     */
    public static void deleteCacheFiles(String fileDir) {

        if (PatchProxy.proxy(new Object[]{fileDir}, null, changeQuickRedirect, true, 19574, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A path that is not a readable directory makes listFiles return null, so nothing is
        // deleted.
        File fileCache = new File(fileDir);
        File[] fileList = fileCache.listFiles();
        if(fileList != null){
            int len = fileList.length;
            for (int i = 0; i < len; i++) {
                if (fileList[i].isDirectory()) {
                    // An empty subdirectory is removed directly, while a non-empty one is emptied
                    // by recursion, and that recursive call removes it once it is empty.
                    if (fileList[i].listFiles().length == 0) {
                        if(!fileList[i].delete()) {
                            SuningLog.e("file delete fail","file delete fail");
                        }
                    } else {
                        deleteCacheFiles(fileList[i].getAbsolutePath());
                    }
                } else {
                    // The result of deleting a plain file is ignored, so a file that cannot be
                    // deleted keeps its parent directory from being removed below.
                    fileList[i].delete();
                }
            }
            // This is an exact string match, so the root is kept only when CACHE_DRECTORY has the
            // same absolute form.
            if(!fileCache.getAbsolutePath().equals(CACHE_DRECTORY)){
                if (fileCache.listFiles().length == 0) {
                    if(!fileCache.delete()) {
                        SuningLog.e("file delete fail","file delete fail");
                    }
                }
            }
        }
    }

    /**
     * 缓存大小格式化
     *
     * @param mCachePath
     * @return
     */
    public static String formatCacheMeasure(String mCachePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{mCachePath}, null, changeQuickRedirect, true, 19575, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        DecimalFormat df = new DecimalFormat(CACHE_MEASURE_FORMATE);
        // Fills mCacheMeasure with the total byte count of every file under the path.
        getCacheMeasure(mCachePath);
        // An empty or missing tree yields null, not "0.0K".
        if (mCacheMeasure == 0) {
            mCacheMeasure = 0;
            return null;
        }
        String size;
        // Sizes under 1 MB are shown in K, even below 1024 bytes: 512 bytes gives 512 / 1024 =
        // "0.5K", and 1,572,864 bytes falls in the next branch as 1,572,864 / 1,048,576 = "1.5M".
        if (mCacheMeasure < CACHESIZE1) {
            size = df.format(mCacheMeasure / CACHESIZE0) + "K";
        } else if (mCacheMeasure >= CACHESIZE1 && mCacheMeasure < CACHESIZE2) {
            size = df.format(mCacheMeasure / CACHESIZE1) + "M";
        } else {
            size = df.format(mCacheMeasure / CACHESIZE2) + "G";
        }
        // Reset so that the next call starts counting from zero.
        mCacheMeasure = 0;
        return size;
    }

    /**
     * 缓存计算
     *
     * @param fileDir
     */
    private static void getCacheMeasure(String fileDir) {

        if (PatchProxy.proxy(new Object[]{fileDir}, null, changeQuickRedirect, true, 19576, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        File fileCache = new File(fileDir);
        File[] fileList = fileCache.listFiles();
        if(fileList != null){
            int len = fileList.length;
            for (int i = 0; i < len; i++) {
                if (fileList[i].isDirectory()) {
                    // Recurses into every subdirectory, so the total covers the whole tree, not
                    // only the top level.
                    getCacheMeasure(fileList[i].getAbsolutePath());
                } else {
                    mCacheMeasure += fileList[i].length();
                }
            }
        }
    }

    public static String getAbsoluteImagePathAPIabove19(Uri uri, Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, context}, null, changeQuickRedirect, true, 19577, new Class[]{Uri.class, Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String imagePath = null;
        String uriStr = uri.getPath().toString();
        // The id is the text after the last colon, or else after the last slash:
        // "/document/image:42" and "/external/images/media/42" both give "42".
        String id = uriStr.contains(":") ? uriStr.substring(uriStr.lastIndexOf(":") + 1) : uriStr.substring(uriStr.lastIndexOf("/") + 1);
        Uri contentUri = Uri.parse("content://media/external/images/media");
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{id};
        // Looks up the external images table by _id and takes the _data column, which holds the
        // file path; imagePath stays null when no row matches.
        Cursor cursor = context.getContentResolver().query(contentUri, null, selection, selectionArgs, null);
        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
            imagePath = cursor.getString(cursor.getColumnIndex("_data"));
        }
        cursor.close();
        return imagePath;
    }

    /**
     * 判断本地文件是否存在，并判断文件是否为空，如果为空删除文件
     *
     * @param picDir
     * @return
     */
    public static boolean isExsitPic(String picDir) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{picDir}, null, changeQuickRedirect, true, 19578, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isExsit = true;
        File pic = new File(picDir);
        // A zero-length file counts as missing and is deleted here, so this check can remove files
        // as a side effect.
        if (pic.exists()) {
            if (pic.length() == 0) {
                isExsit = false;
                if(!pic.delete()){
                    SuningLog.e("isExists","文件删除失败");
                }
            }
        } else {
            isExsit = false;
        }
        return isExsit;
    }

    /**
     * 判断是否存在外置陪
     */
    public static boolean isExistSdCard() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 19579, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 单一的保存bitmap到指定父目录
     *
     * @param fileName
     * @param bitmap
     * @param needSdCard
     * @param type       <h>Bitmap.CompressFormat.PNG</h>
     *                   or <h>Bitmap.CompressFormat.JPEG</h> or <h>Bitmap.CompressFormat.WEBP</h>
     * @throws IOException
     */
    public static void saveMyBitmap(String fileName, Bitmap bitmap, boolean needSdCard, Bitmap.CompressFormat type) throws IOException {

        if (PatchProxy.proxy(new Object[]{fileName, bitmap, new Byte(needSdCard ? (byte) 1 : (byte) 0), type}, null, changeQuickRedirect, true, 19580, new Class[]{String.class, Bitmap.class, boolean.class, Bitmap.CompressFormat.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without writing and without an error when there is no bitmap or when external
        // storage is required but not mounted.
        if (bitmap == null || (needSdCard && !isExistSdCard())) {
            return;
        }
        // Any old file at this path is replaced: it is deleted, the parent directories are created
        // if needed, and an empty file is created before the bitmap is written.
        File f = new File(fileName.trim());
        if (f.exists()) {
            if(!f.delete()){
                throw new IOException("delete dir fail.");
            }
        }
        if (!f.getParentFile().exists()) {
            if(!f.getParentFile().mkdirs()){
                throw new IOException("make parent dir fail.");
            }
        }

        if(!f.createNewFile()){
            throw new IOException("make new dir fail.");
        }

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e1) {
            SuningLog.e("",e1);
        }
        // Quality 75 applies to lossy formats; Android ignores the quality value for PNG.
        bitmap.compress(type, 75, fOut);
        if (fOut != null) {
            try {
                fOut.flush();
                fOut.close();
            } catch (IOException e) {
                SuningLog.e("",e);
            }
        }
    }

    /**
     * Read one file as one string.
     *
     * @param fileName the file name.
     * @return the string contains the file data.
     * @throws Exception
     */
    public static String readROMFile(String fileName, Context context) throws Exception {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName, context}, null, changeQuickRedirect, true, 19581, new Class[]{String.class, Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        File f = new File(fileName);
        FileInputStream fis = new FileInputStream(f);
        // Reads in 1024-byte chunks into a growing buffer, so the whole file is held in memory at
        // once.
        byte[] buf = new byte[1024];
        int nums;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        while ((nums = fis.read(buf)) != -1) {
            bos.write(buf, 0, nums);
        }
        byte[] bytes = bos.toByteArray();
        fis.close();
        bos.close();
        // Decodes the bytes with the platform default charset.
        return new String(bytes);
    }
}

/*
 * File helpers for deletion, existence checks, recursive size totals, video thumbnails, a
 * size-plus-SHA-1 fingerprint, reading a whole file into memory and opening a video in an external
 * player. getPpFeature is the non-throwing wrapper around getPPFeature, which samples file bytes
 * into a digest and formats it through getFormattedText with the HEX_DIGITS table.
 * createVideoThumbnail reaches MediaMetadataRetriever only through reflection and always releases
 * it in a finally block. Every method first asks PatchProxy whether a patch replaces it, and
 * returns the patch's result if so.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * Lookup for one hex character per 4-bit value, indexed 0 to 15 by getFormattedText.
     */
    private static final char[] HEX_DIGITS = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };
    /**
     * Shared redirect passed to each method's PatchProxy.proxy call; when the call reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 删除文件
     *
     * @param file 文件
     */
    public static boolean deleteFile(File file) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 32729, new Class[]{File.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Returns false for null or a missing file, otherwise whatever File.delete reports.
        if (file != null && file.exists()) {
            return file.delete();
        }

        return false;
    }

    /**
     * 检查文件是否存在
     */
    public static boolean isExist(String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 32730, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null or empty path is treated as absent without touching the file system.
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            return new File(filePath).exists();
        }
    }

    /**
     * 获取文件大小
     *
     * @param file 文件
     * @return 文件大小
     */
    public static long getFileSize(File file) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 32731, new Class[]{File.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Sums the lengths of the files it finds, recursing into subdirectories. A null argument
        // or an unlistable directory yields 0.
        long size = 0;
        if (file == null) {
            return size;
        }
        if (file.isDirectory()) {
            File[] list = file.listFiles();
            if (list == null) {
                return size;
            }
            for (File temp : list) {
                if (temp.isFile()) {
                    size += temp.length();
                } else if (temp.isDirectory()) {
                    // Adds the directory entry's own length before recursing into it, so each
                    // nested directory contributes its File.length value as well as its contents.
                    size += temp.length();
                    size += getFileSize(temp);
                }
            }
        } else {
            size += file.length();
        }

        return size;
    }

    /**
     * Returns a thumbnail Bitmap for the video, or null when every attempt fails or any exception
     * is caught.
     */
    public static Bitmap createVideoThumbnail(String videoPath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoPath}, null, changeQuickRedirect, true, 32732, new Class[]{String.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        Object retriever = null;
        Bitmap bitmap = null;

        String METHOD_SET_DATA_SOURCE = "setDataSource";
        String METHOD_RELEASE = "release";
        String METHOD_CAPTURE_FRAME = "captureFrame";
        String METHOD_EMBEDDED_PICTURE = "getEmbeddedPicture";
        String METHOD_GET_FRAME_TIM = "getFrameAtTime";
        String TAG = "TAG";
        String METHOD_CREATE_VIDEO_THUMBNAIL = "createVideoThumbnail";
        try {
            Class<?> clazz = Class.forName("android.media.MediaMetadataRetriever");
            retriever = clazz.newInstance();
            Method setDataSource = clazz.getMethod(METHOD_SET_DATA_SOURCE, String.class);
            // The path must be set before any frame or picture can be read; a bad path typically
            // throws here and lands in the silent catch blocks below.
            setDataSource.invoke(retriever, videoPath);

            // API levels up to 10 use captureFrame; later levels try an embedded picture first and
            // fall back to getFrameAtTime().
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                Method captureFrame = clazz.getMethod(METHOD_CAPTURE_FRAME);
                bitmap = (Bitmap) captureFrame.invoke(retriever);
            } else {
                Method getEmbeddedPicture = clazz
                        .getMethod(METHOD_EMBEDDED_PICTURE);
                byte[] data = (byte[]) getEmbeddedPicture.invoke(retriever);
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        // Returning here still runs the finally block, so the retriever is
                        // released on this path too.
                        return bitmap;
                    }
                }

                Method getFrameAtTime = clazz.getMethod(METHOD_GET_FRAME_TIM);
                bitmap = (Bitmap) getFrameAtTime.invoke(retriever);
            }
        } catch (IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } catch (InstantiationException e) {
            Log.e(TAG, METHOD_CREATE_VIDEO_THUMBNAIL, e);

        } catch (InvocationTargetException e) {
            Log.e(TAG, METHOD_CREATE_VIDEO_THUMBNAIL, e);

        } catch (ClassNotFoundException e) {
            Log.e(TAG, METHOD_CREATE_VIDEO_THUMBNAIL, e);

        } catch (NoSuchMethodException e) {
            Log.e(TAG, METHOD_CREATE_VIDEO_THUMBNAIL, e);

        } catch (IllegalAccessException e) {
            Log.e(TAG, METHOD_CREATE_VIDEO_THUMBNAIL, e);

        } finally {
            try {
                // Release is looked up on the instance's own class, because clazz from the try
                // block is out of scope here; failures during release are ignored.
                if (retriever != null) {
                    Class<?> clazz = retriever.getClass();
                    Method release = clazz.getMethod(METHOD_RELEASE);
                    release.invoke(retriever);
                }
            } catch (Exception ex) {
            }
        }
        return bitmap;
    }

    /**
     * 获取文件特征值。
     * 返回格式：文件大小_SHA1摘要
     */
    public static String getPpFeature(String absolutePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{absolutePath}, null, changeQuickRedirect, true, 32733, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null for a null path or when getPPFeature throws. An empty file, for instance,
        // makes readByte throw EOFException, which ends up here as null.
        String pp = null;
        if (absolutePath != null) {
            try {
                pp = getPPFeature(absolutePath);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return pp;
    }

    /**
     * 获取文件特征值。
     * 返回格式：文件大小_SHA1摘要
     *
     * @throws IOException
     * @throws NoSuchAlgorithmException
     */
    public static String getPPFeature(String fileUri) throws IOException,
            NoSuchAlgorithmException {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileUri}, null, changeQuickRedirect, true, 32734, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        RandomAccessFile raf = null;
        try {
            // Opened read-only; the finally block closes it on every exit, including thrown
            // exceptions.
            raf = new RandomAccessFile(fileUri, "r");
            long fileSize = raf.length();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // Files under 65535 bytes contribute just their first byte to the digest; larger ones
            // contribute five 12288-byte samples.
            if (fileSize < 65535) {
                md.update(raf.readByte());
            } else {
                byte[] buffer = new byte[12288];
                raf.read(buffer);
                md.update(buffer);
                // Samples start at 0, 1/5, 2/5 and 3/5 of the size, and at size minus 12288. For
                // 100000 bytes that is 0, 20000, 40000, 60000 and 87712.
                raf.seek(fileSize / 5);
                raf.read(buffer);
                md.update(buffer);
                raf.seek(2 * fileSize / 5);
                raf.read(buffer);
                md.update(buffer);
                raf.seek(3 * fileSize / 5);
                raf.read(buffer);
                md.update(buffer);
                raf.seek(fileSize - 12288);
                raf.read(buffer);
                md.update(buffer);
            }
            byte[] digest = md.digest();
            String md5 = getFormattedText(digest);
            // Result looks like "100000_" followed by 40 hex characters, since a SHA-1 digest is
            // 20 bytes.
            return String.format("%d_%s", fileSize, md5);
        } finally {
            if (raf != null) {
                raf.close();
            }
        }
    }

    /**
     * Converts each byte to two lowercase hex characters, high nibble first.
     */
    private static String getFormattedText(byte[] bytes) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true, 32735, new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        final int len = bytes.length;
        StringBuilder buf = new StringBuilder(len * 2);
        // 把摘要转换成十六进制的字符串形式
        for (int j = 0; j < len; j++) {
            // The mask removes sign extension from the shift, e.g. byte 0xA5 (-91) gives index 10
            // then 5, producing "a5".
            buf.append(HEX_DIGITS[(bytes[j] >> 4) & 0x0f]);
            buf.append(HEX_DIGITS[bytes[j] & 0x0f]);
        }
        return buf.toString();
    }


    /**
     * Loads the whole file into memory in 1000-byte chunks. Returns null on any IOException,
     * including a missing file, since FileNotFoundException is an IOException.
     */
    public static byte[] getBytesFromFile(String filePath) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 32736, new Class[]{String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        String FILE_UPLOAD = "FileUpLoad";
        Log.i(FILE_UPLOAD, "filePath:" + filePath);
        File file = new File(filePath);
        Log.i(FILE_UPLOAD, "f.getName:" + file.getName());
        byte[] ret = null;
        try {
            FileInputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream(1000);
            try {
                byte[] b = new byte[1000];
                int n;
                while ((n = in.read(b)) != -1) {
                    out.write(b, 0, n);
                }
            } finally {
                // The input stream is closed even when a read fails; the in-memory output stream
                // needs no such guard.
                in.close();
            }
            out.close();
            Log.i(FILE_UPLOAD, out.toString());
            ret = out.toByteArray();
        } catch (IOException e) {
        }
        return ret;
    }

    /**
     * 使用第三方应用程序打开视频
     */
    public static void playLocalVideo(String path, Context context) {
        if (PatchProxy.proxy(new Object[]{path, context}, null, changeQuickRedirect, true, 32737, new Class[]{String.class, Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent it = new Intent(Intent.ACTION_VIEW);
        String uriVideo = "file://" + path;
        it.setDataAndType(Uri.parse(uriVideo), "video/*");
        try {
            // When no activity can handle the intent, the exception is caught and the user is
            // shown a message instead of the app crashing.
            context.startActivity(it);
        } catch (Exception e) {
            SuningToast.showMessage(context, "没有可用的播放器哦~");
            e.printStackTrace();
        }
    }

}

/*
 * Maps material urls to media types, names each material in the preload cache by the MD5 of its
 * url plus the extension its type names, and reads and writes cached files as UTF-8 text.
 * getMediaType and the type checks decide whether an ad's material can be shown. getMd5FileName
 * and getCachePath give the single file where a material is looked for, so isMaterialCached and
 * anything that writes into the cache must use the same url and type to find each other. A cache
 * hit also marks the ad as downloaded and records its local path.
 */
package com.mivaro.oneplayer.ad.common;

import com.mivaro.oneplayer.ad.common.vast.model.VastAdInfo;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.mivaro.oneplayer.ad.offline.OfflineAdLoader;
import com.mivaro.oneplayer.commonutils.constant.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Ad material files: their media types, their names and places in the preload cache, and reading
 * and writing the cached files.
 */
public class AdBitmapLoader {

    /**
     * An extension listed here gives an image/ type; any other extension gives a video/ type.
     */
    private static final String[] IMAGE_TYPES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    /**
     * Subtypes that isVideoType accepts; both "x-flv" and "flv" are listed, so either spelling of
     * the type passes.
     */
    private static final String[] VIDEO_TYPES = {"mp4", "x-flv", "flv", "3gpp", "3gp", "m3u8"};

    /** The media type ("image/png", "video/mp4") that a material url's extension names. */
    public static String getMediaType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String path = url;
        // The query is cut off first, so "a/b.png?x=1.2" yields "png" rather than "2".
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // With no dot, lastIndexOf gives -1 and the whole path becomes the extension, which is
        // then treated as video.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (contains(IMAGE_TYPES, ext)) {
            // "jpg" is reported as "image/jpeg", and below "flv" is reported as "video/x-flv".
            return "image/" + ("jpg".equals(ext) ? "jpeg" : ext);
        }
        return "video/" + ("flv".equals(ext) ? "x-flv" : ext);
    }

    public static boolean isImageType(String type) {
        return type != null && type.startsWith("image/")
                && contains(IMAGE_TYPES, type.substring("image/".length()).toLowerCase());
    }

    public static boolean isVideoType(String type) {
        return type != null && type.startsWith("video/")
                && contains(VIDEO_TYPES, type.substring("video/".length()).toLowerCase());
    }

    /** Whether an ad can show a media file of this type. */
    public static boolean isSupportedType(String type) {
        return isImageType(type) || isVideoType(type);
    }

    /** The cache file name of a material: the MD5 of its url and the extension its type names. */
    public static String getMd5FileName(String url, String mimeType) {
        String name = md5(url == null ? "" : url);
        if (!TextUtils.isEmpty(mimeType)) {
            // The subtype after the last '/' becomes the extension, with any "x-" prefix dropped:
            // "video/x-flv" gives "<md5>.flv" and "image/jpeg" gives "<md5>.jpeg". An empty or
            // null type leaves the bare hash.
            String ext = mimeType.substring(mimeType.lastIndexOf('/') + 1);
            if (ext.startsWith("x-")) {
                ext = ext.substring(2);
            }
            if (!TextUtils.isEmpty(ext)) {
                name += "." + ext;
            }
        }
        return name;
    }

    /** Where the preload cache keeps the material of this name. */
    public static String getCachePath(String fileName) {
        return AppConstants.PRELOAD_DIR + "/" + fileName;
    }

    /** Whether the ad's chosen media file is in the cache; its local path is then set. */
    public static boolean isMaterialCached(Context context, VastAdInfo ad) {
        if (ad == null || ad.currentMediaFile == null || TextUtils.isEmpty(ad.currentMediaFile.getUrl())) {
            return false;
        }
        File file = new File(getCachePath(getMd5FileName(ad.currentMediaFile.getUrl(), ad.currentMediaFile.getType())));
        // A missing or zero-length file counts as not cached, so an empty file left in the cache
        // is not played.
        if (!file.isFile() || file.length() == 0) {
            return false;
        }
        // These are set on the ad as a side effect of the check, so callers get the cached path
        // without a download.
        ad.localPath = file.getAbsolutePath();
        ad.isFileDownSuc = true;
        return true;
    }

    /** The ads kept with the downloaded video an offline ad plays for; null for other ads. */
    public static ArrayList<VastAdInfo> loadLocalAdConfig(AdParam adParam, Context context) {
        if (adParam == null || !adParam.isOffline()) {
            return null;
        }
        return new OfflineAdLoader().loadOfflineAds(context, adParam.fileName, true);
    }

    public static void clearLocalAdConfig(AdParam adParam, Context context) {
        if (adParam != null) {
            adParam.setLocalAdConfig(null);
        }
    }

    /** Fills the size macros of a click url with the ad view's size. */
    public static String replaceMacros(String url, int width, int height) {
        if (url == null) {
            return null;
        }
        // Every occurrence of each macro is replaced; a url without the macros comes back
        // unchanged.
        return url.replace("__WIDTH__", String.valueOf(width)).replace("__HEIGHT__", String.valueOf(height));
    }

    public static Bitmap loadBitmap(Context context, String localPath) {
        // An empty path or an unreadable file gives null without any decoding.
        if (TextUtils.isEmpty(localPath) || !new File(localPath).canRead()) {
            return null;
        }
        return BitmapFactory.decodeFile(localPath);
    }

    public static String readFile(File file) throws IOException {
        return readFromFile(file);
    }

    public static void writeFile(String content, File file, boolean append) throws IOException {
        writeToFile(content, file, append);
    }

    public static String readFromFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized to the file's length when it is opened; the loop stops early at
            // end of stream, and only the bytes actually read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            int n;
            while (read < data.length && (n = in.read(data, read, data.length - read)) > 0) {
                read += n;
            }
            return new String(data, 0, read, "utf-8");
        } finally {
            in.close();
        }
    }

    public static void writeToFile(String content, File file, boolean append) throws IOException {
        File dir = file.getParentFile();
        // Missing parent folders are created first. Null content writes nothing, which with append
        // false leaves the file empty.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file, append);
        try {
            out.write((content == null ? "" : content).getBytes("utf-8"));
        } finally {
            out.close();
        }
    }

    private static boolean contains(String[] values, String value) {
        for (String v : values) {
            if (v.equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(text.getBytes("utf-8"))) {
                // Each digest byte becomes two lowercase hex digits, giving a 32-character name.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            // Falls back to the text's decimal hash code, so a name is still returned.
            return String.valueOf(text.hashCode());
        }
    }
}

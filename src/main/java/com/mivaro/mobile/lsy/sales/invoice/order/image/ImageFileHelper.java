/*
 * Builds File paths inside the app's cache area, using the external-storage cache when media is
 * mounted and the internal cache directory otherwise. getCacheFile joins a given name onto that
 * directory, and getExternalCacheDir composes the external path by hand. Neither method creates
 * any directory.
 */
package com.mivaro.mobile.lsy.sales.invoice.order.image;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

/**
 * @ClassName ImageFileHelper
 * @Description 生成图片路径
 */
public class ImageFileHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File getCacheFile(Context context, String uniqueName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uniqueName}, null, changeQuickRedirect, true, 21422, new Class[]{Context.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            File cacheFile;
            // isExternalAvailable always returns true, so the second test is always false and the
            // choice rests only on whether external storage is mounted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !isExternalAvailable()) {
                cacheFile = getExternalCacheDir(context);
            } else {
                cacheFile = context.getCacheDir();
            }
            // Null is returned only when the chosen directory is null; the name is appended after
            // a path separator, so it can name a subfolder.
            if (cacheFile != null) {
                String uriString = cacheFile.getPath() + File.separator + uniqueName;
                return new File(uriString);
            }
            return null;
        }
    }

    public static boolean isExternalAvailable() {
        return true;
    }

    /**
     * <br>方法描述:获取外部缓存目录
     */
    public static File getExternalCacheDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 21423, new Class[]{Context.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            // The path is built under the external storage root as /Android/data/<package>/cache/
            // and is not checked for existence.
            final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
    }
}

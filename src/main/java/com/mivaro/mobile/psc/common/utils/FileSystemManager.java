/*
 * Builds the directory paths the app uses for cached files, images, per-user head files, update
 * packages and hotfix data. There are two roots: an "example.cache" folder under
 * FileUtil.getSDPath, and the app-private cache directory from the Context. Each root path ends
 * with a separator, so subfolder names can be appended directly. The subfolder getters pass the
 * joined path to FileUtil.createNewFile and return what it returns. getUserHeadPath also needs a
 * session holding a user.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.session.AppContext;

import java.io.File;

public class FileSystemManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String HEAD = "head";
    private static final String HOTFIX = "hotfix";
    private static final String VERSION_UPDATE = "versionupdate";
    private static final String IMAGE_URL = "image";

    /**
     * 获取缓存文件的地址
     */
    public static String getCacheFilePath(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32715, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If getSDPath returned "/sdcard/app", the result would be "/sdcard/app/example.cache/".
        return FileUtil.getSDPath(mContext) + File.separator + "example.cache" + File.separator;
    }

    /**
     * 获取应用缓存目录的地址
     */
    public static String getCachePath(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32716, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // getCacheDir is the app's internal cache folder; concatenation uses the File's path
        // string.
        return mContext.getCacheDir() + File.separator;

    }

    /**
     * 获取缓存图片的地址
     */
    public static String getCacheImgFilePath(Context mContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mContext}, null, changeQuickRedirect, true, 32717, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Image cache lives in an "image" subfolder of the SD-side cache root.
        return FileUtil.createNewFile(getCacheFilePath(mContext) + IMAGE_URL + File.separator);
    }

    /**
     * 获取用户头像存放地址
     */
    public static String getUserHeadPath(Context mCon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mCon}, null, changeQuickRedirect, true, 32718, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Adds the current user's id as a further folder, so each user gets separate head files;
        // it reads the user from the AppContext session on every call.
        return FileUtil.createNewFile(getCacheFilePath(mCon) + HEAD + File.separator + AppContext.getInstance().getSession().getUser().getUserId() + File.separator);
    }

    /**
     * 版本更新文件地址
     */
    public static String getVersionUpdatePath(Context mCon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mCon}, null, changeQuickRedirect, true, 32719, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Update packages go in a "versionupdate" folder under the SD-side cache root.
        return FileUtil.createNewFile(getCacheFilePath(mCon) + VERSION_UPDATE + File.separator);
    }

    /**
     * 获取热修复的路径
     */
    public static String getHoxFixPath(Context mCon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mCon}, null, changeQuickRedirect, true, 32720, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the other subfolders, hotfix data sits under the internal cache directory rather
        // than the SD-side root.
        return FileUtil.createNewFile(getCachePath(mCon) + HOTFIX + File.separator);
    }
}

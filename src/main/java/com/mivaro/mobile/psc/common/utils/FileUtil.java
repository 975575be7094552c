/*
 * Static helpers for patch files on local storage. delFolder and delAllFile recursively clear and
 * remove a directory tree. getFileName returns the single entry of a directory. The three
 * patch-version helpers build on it by parsing version text out of file names, and fall back to
 * the app's version code. getSDPath and createNewFile resolve and create storage directories.
 * Every method first asks PatchProxy whether a patch replaces it, and returns the patch's result
 * if so.
 */
package com.mivaro.mobile.psc.common.utils;

import android.content.Context;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.upgrade.util.ApkUtils;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.io.File;

public class FileUtil {

    private static final String TAG = "DownloadFileUtil";
    /**
     * Shared redirect passed to each method's PatchProxy.proxy call; when the call reports
     * isSupported, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Removes a directory with everything in it: its contents are cleared first because
     * File.delete only removes empty directories. Any exception is logged and swallowed, so
     * callers get no signal of failure.
     */
    public static void delFolder(String folderPath) {

        if (PatchProxy.proxy(new Object[]{folderPath}, null, changeQuickRedirect, true, 32721, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Must run before the delete below; a non-empty directory would otherwise stay in
            // place.
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            SuningLog.e("FileUtil", "-delFolder-删除文件夹操作出错");
            SuningLog.e(TAG, e);
        }
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static void delAllFile(String path) {

        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32722, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing path or a plain file is left untouched; only directory contents are deleted.
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            return;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator, e.g. "/a/" + "b" gives "/a/b" rather than "/a//b".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories recurse: they are emptied, then delFolder removes the now-empty
            // directory itself.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
                delFolder(path + "/" + tempList[i]);
            }
        }
    }

    /**
     * 获取存储卡路径
     */
    public static String getSDPath(Context context) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32723, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        File sdDir = null;
        // Only a mounted external storage counts; any other state (removed, read-only, shared)
        // falls back to the app's private data directory.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        } else {
            // For example, package "x.y" gives "/data/data/x.y".
            return "/data/data/" + context.getPackageName();
        }
        return sdDir.getPath();
    }

    /**
     * 新建文件夹
     *
     * @param newFile 文件夹路径
     */
    public static String createNewFile(String newFile) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{newFile}, null, changeQuickRedirect, true, 32724, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Creates any missing parent directories too. The given path is returned unchanged whether
        // or not creation succeeded.
        File file = new File(newFile);
        if (!file.exists()) {
            file.mkdirs();
        }
        return newFile;
    }

    /**
     * 根据路径，读取文件夹下只有下一级的唯一文件名
     *
     * @param path 文件夹路径
     */
    public static String getFileName(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 32725, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty string is the result unless the directory lists exactly one entry; zero entries,
        // two or more, or a non-directory path (listFiles gives null) all yield "".
        String fileName = "";
        File file = new File(path);
        if (file != null) {
            File[] files = file.listFiles();
            if (files != null && files.length == 1) {
                for (File f : files) {
                    fileName = f.getAbsolutePath();
                }

            }
        }
        return fileName;
    }

    /**
     * 根据补丁路径获取补丁版本号
     */
    public static String getPatchVersion(Context context, String path) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 32726, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Default is the installed app's version code as text, used when the path is empty or its
        // name has no "_".
        String patName = ApkUtils.getVersionCode(context) + "";
        if (CollectionUtils.isNotEmpty(path)) {
            // Keeps the leading "/", then takes the second "_"-separated field, e.g.
            // "/d/p_123_x.jar" gives "/p_123_x.jar", which splits into "/p", "123", "x.jar",
            // giving "123".
            String patOldPath = path.substring(path.lastIndexOf("/"), path.length());
            String[] arr = patOldPath.split("_");
            if (arr != null && arr.length > 1) {
                patName = arr[1];
            }
        }

        return patName;
    }

    /**
     * 获取已下载文件版本
     */
    public static String getLocalPatchVersion(Context context, String path) {
        // Reads the version from the single file found in the given directory, falling back to the
        // app's version code when that directory doesn't hold exactly one entry.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, path}, null, changeQuickRedirect, true, 32727, new Class[]{Context.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String localVersion = ApkUtils.getVersionCode(context) + "";
        String localPatchName = getFileName(path);
        if (CollectionUtils.isNotEmpty(localPatchName)) {
            // Takes the text between the first "_" and the first "." of the bare file name, e.g.
            // "/d/patch_45.apk" gives "patch_45.apk", then "45".
            String patOldPath = localPatchName.substring(localPatchName.lastIndexOf("/") + 1, localPatchName.length());
            if (CollectionUtils.isNotEmpty(patOldPath)) {
                String patchVersion = patOldPath.substring(patOldPath.indexOf("_") + 1, patOldPath.indexOf("."));
                localVersion = patchVersion;
            }
        }
        return localVersion;
    }

    /**
     * 获取本地补丁路径
     */
    public static String getPatchLocalPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 32728, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the absolute path of the sole file in the hotfix directory, with its last four
        // characters cut off.
        String localPatchName = getFileName(FileSystemManager.getHoxFixPath(context));
        if (CollectionUtils.isNotEmpty(localPatchName)) {
            // Drops the last four characters, e.g. "/d/p_7.jar" becomes "/d/p_7"; an empty result
            // from getFileName is returned as is.
            localPatchName = localPatchName.substring(0, localPatchName.length() - 4);
        }
        return localPatchName;
    }

}

/*
 * Builds the folder paths where the app keeps cached images, user avatars and update packages,
 * under the path that FileUtil.getSDPath returns. getCacheFilePath forms the shared root from that
 * path and a fixed app folder name. The other three methods append one subfolder to that root, and
 * the avatar path also appends the current user's id. They return whatever FileUtil.createNewFile
 * gives back for the path.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.common.utils.FileUtil;
import com.mivaro.mobile.lsy.base.session.AppContext;

import java.io.File;

public class FileSystemManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each subfolder name is joined after the root with a trailing separator, so every result
     * names a directory.
     */
    private static final String IMAGE_URL = "image";// 存放下载图片的文件夹名称

    private static final String HEAD = "head";

    private static final String VERSION_UPDATE = "versionupdate";// 更新资源文件夹

    /**
     * 获取缓存的父路径
     *
     * @return 缓存父路径
     */
    public static String getCacheFilePath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19556, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The root ends with a separator, so callers append folder names directly; if getSDPath
        // returns /sd, the root is /sd/ followed by the app folder and a trailing slash.
        return FileUtil.getSDPath(context) + File.separator + "suning.psc" + File.separator;
    }

    /**
     * 获得缓存图片的父路径
     *
     * @return 缓存图片的父路径
     */
    public static String getCacheImgFilePath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19557, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileUtil.createNewFile(getCacheFilePath(context) + IMAGE_URL + File.separator);
    }

    /**
     * 获取用户的头像路径
     *
     * @return
     */
    public static String getUserHeadPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19558, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Needs a session with user info set; each user gets a separate avatar folder, so user id
        // 42 gives the root plus head/42/.
        return FileUtil.createNewFile(getCacheFilePath(context) + HEAD + File.separator + AppContext.getInstance().getSession().getUserInfo().getUserId() + File.separator);
    }

    /**
     * 获取更新的资源包路径
     *
     * @return 更新资源包路径
     */
    public static String getVersionUpdatePath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 19559, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return FileUtil.createNewFile(getCacheFilePath(context) + VERSION_UPDATE + File.separator);
    }

}

/*
 * Builds and creates the directory paths used for cached network data, saved chat images, video
 * and voice files. Every method first offers its call to PatchProxy with its own numeric id and,
 * when the proxy reports it supported, returns the proxy result and skips the local logic.
 * Otherwise the root comes from getSDPath: external storage when its state is mounted, else the
 * chat service context's files directory, else a fixed fallback. getSavePath adds an
 * Android/data/<configured package>/chat/ subpath on top of that root, but only when storage is
 * mounted. The creating methods call mkdirs and log any exception instead of throwing, and they
 * return the path whether or not creation worked.
 */
package com.mivaro.mobile.yunxin.common.utils.common;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.File;

/**
 * 文件工具类
 *
 */
public class FilesUtils {
    /**
     * Passed as the redirect argument to PatchProxy.proxy by every method here; whether a call is
     * intercepted depends on what PatchProxy does with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "Paths";

    public static String networkCacheDirectory() {
        String tmpDir;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41291, new Class[0], String.class);
        if (proxy.isSupported) {
            tmpDir = (String) proxy.result;
        } else {
            // Example: if getSDPath returns /sd/ and the configured package is p, cacheDirectory
            // gives /sd/Android/data/p/chat/suning.ebuy/image, so this becomes
            // /sd/Android/data/p/chat/suning.ebuy/image/cache with no trailing separator.
            tmpDir = cacheDirectory() + "/cache";
            File file = new File(tmpDir);
            // mkdirs also creates missing parents; its boolean result is not checked, so only a
            // thrown exception (for example a SecurityException) is noticed, and only in the log.
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#networkCacheDirectory :" + ex);
                }
            }
        }
        return tmpDir;
    }

    public static String cacheDirectory() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41292, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the string; it does not create the directory, so callers that need it to
        // exist go through networkCacheDirectory.
        return getSavePath() + "suning.ebuy" + File.separator + "image";
    }

    public static String savePicDirectory() {
        String tmpDir;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41293, new Class[0], String.class);
        if (proxy.isSupported) {
            tmpDir = (String) proxy.result;
        } else {
            // Creates getSavePath()+suning.ebuy/chat/ first; the image path below is built from
            // getSDPath instead, and mkdirs creates whatever parents it still lacks.
            ensureSaveImgDirectoryExist();
            // With getSDPath at /sd/ the result is /sd/suning.ebuy/chat/img, without a trailing
            // separator.
            tmpDir = getSDPath() + "suning.ebuy/chat/img";
            File file = new File(tmpDir);
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#networkCacheDirectory :" + ex);
                }
            }
        }
        return tmpDir;
    }

    public static String cacheVideoDirectory() {
        String videoDirectoryPath;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41294, new Class[0], String.class);
        if (proxy.isSupported) {
            videoDirectoryPath = (String) proxy.result;
        } else {
            // Creates the save root before the subdirectory is built from it.
            ensureDataDirectoryExist();
            // The path ends with a separator, for example /sd/Android/data/p/chat/video/, so
            // callers can append a file name directly.
            videoDirectoryPath = getSavePath() + "video/";
            File videoDirectory = new File(videoDirectoryPath);
            if (!videoDirectory.exists()) {
                try {
                    videoDirectory.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#cacheVideoDirectory :" + ex);
                }
            }
            SuningLog.i(TAG, "videoDirectoryPath = " + videoDirectoryPath);
        }
        return videoDirectoryPath;
    }

    public static String cacheVoiceDirectory() {
        String voiceDirectoryPath;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41295, new Class[0], String.class);
        if (proxy.isSupported) {
            voiceDirectoryPath = (String) proxy.result;
        } else {
            ensureDataDirectoryExist();
            // Same layout as the video directory, for example /sd/Android/data/p/chat/voice/.
            voiceDirectoryPath = getSavePath() + "voice/";
            File voiceDirectory = new File(voiceDirectoryPath);
            if (!voiceDirectory.exists()) {
                try {
                    voiceDirectory.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#cacheVoiceDirectory :" + ex);
                }
            }
            SuningLog.i(TAG, "voiceDirectoryPath = " + voiceDirectoryPath);
        }
        return voiceDirectoryPath;
    }

    /**
     * Creates getSavePath()+suning.ebuy/chat/ when missing; savePicDirectory is its only caller
     * here.
     */
    private static void ensureSaveImgDirectoryExist() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41296, new Class[0], Void.TYPE).isSupported) {
            String fullDirectoryPath = getSavePath() + "suning.ebuy/chat/";
            File fullDirectory = new File(fullDirectoryPath);
            if (!fullDirectory.exists()) {
                try {
                    fullDirectory.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#cacheVoiceDirectory :" + ex);
                }
            }
        }
    }

    /**
     * Creates the getSavePath root when missing; the video and voice directory methods call it
     * before adding their subfolders.
     */
    private static void ensureDataDirectoryExist() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41297, new Class[0], Void.TYPE).isSupported) {
            File dataDirectory = new File(getSavePath());
            if (!dataDirectory.exists()) {
                try {
                    dataDirectory.mkdirs();
                } catch (Exception ex) {
                    SuningLog.e(TAG, "fun#ensureDataDirectoryExist :" + ex);
                }
            }
        }
    }

    /**
     * Maps file URIs that point under /sdcard or /mnt/sdcard onto the current getSDPath root; any
     * other URI gives null, and a null mUri throws at toString.
     */
    public static String getAbsolutePathFromNoStandardUri(Uri mUri) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mUri}, null, changeQuickRedirect, true, 41298, new Class[]{Uri.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String filePath = null;
        String mUriString = mUri.toString();
        mUriString = Uri.decode(mUriString);
        if (mUriString.startsWith("file:///sdcard/")) {
            filePath = getSDPath() + mUriString.substring("file:///sdcard/".length());
        } else if (mUriString.startsWith("file:///mnt/sdcard/")) {
            filePath = getSDPath() + mUriString.substring("file:///mnt/sdcard/".length());
        }
        return filePath;
    }

    public static String getSavePath() {
        String savePath;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41299,
                new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // When mounted, /sd/ with package p gives /sd/Android/data/p/chat/; when not mounted,
        // files go straight into the internal root that getSDPath returns.
        if (isSDCardMounted()) {
            savePath = getSDPath() + "Android" + File.separator + "data" + File.separator + YunXinConfig.getInstance().getConfigAppPackage() + File.separator + "chat" + File.separator;
        } else {
            savePath = getSDPath();
        }
        return savePath;
    }

    private static String getSDPath() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41300, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (isSDCardMounted()) {
            // Every branch ends in a separator, which the callers rely on when they append names
            // without one.
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        } else {
            if (YXBaseChatService.getInstance() != null) {
                Context context = YXBaseChatService.getInstance().getThat();
                if (context != null) {
                    return context.getFilesDir().getPath() + File.separator;
                }
                // The fixed fallback is used both when the service instance is missing and when
                // its context is null.
                return "/data/data/";
            }
            return "/data/data/";
        }
    }

    public static boolean isSDCardMounted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41301, new Class[0], Boolean.TYPE);
        // Compares against "mounted", the value of Environment.MEDIA_MOUNTED; a read-only mount
        // reports a different state and so counts as not mounted.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : Environment.getExternalStorageState().equals("mounted");
    }
}

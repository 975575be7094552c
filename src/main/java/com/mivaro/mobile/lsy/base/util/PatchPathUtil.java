package com.mivaro.mobile.lsy.base.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：补丁文件：patch_版本号.jar，版本号取自补丁地址的文件名，与应用的 versionCode 比较
 */
public final class PatchPathUtil {

    private static final Pattern PATCH_FILE = Pattern.compile("patch_(\\d+)\\.jar");
    private static final Pattern DIGITS = Pattern.compile("\\d+");

    private PatchPathUtil() {
    }

    /** The version in the patch address's file name, e.g. ".../hotfix_105.jar" gives "105"; "0" if it has none. */
    public static String getPatchName(Context context, String patchUrl) {
        String name = patchUrl == null ? null : Uri.parse(patchUrl).getLastPathSegment();
        if (name != null) {
            Matcher matcher = DIGITS.matcher(name);
            String last = null;
            while (matcher.find()) {
                last = matcher.group();
            }
            if (last != null) {
                return String.valueOf(Long.parseLong(last));
            }
        }
        return "0";
    }

    /** The highest version among the patch files in the folder, "0" when there is none. */
    public static String getPatchVersion(Context context, String patchDir) {
        File newest = newestPatch(patchDir);
        if (newest == null) {
            return "0";
        }
        Matcher matcher = PATCH_FILE.matcher(newest.getName());
        return matcher.matches() ? matcher.group(1) : "0";
    }

    /** The newest patch file's path; a path in the patch folder that does not exist when there is none. */
    public static String getPatchPath(Context context) {
        String dir = PathUtils.getPatchDir(context);
        File newest = newestPatch(dir);
        return newest != null ? newest.getAbsolutePath() : dir + "patch_0.jar";
    }

    /** Makes the patch folder and removes the patches in it, so that the next download is the only one. */
    public static void checkPatchDir(String patchDir) {
        File dir = new File(patchDir);
        if (!dir.exists()) {
            dir.mkdirs();
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (PATCH_FILE.matcher(file.getName()).matches()) {
                    file.delete();
                }
            }
        }
    }

    private static File newestPatch(String patchDir) {
        File[] files = patchDir == null ? null : new File(patchDir).listFiles();
        File newest = null;
        long newestVersion = -1;
        if (files != null) {
            for (File file : files) {
                Matcher matcher = PATCH_FILE.matcher(file.getName());
                if (matcher.matches() && Long.parseLong(matcher.group(1)) > newestVersion) {
                    newestVersion = Long.parseLong(matcher.group(1));
                    newest = file;
                }
            }
        }
        return newest;
    }
}

package com.mivaro.mobile.ebuy.member.myebuy.util;

import android.content.Context;

import java.io.File;

/**
 * The folders where the my-ebuy pages keep pictures for a while (camera shots, crops).
 */
public class CacheDirResolver {

    private CacheDirResolver() {
    }

    /** The named folder in the app's external cache, or in its internal cache without one. */
    public static File getCacheDir(Context context, String name) {
        File cache = context.getExternalCacheDir();
        return new File(cache != null ? cache : context.getCacheDir(), name);
    }

    /** The named folder in the app's internal cache. */
    public static File getLegacyCacheDir(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
